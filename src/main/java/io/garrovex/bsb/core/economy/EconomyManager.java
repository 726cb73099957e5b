/*
 * Chooses one economy backend at construction and forwards every balance and currency call to it.
 * When the Vault plugin is enabled, it builds a VaultEconomy, registers it with the Bukkit
 * services manager at highest priority and keeps the provider read back from that registration.
 * Any exception on that path, or a missing Vault plugin, switches to FallbackEconomy instead. The
 * useVault flag records the choice, and each forwarding method tests it to pick which field to
 * call, so the field matching the flag must be non-null.
 */
package io.garrovex.bsb.core.economy;

import io.garrovex.bsb.core.Core;

import lombok.Data;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the instance fields, so the
 * backend fields and the flag can also be replaced from outside after construction.
 */
@Data
public class EconomyManager {

    private static final String PREFIX = "ECONOMY-DEBUGGER >>> ";
    private Core core;
    private VaultEconomy vaultEconomy = null;
    private FallbackEconomy fallbackEconomy = null;
    private boolean useVault;

    public EconomyManager(Core core) {
        this.core = core;
        core.debug(PREFIX + "Now I am going to implement the Economy. I will prefer Vault if it exists, otherwise I will use the FallbackEconomy.");
        core.debug(PREFIX + "If Vault implementation does not work, I will also use the FallbackEconomy");
        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            core.debug(PREFIX + "Vault is enabled, now trying to implement it");
            try {
                // Set before the attempt so the successful path needs no further change; every
                // failure below ends in implementFallbackEconomy, which resets it to false.
                useVault = true;
                vaultEconomy = new VaultEconomy(getCore());
                Bukkit.getServicesManager().register(Economy.class, vaultEconomy, core.getPlugin(), ServicePriority.Highest);
                RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServicesManager().getRegistration(Economy.class);
                // getRegistration returns the highest-priority Economy provider. If that provider
                // is not a VaultEconomy, this cast throws ClassCastException, and the catch turns
                // that into a switch to the fallback.
                vaultEconomy = (VaultEconomy) economyProvider.getProvider();
                core.debug(PREFIX + "Implemented Vault, everything is fine, nothing special to say");
            } catch (Exception e) {
                core.debug(PREFIX + "§4A error occurred, while trying to implement Vault. Here is the error, send it to the dev, if you have no clue");
                core.getInformationCollector().warning("Could not implement Vault. Please enable the debugger and search for the error, to get further information.\nIf you still need any help, ask the developer");
                e.printStackTrace();
                core.debug(PREFIX + "Vault failed, using own economy");
                implementFallbackEconomy();
            }
        } else {
            core.debug(PREFIX + "I could not find the Vault Plugin, so I am going to use my own economy");
            implementFallbackEconomy();
        }
    }

    private void implementFallbackEconomy() {
        fallbackEconomy = new FallbackEconomy(getCore());
        useVault = false;
        core.debug(PREFIX + "Implemented own FallbackEconomy successfully");
    }

    /**
     * Double.valueOf throws NumberFormatException for unparsable text and NullPointerException for
     * null, and both are caught. So "12.5" and "1e3" give true, while "abc" and null give false.
     */
    public boolean canBuildDouble(String value) {
        try {
            Double.valueOf(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean setBalance(OfflinePlayer player, double amount) {
        return useVault ? vaultEconomy.setBalance(player, amount) : fallbackEconomy.setBalance(player, amount);
    }

    public boolean isEnabled() {
        return useVault ? vaultEconomy.isEnabled() : fallbackEconomy.isEnabled();
    }

    public String getName() {
        return useVault ? vaultEconomy.getName() : fallbackEconomy.getName();
    }

    public boolean hasBankSupport() {
        return useVault ? vaultEconomy.hasBankSupport() : fallbackEconomy.hasBankSupport();
    }

    public int fractionalDigits() {
        return useVault ? vaultEconomy.fractionalDigits() : fallbackEconomy.fractionalDigits();
    }

    public String format(double v) {
        return useVault ? vaultEconomy.format(v) : fallbackEconomy.format(v);
    }

    public String currencyNamePlural() {
        return useVault ? vaultEconomy.currencyNamePlural() : fallbackEconomy.currencyNamePlural();
    }

    public String currencyNameSingular() {
        return useVault ? vaultEconomy.currencyNameSingular() : fallbackEconomy.currencyNameSingular();
    }

    public boolean hasAccount(OfflinePlayer offlinePlayer) {
        return useVault ? vaultEconomy.hasAccount(offlinePlayer) : fallbackEconomy.hasAccount(offlinePlayer);
    }

    public double getBalance(OfflinePlayer offlinePlayer) {
        return useVault ? vaultEconomy.getBalance(offlinePlayer) : fallbackEconomy.getBalance(offlinePlayer);
    }

    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        return useVault ? vaultEconomy.has(offlinePlayer, amount) : fallbackEconomy.has(offlinePlayer, amount);
    }

    /**
     * Vault answers with an EconomyResponse, reduced here to its transactionSuccess flag so
     * callers get the same boolean result from either backend.
     */
    public boolean withdrawPlayer(OfflinePlayer offlinePlayer, double amount) {
        return useVault ? vaultEconomy.withdrawPlayer(offlinePlayer, amount).transactionSuccess() : fallbackEconomy.withdrawPlayer(offlinePlayer, amount);
    }

    public boolean depositPlayer(OfflinePlayer offlinePlayer, double amount) {
        return useVault ? vaultEconomy.depositPlayer(offlinePlayer, amount).transactionSuccess() : fallbackEconomy.depositPlayer(offlinePlayer, amount);
    }

    public boolean createPlayerAccount(OfflinePlayer offlinePlayer) {
        return useVault ? vaultEconomy.createPlayerAccount(offlinePlayer) : fallbackEconomy.createPlayerAccount(offlinePlayer);
    }

}

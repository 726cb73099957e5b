/*
 * Adapts the plugin's economy to Vault's Economy interface. Most methods pass their arguments to
 * the fallback and return its answer unchanged. The two methods that change money wrap the outcome
 * in Vault's EconomyResponse. Each response carries the balance read again after the change.
 */
package io.garrovex.bsb.core.economy;

import io.garrovex.bsb.core.Core;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

/**
 * Offers the plugin's economy to other plugins through Vault. Every call hands on to one
 * FallbackEconomy, so both work on the same money kept in player storage.
 */
public class VaultEconomy implements Economy {

    /**
     * It is made per instance and is never replaced, so every call on this object reaches the same
     * fallback.
     */
    private final FallbackEconomy fallbackEconomy;

    public VaultEconomy(Core core) {
        this.fallbackEconomy = new FallbackEconomy(core);
    }

    @Override
    public boolean isEnabled() {
        return fallbackEconomy.isEnabled();
    }

    @Override
    public String getName() {
        return fallbackEconomy.getName();
    }

    @Override
    public boolean hasBankSupport() {
        return fallbackEconomy.hasBankSupport();
    }

    @Override
    public int fractionalDigits() {
        return fallbackEconomy.fractionalDigits();
    }

    @Override
    public String format(double amount) {
        return fallbackEconomy.format(amount);
    }

    @Override
    public String currencyNamePlural() {
        return fallbackEconomy.currencyNamePlural();
    }

    @Override
    public String currencyNameSingular() {
        return fallbackEconomy.currencyNameSingular();
    }

    @Override
    public boolean hasAccount(OfflinePlayer offlinePlayer) {
        return fallbackEconomy.hasAccount(offlinePlayer);
    }

    @Override
    public double getBalance(OfflinePlayer offlinePlayer) {
        return fallbackEconomy.getBalance(offlinePlayer);
    }

    @Override
    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        return fallbackEconomy.has(offlinePlayer, amount);
    }

    /**
     * Fails, leaving the balance as it is, when the balance does not cover the amount.
     */
    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer offlinePlayer, double amount) {
        // The boolean from the fallback picks the response type. On success, the full requested
        // amount is reported as moved.
        if (fallbackEconomy.withdrawPlayer(offlinePlayer, amount))
            return new EconomyResponse(amount, getBalance(offlinePlayer), EconomyResponse.ResponseType.SUCCESS, null);
        // A failure reports zero moved, along with the balance as read after the attempt.
        return new EconomyResponse(0, getBalance(offlinePlayer), EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer offlinePlayer, double amount) {
        // The fallback gives no result here, so the deposit cannot be told apart as failed.
        fallbackEconomy.depositPlayer(offlinePlayer, amount);
        // The response always says success, with the requested amount and the balance read after
        // the deposit.
        return new EconomyResponse(amount, getBalance(offlinePlayer), EconomyResponse.ResponseType.SUCCESS, null);
    }

    @Override
    public boolean createPlayerAccount(OfflinePlayer offlinePlayer) {
        return fallbackEconomy.createPlayerAccount(offlinePlayer);
    }

    /**
     * Not part of Vault's Economy; EconomyManager calls it directly.
     */
    public boolean setBalance(OfflinePlayer player, double amount) {
        // The fallback's boolean is returned as it is; no EconomyResponse is built for this call.
        return fallbackEconomy.setBalance(player, amount);
    }
}

/*
 * Keeps money on each player's stored record in the core storage container, and takes the currency
 * names and decimal count from static fields of MoneyCommand. Every player counts as having an
 * account, so balance changes come down to reading and writing that stored money value.
 */
package io.garrovex.bsb.core.economy;

import io.garrovex.bsb.content.commands.economy.MoneyCommand;
import io.garrovex.bsb.core.Core;

import lombok.Data;
import lombok.NonNull;

import org.bukkit.OfflinePlayer;

@Data
public class FallbackEconomy {
    @NonNull
    private Core core;

    public boolean canBuildDouble(String value) {
        try {
            Double.valueOf(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public boolean isEnabled() {
        return true;
    }


    public String getName() {
        return MoneyCommand.economyName;
    }


    public boolean hasBankSupport() {
        return false;
    }


    public int fractionalDigits() {
        return MoneyCommand.currencyDecimals;
    }


    public String currencyNamePlural() {
        return MoneyCommand.currencyNamePlural;
    }


    public String currencyNameSingular() {
        return MoneyCommand.currencyNameSingular;
    }


    public boolean hasAccount(OfflinePlayer offlinePlayer) {
        return true;
    }


    public double getBalance(OfflinePlayer offlinePlayer) {
        return core.getStorage().getContainer().getPlayer(offlinePlayer).getMoney();
    }


    public boolean has(OfflinePlayer offlinePlayer, double amount) {
        if (hasAccount(offlinePlayer)) {
            return (getBalance(offlinePlayer) >= amount);
        }
        return false;
    }


    /**
     * The pattern is built from the decimal count: with 2 digits, 3.14159 gives "3.14", using the
     * default locale's decimal separator.
     */
    public String format(double amount) {
        return String.format("%." + fractionalDigits() + "f", amount);
    }


    /**
     * Withdraws only when the balance covers the amount. A balance of 10 with amount 4 leaves 6
     * and returns true, while amount 15 returns false and leaves 10 untouched.
     */
    public boolean withdrawPlayer(OfflinePlayer offlinePlayer, double amount) {
        if (hasAccount(offlinePlayer)) {
            if (has(offlinePlayer, amount)) {
                double balance = getBalance(offlinePlayer);
                balance -= amount;
                core.getStorage().getContainer().getPlayer(offlinePlayer).setMoney(balance);
                return true;
            }
            return false;
        }
        return false;
    }


    public boolean depositPlayer(OfflinePlayer offlinePlayer, double amount) {
        if (hasAccount(offlinePlayer)) {
            double balance = getBalance(offlinePlayer);
            balance += amount;
            core.getStorage().getContainer().getPlayer(offlinePlayer).setMoney(balance);
            return true;
        }
        return false;
    }


    public boolean createPlayerAccount(OfflinePlayer offlinePlayer) {
        return true;
    }


    /**
     * Overwrites the stored money directly, without comparing it to the current balance.
     */
    public boolean setBalance(OfflinePlayer player, double amount) {
        if (hasAccount(player)) {
            core.getStorage().getContainer().getPlayer(player).setMoney(amount);
            return true;
        }
        return false;
    }

}

/*
 * Answers the money command with the sender's balance. The balance and the currency name come from
 * the plugin's EconomyManager, and the number is formatted there before it is filled into the
 * balance localization. The static settings are read from this command's section in its category
 * file before the command is registered.
 */
package io.garrovex.bsb.content.commands.economy;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.core.economy.EconomyManager;

import org.bukkit.command.Command;

/**
 * Shows the sender's balance. Its settings are static because FallbackEconomy, and through it
 * Vault, reads the economy's name and currency from them.
 */
@CommandSettings(
        name = "money",
        description = "Show your balance",
        usage = "money",
        onlyForPlayer = true,
        permission = "none"
)
public class MoneyCommand extends CommandExecutor {

    /**
     * The path is relative to the command's section, so the key is money.economy_name in
     * commands/economy.yml.
     */
    @Setting("economy_name")
    public static String economyName = "BSB Economy";

    @Comment("Number of digits shown after the decimal point")
    @Setting("currency.decimals")
    public static int currencyDecimals = 2;

    @Setting("currency.name.plural")
    public static String currencyNamePlural = "Dollars";

    @Setting("currency.name.singular")
    public static String currencyNameSingular = "Dollar";

    /**
     * An empty Localization value falls back to the field name, so this text lives at
     * money.balance in localizations.yml.
     */
    @Localization
    public String balance = "%prefix%Your balance is &s%balance% %currency%&p.";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any argument counts as wrong usage: returning true makes the wrapper send the syntax
        // message with the usage money.
        if (args.length != 0)
            return true;
        EconomyManager economy = getPlugin().getEconomyManager();
        // onlyForPlayer is checked before the executor runs, so the sender here is a player and
        // the cast in getPlayer holds.
        double money = economy.getBalance(sender.getPlayer());
        // The singular name is used only for a balance of exactly one.
        String currency = money == 1 ? economy.currencyNameSingular() : economy.currencyNamePlural();
        // %prefix% and the &p and &s theme codes are filled later, by sendMessage.
        sender.sendMessage(balance
                .replace("%balance%", economy.format(money))
                .replace("%currency%", currency));
        // Returning false marks the command as handled, so no syntax message follows.
        return false;
    }
}

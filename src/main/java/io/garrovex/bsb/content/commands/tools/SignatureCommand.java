/*
 * Adds a dated signature line to the lore of the item in the sender's hand. onCommand fills the
 * format with the player's names and a day.month.year date, and sign appends the result. A
 * duplicate line makes sign throw IllegalStateException, and a missing meta surfaces as
 * NullPointerException; each is mapped to its own message.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

@CommandSettings(name = "signature", description = "Sign a item", usage = "signature", permission = "bsb3.signature", onlyForPlayer = true, aliases = "sign")
public class SignatureCommand extends CommandExecutor {

    @Localization
    public String sign_format = "&pSigned by &s%playerName%&p on &s%day%.%month%.%year%&p";
    @Localization
    public String message = "%prefix%Item was &ssigned&p with current date.";

    @Localization("error.unable_to_sign")
    public String failed = "%error%Cannot &ysign&x this item.";

    @Localization("error.signature_already_exists")
    public String signatureAlreadyExists = "%error%Signature &yalready&x exists.";

    /**
     * When false, sign refuses to add a line identical to one already in the lore.
     */
    @Setting("sign_multiple_times")
    public boolean signItemMultipleTimes = true;

    public SignatureCommand() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // Day and month are zero-padded, so day 7 of month 3 gives "07" and "03"; the year is
            // used as is.
            LocalDateTime now = LocalDateTime.now();
            String day = ensure2Digits(now.getDayOfMonth());
            String month = ensure2Digits(now.getMonth().getValue());
            String year = now.getYear() + "";
            Player p = sender.getPlayer();
            try {
                // Player names are substituted before the date placeholders. replaceAll reads each
                // placeholder as a regex, which matches literally here since % is not special.
                sign(p, getPlugin().getFilter().playerNames(sign_format, p).replaceAll("%day%", day).replaceAll("%month%", month).replaceAll("%year%", year));
            } catch (IllegalStateException e) {
                sender.sendMessage(signatureAlreadyExists);
                return false;
            } catch (NullPointerException e) {
                sender.sendMessage(failed);
                return false;
            }
            sender.sendMessage(message);
            return false;
        }
        return true;
    }

    /**
     * Pads single-digit values with a leading zero: 5 gives "05", while 12 stays "12".
     */
    private String ensure2Digits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Appends the message to the held item's lore, creating the list if the item had none, then
     * writes the meta back to the item in hand.
     */
    private void sign(Player p, String message) {
        ItemMeta meta = p.getItemInHand().getItemMeta();
        List<String> lore = meta.getLore();
        if (lore == null) {
            lore = new LinkedList<>();
        }
        // Lore lines are stored with their colour codes converted, so the line is converted before
        // it is compared.
        message = getPlugin().getFilter().colorCodes(message);
        // The lore is searched for an identical line only while signItemMultipleTimes is false. A
        // match throws before anything is added.
        if (!signItemMultipleTimes) {
            if (lore.contains(message)) {
                throw new IllegalStateException("Signature already exists");
            }
        }
        lore.add(message);
        meta.setLore(lore);
        p.getItemInHand().setItemMeta(meta);
    }
}

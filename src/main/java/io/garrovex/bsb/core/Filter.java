package io.garrovex.bsb.core;

import io.garrovex.bsb.core.command.CommandSender;

import lombok.RequiredArgsConstructor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Fills placeholders and colour codes into messages. Core builds it before its config is loaded,
 * so the config is read on each call.
 */
@RequiredArgsConstructor
public class Filter {

    private final Core core;

    /**
     * %prefix% and %error% first, so the theme codes they hold are replaced too; then the theme
     * codes &p, &s, &x and &y; then every &-code becomes a §-code.
     */
    public String colorCodes(String text) {
        Config config = core.getConfig();
        // If &p were replaced before %prefix%, any &p inside the prefix would be left
        // untranslated.
        text = text.replace("%prefix%", config.prefix)
                .replace("%error%", config.error)
                .replace("&p", config.primary)
                .replace("&s", config.secondary)
                .replace("&x", config.errorPrimary)
                .replace("&y", config.errorSecondary);
        // This runs last so that theme values written with & are translated too.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String playerNames(String text, Player player) {
        return text.replace("%playerName%", player.getName())
                .replace("%playerDisplayName%", player.getDisplayName());
    }

    /**
     * Anyone who is not a player is named by the console nickname.
     */
    public String playerNames(String text, CommandSender sender) {
        // getPlayer is only valid after isPlayer. Console and other senders fall through to the
        // nickname.
        if (sender.isPlayer())
            return playerNames(text, sender.getPlayer());
        String nickname = core.getConfig().consoleNickname;
        return text.replace("%playerName%", nickname)
                .replace("%playerDisplayName%", nickname);
    }

    /**
     * Removes colour and format codes written with § or &, the theme codes included.
     */
    public String clearColorCodes(String text) {
        // (?i) makes upper-case codes match as well. For example, "&aHi §Lthere &p!" becomes "Hi
        // there !".
        return text.replaceAll("(?i)[§&][0-9a-fk-orpsxy]", "");
    }
}

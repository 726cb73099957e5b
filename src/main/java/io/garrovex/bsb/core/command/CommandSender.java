package io.garrovex.bsb.core.command;

import io.garrovex.bsb.core.Core;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Wraps a Bukkit sender so commands send filtered messages and check permissions with the
 * plugin's rules. A null sender stands for a player who is not online.
 */
@RequiredArgsConstructor
public class CommandSender {

    private final Core core;
    @Nullable
    private final org.bukkit.command.CommandSender commandSender;

    public boolean isPlayer() {
        return commandSender instanceof Player;
    }

    public boolean isConsole() {
        return commandSender instanceof ConsoleCommandSender;
    }

    public boolean isOffline() {
        return commandSender == null;
    }

    /**
     * Only valid after isPlayer: another sender fails the cast, and an offline one gives null.
     */
    public Player getPlayer() {
        return (Player) commandSender;
    }

    public String getName() {
        // Needs an online sender.
        return commandSender.getName();
    }

    /**
     * Sends the text through Filter.colorCodes. The text "none" sends nothing.
     */
    public void sendMessage(String text) {
        if (core.isNone(text))
            return;
        // Needs an online sender; isOffline tells which case applies.
        commandSender.sendMessage(core.getFilter().colorCodes(text));
    }

    public void sendOfflinePlayer(String name) {
        sendMessage(core.getConfig().langPlayerIsOffline.replace("%targetPlayer%", name));
    }

    /**
     * Like hasPermissionWithNoMessage, but tells the sender which node is missing.
     */
    public boolean hasPermission(String permission) {
        if (hasPermissionWithNoMessage(permission))
            return true;
        sendMessage(core.getConfig().langNoPermission.replace("%perm%", permission));
        return false;
    }

    /**
     * "none" and the console always pass.
     */
    public boolean hasPermissionWithNoMessage(String permission) {
        // The console skips the node check, so it passes any permission.
        if (core.isNone(permission) || isConsole())
            return true;
        return commandSender.hasPermission(permission);
    }

    /**
     * Fills in the other sender's %playerName% and %playerDisplayName% before sending.
     */
    public void sendFilteredPlayerNameMessage(String text, CommandSender other) {
        sendMessage(core.getFilter().playerNames(text, other));
    }

    /**
     * Equal when both are the same player, by UUID, or both are the console.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CommandSender))
            return false;
        CommandSender other = (CommandSender) object;
        if (isPlayer() && other.isPlayer())
            return getPlayer().getUniqueId().equals(other.getPlayer().getUniqueId());
        return isConsole() && other.isConsole();
    }

    @Override
    public int hashCode() {
        // Every non-player hashes to 0, so equal console senders share a hash as equals requires.
        return isPlayer() ? getPlayer().getUniqueId().hashCode() : 0;
    }
}

package io.garrovex.bsb.core.command;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.storage.Container;
import io.garrovex.bsb.core.storage.objects.ChangeablePlayer;
import io.garrovex.bsb.utils.serialization.yaml.YamlFile;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

/**
 * The base of every command. Its public fields marked Setting, Permission and Localization are
 * read from the files before init runs.
 */
public abstract class CommandExecutor {

    /**
     * Set through setCore. Until then it is null, and every helper below that reaches the core
     * fails.
     */
    private Core core;

    /**
     * Set by BestServerBasicsCommand when it wraps this executor.
     */
    @Getter
    @Setter(AccessLevel.PACKAGE)
    private CommandDto commandDto;

    /**
     * The category file, commands/&lt;category&gt;.yml, which holds this command's section. Set
     * before init.
     */
    @Getter
    @Setter(AccessLevel.PACKAGE)
    private YamlFile config;

    public void setCore(Core core) {
        this.core = core;
    }

    /**
     * Returns the Core, not the JavaPlugin.
     */
    public Core getPlugin() {
        return core;
    }

    public Container getContainer() {
        return core.getStorage().getContainer();
    }

    public ChangeablePlayer getPlayer(CommandSender sender) {
        return getContainer().getPlayer(sender);
    }

    public ChangeablePlayer getPlayer(Player player) {
        return getContainer().getPlayer(player);
    }

    /**
     * Runs once after the fields are read, before the command is added to the server.
     *
     * @return null when the command is ready, else the reason it cannot run; the command then
     * answers every use with lang.command.not_compatible
     */
    @Nullable
    public String init(Command command) {
        // By default a command needs nothing, so it is compatible unless it overrides this.
        return null;
    }

    /**
     * @return true for wrong usage (the sender gets lang.command.syntax), false when handled
     */
    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args) throws Exception;
}

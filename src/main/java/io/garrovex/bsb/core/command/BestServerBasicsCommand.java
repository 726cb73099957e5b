package io.garrovex.bsb.core.command;

import io.garrovex.bsb.core.Config;
import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.WorkInProgress;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;
import io.garrovex.bsb.utils.serialization.yaml.ClassYamlSerializerUtil;
import io.garrovex.bsb.utils.serialization.yaml.ReflectClassYamlSerializer;
import io.garrovex.bsb.utils.serialization.yaml.YamlFile;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;

import org.bukkit.command.Command;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.Listener;

/**
 * Joins an executor to the server: reads its settings, permissions and localizations, runs its
 * init and adds a Bukkit command for it, which checks the sender before the executor runs.
 */
public class BestServerBasicsCommand {

    /**
     * Static, so it counts across every wrapper. It rises only for enabled commands that reach the
     * end of register.
     */
    private static int totalLoadedCommandsCount = 0;

    @Getter
    private final CommandExecutor executor;
    private final Core core;
    private final CommandDto commandDto;
    private final BukkitCommand command;

    /**
     * The reason from the executor's init; while set, every use answers
     * lang.command.not_compatible.
     */
    @Nullable
    private String notCompatibleReason;

    @Nullable
    private TabCompleter tabCompleter;

    public BestServerBasicsCommand(@NonNull CommandExecutor executor, @NonNull Core core) {
        this.executor = executor;
        this.core = core;
        Class<?> executorClass = executor.getClass();
        // The executor class must carry CommandSettings. Without it the annotation is null and
        // building the dto fails.
        this.commandDto = new CommandDto(executorClass.getAnnotation(CommandSettings.class), executorClass.isAnnotationPresent(WorkInProgress.class));
        this.command = new BukkitCommand(commandDto.getName());
        // The executor holds this same dto, so values read from the file later are seen by both.
        executor.setCommandDto(commandDto);
    }

    /**
     * Counts the commands added to the server since the start of this JVM.
     */
    public static int getTotalLoadedCommandsCount() {
        return totalLoadedCommandsCount;
    }

    /**
     * The last segment of the executor's package, such as admin or cheat.
     */
    public String getCategory() {
        String packageName = executor.getClass().getPackage().getName();
        // For example, io.garrovex.bsb.content.commands.location gives location.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * Reads the command's section "&lt;name&gt;." in its category file (enabled, usage,
     * description, permission, aliases, Setting and Permission fields) and its Localization fields
     * under "&lt;name&gt;." in localizations.yml; missing values are written as defaults. A
     * disabled command stops there. Otherwise init runs and the command is added to the server.
     */
    public void register(YamlFile categoryFile, YamlFile localizations) throws BestServerBasicsException {
        // The trailing dot makes keys such as setspawnradius.radius.
        String basePath = commandDto.getName() + ".";
        executor.setConfig(categoryFile);

        ReflectClassYamlSerializer serializer = new ReflectClassYamlSerializer(categoryFile, localizations, basePath, basePath);
        // The dto is read first, so enabled and the other values come from the file before the
        // check below.
        serializer.configure(commandDto);
        serializer.configure(executor);
        // getDeclaredFields covers only the executor's own class; Permission fields it inherits
        // are not read.
        for (Field field : executor.getClass().getDeclaredFields())
            ClassYamlSerializerUtil.setField(basePath, categoryFile, Permission.class, executor, field);

        // A disabled command is not added to the map, does not listen, gets no completer and is
        // not counted. Its defaults are still written to the files.
        if (!commandDto.enabled)
            return;

        command.setAliases(commandDto.aliases);
        command.setDescription(commandDto.description);
        command.setUsage(commandDto.usage);
        // Bukkit knows no "none" node, so an open command has no permission at all.
        command.setPermission(core.isNone(commandDto.permission) ? null : commandDto.permission);

        // init runs after aliases, description, usage and permission are on the Bukkit command, so
        // it can read or change them.
        notCompatibleReason = executor.init(command);
        if (notCompatibleReason != null)
            core.debug("§c" + commandDto.getName() + " is not compatible: " + notCompatibleReason);

        // The command is added even when incompatible, so uses get the not-compatible message
        // rather than an unknown-command reply.
        CommandMaster.register(command);
        // A command that cannot run does not listen either.
        if (executor instanceof Listener && notCompatibleReason == null)
            core.register((Listener) executor);
        // This is built after the command is in the map, so a failure here throws with the command
        // already registered.
        tabCompleter = createTabCompleter();
        totalLoadedCommandsCount++;

        core.debug("§f" + commandDto.getName() + "  §b" + commandDto.usage + "  §6" + commandDto.description
                + "  §1" + commandDto.permission + "  §f" + core.listToString(commandDto.aliases.toArray()));
    }

    /**
     * The executor itself when CommandSettings names its own class, else a new instance of the
     * named class; null when none is named.
     */
    @Nullable
    private TabCompleter createTabCompleter() throws BestServerBasicsException {
        Class<? extends TabCompleter> tabCompleterClass = commandDto.getTabCompleter();
        // The bare interface is the annotation's default.
        if (tabCompleterClass == TabCompleter.class)
            return null;
        if (tabCompleterClass == executor.getClass())
            return (TabCompleter) executor;
        try {
            // The named class needs a no-argument constructor reachable from here, else this
            // throws.
            return tabCompleterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new BestServerBasicsException("unable to create the tab completer of " + commandDto.getName(), e);
        }
    }

    /**
     * Checks in this order: permission, compatibility, kind of sender; then runs the executor.
     */
    private void execute(org.bukkit.command.CommandSender bukkitSender, String label, String[] args) {
        CommandSender sender = new CommandSender(core, bukkitSender);
        Config config = core.getConfig();

        // Permission is checked first, so a sender without it learns only the missing node and
        // nothing about compatibility.
        if (!sender.hasPermission(commandDto.permission))
            return;
        if (notCompatibleReason != null) {
            sender.sendMessage(config.langCommandNotCompatible);
            return;
        }
        // Senders that are neither a player nor the console, such as command blocks, are refused
        // before onCommand runs.
        if (!sender.isPlayer() && !sender.isConsole()) {
            sender.sendMessage(config.langCommandNotForBlocks);
            return;
        }
        if (commandDto.isOnlyForPlayer() && !sender.isPlayer()) {
            sender.sendMessage(config.langCommandOnlyForPlayers);
            return;
        }
        try {
            // Any exception from onCommand is caught. The sender gets a general message and the
            // stack trace goes to standard error.
            if (executor.onCommand(sender, command, label, args))
                sender.sendMessage(config.langCommandSyntax.replace("%syntax%", commandDto.usage));
        } catch (Exception e) {
            sender.sendMessage(config.langCommandErrorOccurred);
            e.printStackTrace();
        }
    }

    /**
     * The command the server's command map holds.
     */
    private class BukkitCommand extends Command {

        BukkitCommand(String name) {
            super(name);
        }

        @Override
        public boolean execute(org.bukkit.command.CommandSender sender, String commandLabel, String[] args) {
            BestServerBasicsCommand.this.execute(sender, commandLabel, args);
            // Always true, so Bukkit never prints a usage of its own; wrong usage is answered
            // inside execute.
            return true;
        }

        /**
         * Without a completer of its own, or when it offers null, the command completes as any
         * Bukkit command does.
         */
        @Override
        public List<String> tabComplete(org.bukkit.command.CommandSender sender, String alias, String[] args) {
            List<String> completions = tabCompleter == null ? null : tabCompleter.onTabComplete(sender, this, alias, args);
            return completions == null ? super.tabComplete(sender, alias, args) : completions;
        }
    }
}

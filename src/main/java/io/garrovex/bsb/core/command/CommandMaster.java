package io.garrovex.bsb.core.command;

import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Adds commands to the server's command map. plugin.yml lists none of them, so the map is taken
 * from the server's commandMap field by reflection.
 */
public class CommandMaster {

    /**
     * Must be set before the first register, because its name is read there.
     */
    private static JavaPlugin plugin;

    public static void setPlugin(JavaPlugin plugin) {
        CommandMaster.plugin = plugin;
    }

    /**
     * The plugin's name is the fallback prefix, so the command also answers as
     * &lt;plugin&gt;:&lt;name&gt;.
     */
    public static void register(Command command) throws BestServerBasicsException {
        try {
            // The field is looked up on the server's runtime class. A server without it ends in
            // the exception below.
            Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);
            CommandMap commandMap = (CommandMap) field.get(Bukkit.getServer());
            // Bukkit lowercases the prefix, so a command money also answers as <plugin name in
            // lower case>:money.
            commandMap.register(plugin.getName(), command);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new BestServerBasicsException("unable to reach the server's command map", e);
        }
    }
}

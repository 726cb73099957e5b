package io.garrovex.bsb;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.core.command.ReflectCommandCollector;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads: it builds the Core, loads it, and registers the teleporter and
 * every command of the commands package.
 */
public class BsbPlugin extends JavaPlugin {

    private Core core;

    @Override
    public void onEnable() {
        core = new Core(this);
        try {
            core.load();
        } catch (BestServerBasicsException e) {
            getLogger().log(Level.SEVERE, "Could not load the plugin", e);
            // A failed load skips enable and both registrations, so the plugin stays up without a
            // teleporter or any command.
            return;
        }
        core.enable();
        core.register(core.getTeleporter());
        core.register(new ReflectCommandCollector("io.garrovex.bsb.content.commands", core).collectCommands());
    }

    @Override
    public void onDisable() {
        core.disable();
    }
}

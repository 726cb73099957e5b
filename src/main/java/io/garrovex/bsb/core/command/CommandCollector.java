package io.garrovex.bsb.core.command;

import java.util.List;

/**
 * Finds the plugin's commands, each wrapped and ready for Core.register.
 */
public interface CommandCollector {
    List<BestServerBasicsCommand> collectCommands();
}

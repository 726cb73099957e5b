package io.garrovex.bsb.core.command;

import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import org.bukkit.command.TabCompleter;

/**
 * A command's settings: name, players only and tab completer from its CommandSettings; the
 * fields marked Setting start from CommandSettings and are then read from the command's section
 * in its category file.
 */
@Getter
public class CommandDto {

    /**
     * Name, players-only and completer come only from the annotation; the file cannot change them.
     */
    private final String name;
    private final boolean onlyForPlayer;
    private final Class<? extends TabCompleter> tabCompleter;

    /**
     * These fields are public because ClassYamlSerializerUtil sets fields without making them
     * accessible.
     */
    @Setting("enabled")
    public boolean enabled;
    @Setting("usage")
    public String usage;
    @Setting("description")
    public String description;
    @Setting("permission")
    public String permission;
    @Setting("aliases")
    public List<String> aliases;

    /**
     * A work-in-progress command starts disabled, whatever its CommandSettings say.
     */
    public CommandDto(CommandSettings settings, boolean workInProgress) {
        this.name = settings.name();
        this.onlyForPlayer = settings.onlyForPlayer();
        this.tabCompleter = settings.tabCompleter();
        // For example, enabled = true on a class marked WorkInProgress starts as false.
        this.enabled = settings.enabled() && !workInProgress;
        this.usage = settings.usage();
        this.description = settings.description();
        this.permission = settings.permission();
        // A resizable copy, because Arrays.asList alone gives a fixed-size list.
        this.aliases = new ArrayList<>(Arrays.asList(settings.aliases()));
    }
}

/*
 * Declares the plugin's settings, theme strings, localized messages and one permission node as
 * annotated public fields, with each initializer as the default. @Setting, @Localization and
 * @Permission give each field a dotted key, and @Comment/@Comments attach text, some with an
 * explicit path. Core.load builds one instance from config.yml and localizations.yml and calls
 * configure() on it right away, and Core.debug reads the debug field directly.
 */
package io.garrovex.bsb.core;

import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Comments;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.utils.serialization.yaml.SerializableFileConfiguration;
import io.garrovex.bsb.utils.serialization.yaml.YamlFile;

import lombok.NonNull;

public class Config extends SerializableFileConfiguration {


    /**
     * Boxed Boolean that Core.debug unboxes on every call, so it gates all debug output.
     */
    @Comment("Show helpful debug messages in the console")
    @Setting("debug")
    public Boolean debug = false;


    /**
     * The first three entries name a path of theme or theme.color instead of this field's own key.
     */
    @Comments({
            @Comment(value = "Change the entire color scheme with these few options.", path = "theme"),
            @Comment(value = "These four custom color codes (&p, &s for normal messages and &x, &y for errors) can be used anywhere in this plugin, for simple theming.", path = "theme.color"),
            @Comment(value = "So, these color codes get replaced with the assigned value (e.g. &p gets replaced with &7 which results in light gray)", path = "theme.color"),
            @Comment("Here a useful picture to help you with color codes: https://imgur.com/a/lGLeuOr"),
            @Comment("&p (p for Primary)")})
    @Setting("theme.color.primary")
    public String primary = "&7";

    @Comment("&s (s for Secondary)")
    @Setting("theme.color.secondary")
    public String secondary = "&6";

    @Comment("&x (for error)")
    @Setting("theme.color.error.primary")
    public String errorPrimary = "&c";

    @Comment("&y (y for error secondarY)")
    @Setting("theme.color.error.secondary")
    public String errorSecondary = "&4";

    /**
     * The default uses &s and &p, the secondary and primary codes defined above.
     */
    @Comments({
            @Comment("Prefix used for most messages."),
            @Comment("Can be used anywhere as %prefix%"),
            @Comment("Add the name of your Server: Server &s&l\u00BB &p")
    })
    @Setting("theme.prefix")
    public String prefix = "&s&l\u00BB &p";


    @Comments({
            @Comment("Can be used anywhere as %error%"),
            @Comment("Prefix used for errors"),
    })
    @Setting("theme.error")
    public String error = "&y&l\u00BB &x";


    @Comment("Used as player name replacement for certain commands (e. g. msg from the console)")
    @Setting("console.nickname")
    public String consoleNickname = "Console";

    @Comment("Minifies the BSB text in the console")
    @Setting("console.load.small_title")
    public Boolean consoleLoadSmallTitle = false;

    @Setting("console.load.display.warnings")
    public Boolean consoleLoadDisplayWarnings = true;

    @Setting("console.load.display.commands")
    public Boolean consoleLoadDisplayCommands = true;

    @Setting("console.load.display.economy")
    public Boolean consoleLoadDisplayEconomy = true;


    /**
     * Each message default starts with %error% or %prefix%, the placeholders the theme section
     * describes, and tokens such as %perm% or %syntax% stay in the text as written.
     */
    @Localization("lang.no_permission")
    public String langNoPermission = "%error%You are lacking the permission &y%perm%&x for this action.";
    @Localization("lang.command.not_compatible")
    public String langCommandNotCompatible = "%error%Command is not compatible.";
    @Localization("lang.command.syntax")
    public String langCommandSyntax = "%error%Command syntax: &y/%syntax%";
    @Localization("lang.command.only_for_players")
    public String langCommandOnlyForPlayers = "%error%You need to be a player.";
    @Localization("lang.command.only_for_console")
    public String langCommandOnlyForConsole = "%error%You need to be the console.";
    @Localization("lang.command.not_for_blocks")
    public String langCommandNotForBlocks = "%error%You need to be a player or console.";
    @Localization("lang.command.error_occurred")
    public String langCommandErrorOccurred = "%error%Internal error occurred while performing this command.";
    @Localization("lang.player_is_offline")
    public String langPlayerIsOffline = "%error%The player &y%targetPlayer%&x is offline.";
    @Localization("lang.invalid_number")
    public String langInvalidNumber = "%error%The input &y%input%&x is a invalid number.";
    @Localization("lang.self_target")
    public String langSelfTarget = "%error%You cannot select yourself.";

    /**
     * Holds a permission node string rather than a message.
     */
    @Permission("permission.skip_teleportation_delay")
    public String permissionSkipTeleportationDelay = "bsb3.teleportation.skip";

    @Localization("teleportation.cancelled_due_to_movement")
    public String teleportationCancelledDueToMovement = "%error%Teleportation &ycancelled&x due to movement.";
    @Localization("teleportation.location_does_not_exist")
    public String teleportationLocationDoesNotExist = "%error%Teleportation &ylocation&x does not exist.";
    @Localization("teleportation.already_in_progress")
    public String teleportationAlreadyInProgress = "%error%Teleportation sequence already in progress";
    @Localization("teleportation.starts_in")
    public String teleportationStartsIn = "%prefix%Teleportation starts in &s%time%&p seconds";

    /**
     * Boxed Integer, default 3; teleportation.starts_in above reports %time% in seconds.
     */
    @Setting("teleportation.delay")
    public Integer teleportationDelay = 3;


    /**
     * The default "none" is the same literal Core.isNone tests for.
     */
    @Setting("permission.color_codes")
    public String permissionColorCodes = "none";


    /**
     * Passes both files, an empty string and "bestserverbasics." to the superclass, then itself to
     * setInstance. Field initializers run only after the super call returns, so every field here
     * is still null while the superclass constructor executes; Core.load calls configure()
     * afterwards.
     */
    public Config(@NonNull YamlFile configuration, @NonNull YamlFile localizations) {
        super(configuration, localizations, "", "bestserverbasics.");
        setInstance(this);
    }


}

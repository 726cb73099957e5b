package io.garrovex.bsb.core.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.bukkit.command.TabCompleter;

/**
 * Marks a command executor and holds its defaults. Usage, description, permission, aliases and
 * enabled are only the defaults written to the command's section in commands/&lt;category&gt;.yml;
 * the values in that file win.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandSettings {

    /**
     * Also names the command's section in the category and localization files, and the Bukkit
     * command itself.
     */
    String name();

    String description() default "";

    /**
     * Without the leading slash, as it is shown in lang.command.syntax.
     */
    String usage() default "";

    /**
     * "none" lets everyone use the command.
     */
    String permission() default "none";

    /**
     * Not written to the file; only the annotation decides this.
     */
    boolean onlyForPlayer() default false;

    /**
     * The bare TabCompleter interface means the command has no completer of its own. The
     * executor's own class means the executor itself completes.
     */
    Class<? extends TabCompleter> tabCompleter() default TabCompleter.class;

    /**
     * Extra names for the command. A list in the file replaces these.
     */
    String[] aliases() default {};

    boolean enabled() default true;
}

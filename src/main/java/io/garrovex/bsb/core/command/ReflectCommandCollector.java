/*
 * Scans the configured package with ClassGraph, loads every class found there and turns each one
 * whose name ends in "Command" into a BestServerBasicsCommand. Each such class is built through
 * its public no-arg constructor, cast to CommandExecutor and given the core; classes that cannot
 * be built are skipped.
 */
package io.garrovex.bsb.core.command;

import io.garrovex.bsb.core.Core;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.NonNull;

@Data
public class ReflectCommandCollector implements CommandCollector {

    @NonNull
    private String commandPackage;
    @NonNull
    private Core core;


    @Override
    public List<BestServerBasicsCommand> collectCommands() {
        List<Class<?>> classes;
        try (ScanResult scanResult = new ClassGraph().acceptPackages(this.commandPackage).enableClassInfo().scan()) {
            // Classes are loaded before try-with-resources closes the scan result.
            classes = new ArrayList<>(scanResult.getAllClasses().loadClasses());
        }
        return classes.stream().filter(Objects::nonNull)
                .map(this::convertClass)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }


    // Instantiates classes whose name ends with "Command" through their public no-arg constructor
    @Nullable
    private BestServerBasicsCommand convertClass(Class<?> aClass) {
        // The fully qualified name is tested, so a nested class such as Outer$PingCommand also
        // qualifies.
        if (!aClass.getName().endsWith("Command")) return null;
        try {
            Constructor<?> constructor = aClass.getConstructor();
            CommandExecutor executor = (CommandExecutor) constructor.newInstance();
            executor.setCore(this.core);
            return new BestServerBasicsCommand(executor, this.core);
        } catch (Exception e) {
            // Any failure, including a ClassCastException from the cast above, prints its stack
            // trace and yields null, which collectCommands filters out.
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Builds the plugin's command list by instantiating a fixed set of command executors, grouped in
 * the order of their admin, cheat, customization, economy, fun, gamemode, location, tools and
 * weather packages. Each executor receives the shared core and is wrapped in a
 * BestServerBasicsCommand together with that same core. An executor whose setup throws is logged
 * and left out, so the returned list can be shorter than the set of executors but never holds null
 * entries.
 */
package io.garrovex.bsb.core.command;

import io.garrovex.bsb.content.commands.admin.BroadcastCommand;
import io.garrovex.bsb.content.commands.admin.BroadcastWorldCommand;
import io.garrovex.bsb.content.commands.admin.BurnCommand;
import io.garrovex.bsb.content.commands.admin.ClearChatCommand;
import io.garrovex.bsb.content.commands.admin.ClearGroundItemsCommand;
import io.garrovex.bsb.content.commands.admin.DynmapCommand;
import io.garrovex.bsb.content.commands.admin.FalldamageCommand;
import io.garrovex.bsb.content.commands.admin.FreezeCommand;
import io.garrovex.bsb.content.commands.admin.GlowCommand;
import io.garrovex.bsb.content.commands.admin.InvseeCommand;
import io.garrovex.bsb.content.commands.admin.KickAllCommand;
import io.garrovex.bsb.content.commands.admin.MaintenanceCommand;
import io.garrovex.bsb.content.commands.admin.RamCommand;
import io.garrovex.bsb.content.commands.admin.ReloadCommand;
import io.garrovex.bsb.content.commands.admin.SpyCommand;
import io.garrovex.bsb.content.commands.admin.TeamChatCommand;
import io.garrovex.bsb.content.commands.admin.TreeCommand;
import io.garrovex.bsb.content.commands.admin.VanishCommand;
import io.garrovex.bsb.content.commands.cheat.FeedCommand;
import io.garrovex.bsb.content.commands.cheat.FlyCommand;
import io.garrovex.bsb.content.commands.cheat.GodCommand;
import io.garrovex.bsb.content.commands.cheat.HealCommand;
import io.garrovex.bsb.content.commands.cheat.SpeedCommand;
import io.garrovex.bsb.content.commands.customization.BsbCommand;
import io.garrovex.bsb.content.commands.customization.FormatterCommand;
import io.garrovex.bsb.content.commands.customization.GroupsCommand;
import io.garrovex.bsb.content.commands.customization.MotdCommand;
import io.garrovex.bsb.content.commands.customization.PrefixCommand;
import io.garrovex.bsb.content.commands.customization.TablistCommand;
import io.garrovex.bsb.content.commands.economy.EcoCommand;
import io.garrovex.bsb.content.commands.economy.MoneyCommand;
import io.garrovex.bsb.content.commands.economy.PayCommand;
import io.garrovex.bsb.content.commands.fun.FireballCommand;
import io.garrovex.bsb.content.commands.fun.HatCommand;
import io.garrovex.bsb.content.commands.fun.KittyCannonCommand;
import io.garrovex.bsb.content.commands.fun.NukeCommand;
import io.garrovex.bsb.content.commands.fun.RandomCommand;
import io.garrovex.bsb.content.commands.fun.RideCommand;
import io.garrovex.bsb.content.commands.fun.RideEnderpearlCommand;
import io.garrovex.bsb.content.commands.fun.ThorCommand;
import io.garrovex.bsb.content.commands.gamemode.GmaCommand;
import io.garrovex.bsb.content.commands.gamemode.GmcCommand;
import io.garrovex.bsb.content.commands.gamemode.GmsCommand;
import io.garrovex.bsb.content.commands.gamemode.GmspCommand;
import io.garrovex.bsb.content.commands.location.BackCommand;
import io.garrovex.bsb.content.commands.location.BedCommand;
import io.garrovex.bsb.content.commands.location.DelHomeCommand;
import io.garrovex.bsb.content.commands.location.DelSpawnCommand;
import io.garrovex.bsb.content.commands.location.DelWarpCommand;
import io.garrovex.bsb.content.commands.location.HomeCommand;
import io.garrovex.bsb.content.commands.location.HomesCommand;
import io.garrovex.bsb.content.commands.location.ReturnCommand;
import io.garrovex.bsb.content.commands.location.SetHomeCommand;
import io.garrovex.bsb.content.commands.location.SetSpawnCommand;
import io.garrovex.bsb.content.commands.location.SetSpawnRadiusCommand;
import io.garrovex.bsb.content.commands.location.SetWarpCommand;
import io.garrovex.bsb.content.commands.location.SpawnCommand;
import io.garrovex.bsb.content.commands.location.SwapPosCommand;
import io.garrovex.bsb.content.commands.location.TopCommand;
import io.garrovex.bsb.content.commands.location.TpAllCommand;
import io.garrovex.bsb.content.commands.location.TpaAcceptCommand;
import io.garrovex.bsb.content.commands.location.TpaCommand;
import io.garrovex.bsb.content.commands.location.TpaDenyCommand;
import io.garrovex.bsb.content.commands.location.TpaHereCommand;
import io.garrovex.bsb.content.commands.location.WarpCommand;
import io.garrovex.bsb.content.commands.location.WarpsCommand;
import io.garrovex.bsb.content.commands.tools.DelKitCommand;
import io.garrovex.bsb.content.commands.tools.EnderchestCommand;
import io.garrovex.bsb.content.commands.tools.GrindstoneCommand;
import io.garrovex.bsb.content.commands.tools.InkCommand;
import io.garrovex.bsb.content.commands.tools.KitCommand;
import io.garrovex.bsb.content.commands.tools.KitsCommand;
import io.garrovex.bsb.content.commands.tools.MsgCommand;
import io.garrovex.bsb.content.commands.tools.NickCommand;
import io.garrovex.bsb.content.commands.tools.PingCommand;
import io.garrovex.bsb.content.commands.tools.RealnameCommand;
import io.garrovex.bsb.content.commands.tools.ReplyCommand;
import io.garrovex.bsb.content.commands.tools.SetKitCommand;
import io.garrovex.bsb.content.commands.tools.SignatureCommand;
import io.garrovex.bsb.content.commands.tools.SkullCommand;
import io.garrovex.bsb.content.commands.tools.SuicideCommand;
import io.garrovex.bsb.content.commands.tools.SymbolsCommand;
import io.garrovex.bsb.content.commands.tools.UnnickCommand;
import io.garrovex.bsb.content.commands.tools.WorkbenchCommand;
import io.garrovex.bsb.content.commands.weather.DayCommand;
import io.garrovex.bsb.content.commands.weather.MidnightCommand;
import io.garrovex.bsb.content.commands.weather.NightCommand;
import io.garrovex.bsb.content.commands.weather.NoonCommand;
import io.garrovex.bsb.content.commands.weather.RainCommand;
import io.garrovex.bsb.content.commands.weather.SunCommand;
import io.garrovex.bsb.content.commands.weather.ThunderCommand;
import io.garrovex.bsb.core.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor
public class RegisterCommandCollector implements CommandCollector {

    @NonNull
    private String commandPackage;
    /**
     * The same core instance is handed to every executor and every wrapper built by convertClass,
     * so all collected commands share it.
     */
    @NonNull
    private Core core;


    /**
     * Each call creates fresh executor instances, so calling it twice yields two independent sets
     * of commands.
     */
    @Override
    public List<BestServerBasicsCommand> collectCommands() {
        // The capacity of 100 exceeds the 91 executors added below, so the list never has to grow
        // while it is filled.
        List<CommandExecutor> executors = new ArrayList<>(100);
        // An exception thrown by any constructor here is not caught and ends the whole collection,
        // unlike failures inside convertClass.
        executors.add(new BroadcastCommand());
        executors.add(new BroadcastWorldCommand());
        executors.add(new BurnCommand());
        executors.add(new ClearChatCommand());
        executors.add(new ClearGroundItemsCommand());
        executors.add(new DynmapCommand());
        executors.add(new FalldamageCommand());
        executors.add(new FreezeCommand());
        executors.add(new GlowCommand());
        executors.add(new InvseeCommand());
        executors.add(new KickAllCommand());
        executors.add(new MaintenanceCommand());
        executors.add(new RamCommand());
        executors.add(new ReloadCommand());
        executors.add(new SpyCommand());
        executors.add(new TeamChatCommand());
        executors.add(new TreeCommand());
        executors.add(new VanishCommand());
        // The order of these additions is the order of the returned commands, since the stream
        // below keeps list order.
        executors.add(new FeedCommand());
        executors.add(new FlyCommand());
        executors.add(new GodCommand());
        executors.add(new HealCommand());
        executors.add(new SpeedCommand());
        executors.add(new BsbCommand());
        executors.add(new FormatterCommand());
        executors.add(new GroupsCommand());
        executors.add(new MotdCommand());
        executors.add(new PrefixCommand());
        executors.add(new TablistCommand());
        executors.add(new EcoCommand());
        executors.add(new MoneyCommand());
        executors.add(new PayCommand());
        executors.add(new FireballCommand());
        executors.add(new HatCommand());
        executors.add(new KittyCannonCommand());
        executors.add(new NukeCommand());
        executors.add(new RandomCommand());
        executors.add(new RideCommand());
        executors.add(new RideEnderpearlCommand());
        executors.add(new ThorCommand());
        executors.add(new GmaCommand());
        executors.add(new GmcCommand());
        executors.add(new GmsCommand());
        executors.add(new GmspCommand());
        // Each location executor is added once; adding one twice would produce two separate
        // wrapped commands, as nothing here removes duplicates.
        executors.add(new BackCommand());
        executors.add(new BedCommand());
        executors.add(new DelHomeCommand());
        executors.add(new DelSpawnCommand());
        executors.add(new DelWarpCommand());
        executors.add(new HomeCommand());
        executors.add(new HomesCommand());
        executors.add(new ReturnCommand());
        executors.add(new SetHomeCommand());
        executors.add(new SetSpawnCommand());
        executors.add(new SetSpawnRadiusCommand());
        executors.add(new SetWarpCommand());
        executors.add(new SpawnCommand());
        executors.add(new SwapPosCommand());
        executors.add(new TopCommand());
        executors.add(new TpaAcceptCommand());
        executors.add(new TpaCommand());
        executors.add(new TpaDenyCommand());
        executors.add(new TpaHereCommand());
        executors.add(new TpAllCommand());
        executors.add(new WarpCommand());
        executors.add(new WarpsCommand());
        executors.add(new DelKitCommand());
        executors.add(new EnderchestCommand());
        executors.add(new GrindstoneCommand());
        executors.add(new InkCommand());
        executors.add(new KitCommand());
        executors.add(new KitsCommand());
        executors.add(new MsgCommand());
        executors.add(new NickCommand());
        executors.add(new PingCommand());
        executors.add(new RealnameCommand());
        executors.add(new ReplyCommand());
        executors.add(new SetKitCommand());
        executors.add(new SignatureCommand());
        executors.add(new SkullCommand());
        executors.add(new SuicideCommand());
        executors.add(new SymbolsCommand());
        executors.add(new UnnickCommand());
        executors.add(new WorkbenchCommand());
        // The weather group is added last, so its commands come last in the result.
        executors.add(new DayCommand());
        executors.add(new MidnightCommand());
        executors.add(new NightCommand());
        executors.add(new NoonCommand());
        executors.add(new RainCommand());
        executors.add(new SunCommand());
        executors.add(new ThunderCommand());


        //  Wrap every executor into a command, skipping those that fail
        return executors.stream().filter(Objects::nonNull).map(this::convertClass).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Returns null instead of throwing so the caller's stream can filter failed conversions out;
     * for example, if one of the 91 executors throws here, the result holds 90 commands.
     */
    @Nullable
    private BestServerBasicsCommand convertClass(CommandExecutor executor) {
        try {
            // The core is set before the wrapper is built, so the executor already holds it when
            // passed to the constructor; if setCore throws, no wrapper is created.
            executor.setCore(core);
            return new BestServerBasicsCommand(executor, core);
        } catch (Exception e) {
            // Only Exception and its subclasses are caught here, so an Error still propagates; the
            // stack trace is printed to standard error and nothing else records the failure.
            e.printStackTrace();
        }
        return null;
    }

}

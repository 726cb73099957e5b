/*
 * Keeps a map from text shortcuts to symbols, lists the pairs on /symbols, and substitutes them
 * into chat for players who hold a permission. init fills the map before anything reads it. It
 * reads from the symbols.symbols config section when that exists; otherwise it uses a built-in
 * default set and copies it into that section. onCommand renders every pair through the group
 * template, and the chat listener runs the same map over each message. The map is the only state
 * the command and the listener share.
 */
package io.garrovex.bsb.content.commands.tools;

import io.garrovex.bsb.core.command.CommandExecutor;
import io.garrovex.bsb.core.command.CommandSender;
import io.garrovex.bsb.core.command.annotations.CommandSettings;
import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Permission;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@CommandSettings(name = "symbols", description = "Gives you a list of all chat symbols you can use", usage = "symbols")
public class SymbolsCommand extends CommandExecutor implements Listener {

    @Localization
    public String message = "%prefix%Chat symbols: %symbols%";
    /**
     * Template applied to each pair, where %key% becomes the shortcut and %value% the symbol; its
     * trailing space is what separates consecutive groups in the listing.
     */
    @Localization("group")
    public String symbolGroup = "&f(&6%key%&e%value%&f) ";
    /**
     * Permission node the chat listener checks before substituting; onCommand does not check it,
     * so it does not gate the listing.
     */
    @Permission("symbols_in_chat")
    public String symbolsInChat = "none";

    /**
     * Shortcut-to-symbol pairs; LinkedHashMap keeps insertion order, which fixes both the order of
     * the listing and the order in which chat replacements run.
     */
    public Map<String, String> symbols = new LinkedHashMap<>();

    @Override
    public String init(Command command) {
        // Null when the config has no symbols.symbols section, which selects the default branch
        // below.
        ConfigurationSection section = getConfig().get().getConfigurationSection("symbols.symbols");

        // Only keys must be distinct here; several shortcuts may map to the same symbol, and a
        // repeated key would simply overwrite the earlier value.
        if (section == null) {
            symbols.put(":a0:", "➔");
            symbols.put(":a1:", "➘");
            symbols.put(":a2:", "➙");
            symbols.put(":a3:", "➚");
            symbols.put(":a4:", "➛");
            symbols.put(":a6:", "➝");
            symbols.put(":a7:", "➞");
            symbols.put(":a8:", "➝");
            symbols.put(":a9:", "➞");
            symbols.put(":a10:", "➟");
            symbols.put(":a11:", "➠");
            symbols.put(":a12:", "➡");
            symbols.put(":a13:", "➢");
            symbols.put(":a14:", "➣");
            symbols.put(":a15:", "➤");
            symbols.put(":a16:", "➥");
            symbols.put(":a17:", "➦");
            symbols.put(":a18:", "➧");
            symbols.put(":a19:", "➨");
            symbols.put(":a20:", "➩");
            symbols.put(":a21:", "➩");
            symbols.put(":a22:", "➪");
            symbols.put(":a23:", "➫");
            symbols.put(":a24:", "➬");
            symbols.put(":a25:", "➭");
            symbols.put(":a26:", "➮");
            symbols.put(":a27:", "➯");
            symbols.put(":a28:", "➱");
            symbols.put(":a29:", "➲");
            symbols.put(":a30:", "➳");
            symbols.put(":a31:", "➴");
            symbols.put(":a32:", "➵");
            symbols.put(":a33:", "➶");
            symbols.put(":a34:", "➷");
            symbols.put(":a35:", "➸");
            symbols.put(":a36:", "➹");
            symbols.put(":a37:", "➺");
            symbols.put(":a38:", "➻");
            symbols.put(":a39:", "➼");
            symbols.put(":a40:", "➽");
            symbols.put(":a41:", "➾");
            symbols.put(":a42:", "⬀");
            symbols.put(":a43:", "⬁");
            symbols.put(":a44:", "⬂");
            symbols.put(":a45:", "⬃");
            symbols.put(":a46:", "⬄");
            symbols.put(":a47:", "⬅");
            symbols.put(":a48:", "⬆");
            symbols.put(":a49:", "⬇");
            symbols.put(":a50:", "⬈");
            symbols.put(":a51:", "⬉");
            symbols.put(":a52:", "⬊");
            symbols.put(":a53:", "⬋");
            symbols.put(":a54:", "⬌");
            symbols.put(":a55:", "⬍");
            symbols.put(":a56:", "⬎");
            symbols.put(":a57:", "⬏");
            symbols.put(":a58:", "⬐");
            symbols.put(":a59:", "⬑");
            symbols.put(":a60:", "☇");
            symbols.put(":a61:", "☈");
            symbols.put(":a62:", "⏎");
            symbols.put("<3", "❤");
            symbols.put(":)", "☺");
            symbols.put(":(", "☹");
            symbols.put(":yin:", "☯");
            symbols.put(":cold:", "❄");
            symbols.put(":star:", "✮");
            symbols.put(":skull:", "☠");
            symbols.put(":point:", "✪");
            symbols.put(":plane:", "✈");
            symbols.put(":note:", "♪");
            symbols.put(":danger:", "☣");
            symbols.put(":warn:", "⚠");
            symbols.put(":1:", "➊");
            symbols.put(":2:", "➋");
            symbols.put(":3:", "➌");
            symbols.put(":4:", "➍");
            symbols.put(":5:", "➎");
            symbols.put(":6:", "➏");
            symbols.put(":7:", "➐");
            symbols.put(":8:", "➑");
            symbols.put(":9:", "➒");
            symbols.put(":10:", "➓");
            symbols.put(":glow:", "✦");
            symbols.put(":flower:", "✿");
            symbols.put(":x:", "✘");
            symbols.put(":v:", "✔");
            symbols.put("->", "➜");
            symbols.put(">>", "»");
            symbols.put(":paragraph:", "¶");
            symbols.put(":umbrella:", "☂");
            symbols.put(":snowman:", "☃");
            symbols.put(":pencil:", "✎");
            symbols.put(":sun:", "☼");

            // Copies each default into the loaded configuration under symbols.symbols.<key>, so a
            // later lookup of that section finds these pairs instead of null.
            for (Map.Entry<String, String> entry : symbols.entrySet()) {
                getConfig().get().set("symbols.symbols." + entry.getKey(), entry.getValue());
            }
        } else {
            // getKeys(false) yields only direct children; a value that is not a string, including
            // a nested section, is skipped rather than stored as null.
            for (String key : section.getKeys(false)) {
                if (!section.isString(key)) continue;
                symbols.put(key, section.getString(key));
            }
        }

        // Base initialisation runs only after the map is filled.
        return super.init(command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // Only %symbols% is filled here; the other placeholders in message stay in the text handed
        // to sendMessage.
        sender.sendMessage(message.replace("%symbols%", getSymbolsList()));
        return false;
    }

    /**
     * LOWEST priority runs this handler before listeners at higher priorities, so they already see
     * the substituted text; the event may arrive off the main thread, and the handler only reads
     * the map.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent e) {
        // Wraps the chatting player in a CommandSender to reuse its permission check; players
        // without symbolsInChat keep their text unchanged.
        if (new CommandSender(getPlugin(), e.getPlayer()).hasPermission(symbolsInChat)) e.setMessage(filter(e.getMessage()));
    }

    /**
     * Concatenates one rendered group per pair, and an empty map yields an empty string; for "<3"
     * mapped to ❤ the default template gives "&f(&6<3&e❤&f) ".
     */
    private String getSymbolsList() {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> entry : symbols.entrySet())
            s.append(symbolGroup.replace("%key%", entry.getKey()).replace("%value%", entry.getValue()));
        return s.toString();
    }

    /**
     * Plain, non-regex replacements run key by key in map order, so when keys overlap the earlier
     * one wins: with the defaults "->>" becomes "➜>", because "->" is replaced before ">>" is
     * tried.
     */
    private String filter(String message) {
        for (Map.Entry<String, String> entry : symbols.entrySet()) message = message.replace(entry.getKey(), entry.getValue());
        return message;
    }

}

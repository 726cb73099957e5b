// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scoreboard;

import java.util.Set;

/**
 * Entries (player names) shown with the team's prefix and suffix. An entry is in at most one team
 * of a board: adding it here removes it from its former team.
 */
public interface Team {

    String getName();

    String getPrefix();

    void setPrefix(String prefix);

    String getSuffix();

    void setSuffix(String suffix);

    void addEntry(String entry);

    boolean removeEntry(String entry);

    boolean hasEntry(String entry);

    Set<String> getEntries();
}

// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {

    /**
     * The team of that name, or null.
     */
    Team getTeam(String name);

    /**
     * Throws IllegalArgumentException when a team of that name exists.
     */
    Team registerNewTeam(String name);

    Set<Team> getTeams();

    /**
     * The team holding that entry (a player name), or null.
     */
    Team getEntryTeam(String entry);
}

// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.scoreboard;

public interface ScoreboardManager {

    /**
     * The board players see until given another.
     */
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}

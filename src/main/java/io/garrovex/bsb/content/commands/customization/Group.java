package io.garrovex.bsb.content.commands.customization;

import io.garrovex.bsb.core.Core;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One group of the groups command: a team on the shared scoreboard that shows its prefix and
 * suffix around the names of its players.
 */
@Getter
@RequiredArgsConstructor
@ToString
public class Group {

    /**
     * Kept out of toString so a printed group shows only its own values.
     */
    @ToString.Exclude
    private final Core core;
    private final String name;
    private final String prefix;
    private final String suffix;
    private final String permission;

    /**
     * The team is named by the group and made on first use; prefix and suffix are set again each
     * time, with their colour codes applied.
     */
    public void set(Player player) {
        Scoreboard scoreboard = GroupsCommand.getScoreboard();
        // The team is found by the group's name, so groups that share a name also share one team
        // and its prefix and suffix.
        Team team = scoreboard.getTeam(name);
        if (team == null)
            team = scoreboard.registerNewTeam(name);
        team.setPrefix(core.getFilter().colorCodes(prefix));
        team.setSuffix(core.getFilter().colorCodes(suffix));
        // Teams hold player names. A name joins at most one team of a scoreboard, so this moves
        // the player out of any group they were in before.
        team.addEntry(player.getName());
    }
}

// Stand-in Minecraft server for running the plugin here (not a real server): scoreboards, their teams and the manager.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class StandinScoreboard implements Scoreboard {

    private final Map<String, StandinTeam> teams = new LinkedHashMap<>();

    @Override
    public Team getTeam(String name) {
        // A null name just gives null here, while a real server rejects it with
        // IllegalArgumentException.
        return teams.get(name);
    }

    @Override
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name))
            throw new IllegalArgumentException("Team " + name + " already exists");
        StandinTeam team = new StandinTeam(name);
        teams.put(name, team);
        return team;
    }

    @Override
    public Set<Team> getTeams() {
        return new LinkedHashSet<Team>(teams.values());
    }

    @Override
    public Team getEntryTeam(String entry) {
        for (StandinTeam team : teams.values()) {
            if (team.entries.contains(entry))
                return team;
        }
        return null;
    }

    public static class Manager implements ScoreboardManager {

        private final StandinScoreboard main = new StandinScoreboard();

        @Override
        public Scoreboard getMainScoreboard() {
            return main;
        }

        @Override
        public Scoreboard getNewScoreboard() {
            return new StandinScoreboard();
        }
    }

    private class StandinTeam implements Team {

        private final String name;
        private final Set<String> entries = new LinkedHashSet<>();
        private String prefix = "";
        private String suffix = "";

        StandinTeam(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPrefix() {
            return prefix;
        }

        @Override
        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public String getSuffix() {
            return suffix;
        }

        @Override
        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        /**
         * An entry is in one team of a board at most.
         */
        @Override
        public void addEntry(String entry) {
            for (StandinTeam team : teams.values())
                team.entries.remove(entry);
            entries.add(entry);
        }

        @Override
        public boolean removeEntry(String entry) {
            return entries.remove(entry);
        }

        @Override
        public boolean hasEntry(String entry) {
            return entries.contains(entry);
        }

        @Override
        public Set<String> getEntries() {
            return Collections.unmodifiableSet(new LinkedHashSet<>(entries));
        }
    }
}

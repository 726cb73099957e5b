package io.garrovex.bsb.utils.serialization.yaml;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class WorldPositionStore {

    private YamlFile file;

    public void load(){
        file.load();
    }

    public void save(){
        file.save();
    }

    /**
     * Returns a saved Location at the given key
     *
     * @param path the path of the location
     * @return the Location, or null if it doesn't exist
     */
    public Location get(String path) {
        try {
            // Any exception while building the location makes this method return null. Missing
            // numbers read as 0.
            Location location = new Location(Bukkit.getWorld(file.get().getString(path + ".world")),
                    file.get().getDouble(path + ".x"), file.get().getDouble(path + ".y"),
                    file.get().getDouble(path + ".z"));
            // Yaw and pitch are stored as doubles and narrowed back to float here.
            location.setYaw((float) file.get().getDouble(path + ".yaw"));
            location.setPitch((float) file.get().getDouble(path + ".pitch"));
            return location;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns all saved Location at the given path
     *
     * @param path
     * @return all Locations or null if none exist
     */
    public List<Location> getAll(final String path) {
        final List<Location> locations = new LinkedList<>();

        // Returns null, not an empty list, when the section is missing. An existing empty section
        // gives an empty list.
        if (file.get().getConfigurationSection(path) == null) {
            return null;
        }

        // Only direct children are visited, since getKeys is called with false.
        for (String locName : file.get().getConfigurationSection(path).getKeys(false)) {

            final Location location = get(path + "." + locName);
            // Entries that fail to build are skipped rather than ending the loop.
            if (location == null)
                continue;
            locations.add(location);

        }
        return locations;
    }

    /**
     * Returns all saved keys at the given path
     *
     * @param path
     * @return all keys or null if none exist
     */
    public List<String> getAllSections(final String path) {
        final List<String> locations = new LinkedList<>();

        if (file.get().getConfigurationSection(path) == null) {
            return null;
        }

        for (String locName : file.get().getConfigurationSection(path).getKeys(false)) {

            locations.add(locName);

        }
        return locations;
    }

    /**
     * Saves a location at the given key
     *
     * @param path the key for the location
     * @param location the location that has to be saved
     */
    public void put(String path, Location location) {

        // Stored as six child keys (world name, x, y, z, yaw, pitch), the same layout that get
        // reads back. The location must have a world.
        file.get().set(path + ".world", location.getWorld().getName());
        file.get().set(path + ".x", location.getX());
        file.get().set(path + ".y", location.getY());
        file.get().set(path + ".z", location.getZ());
        file.get().set(path + ".yaw", location.getYaw());
        file.get().set(path + ".pitch", location.getPitch());
    }

    /**
     * Removes the location at the given key
     *
     * @param path the key
     */
    public void remove(String path) {
        // Setting null removes the whole section, including all six child keys.
        file.get().set(path, null);
    }

    public WorldPositionStore(final YamlFile file){
        this.file = file;
    }

    public YamlFile getFile() {
        return file;
    }
}

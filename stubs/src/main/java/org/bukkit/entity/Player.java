// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends OfflinePlayer, CommandSender, Entity {

    String getDisplayName();

    void setDisplayName(String name);

    double getHealth();

    /**
     * Reaching 0 kills the player (death event, then respawn).
     */
    void setHealth(double health);

    double getMaxHealth();

    int getFoodLevel();

    void setFoodLevel(int level);

    int getRemainingAir();

    void setRemainingAir(int ticks);

    int getMaximumAir();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    float getWalkSpeed();

    void setWalkSpeed(float value);

    float getFlySpeed();

    void setFlySpeed(float value);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void setPlayerListHeaderFooter(String header, String footer);

    int getPing();

    PlayerInventory getInventory();

    Inventory getEnderChest();

    /**
     * The stack in the hand slot itself, so changes to it (setItemMeta, setAmount) show; an AIR
     * stack when the hand is empty.
     */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    InventoryView openInventory(Inventory inventory);

    /**
     * A null location means at the player.
     */
    InventoryView openWorkbench(Location location, boolean force);

    /**
     * What the player has open; null when nothing.
     */
    InventoryView getOpenInventory();

    void closeInventory();

    /**
     * Runs "label args..." (no slash) as this player; false when no command has that label.
     */
    boolean performCommand(String command);

    void updateCommands();
}

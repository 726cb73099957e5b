/*
 * Keeps pending teleport requests in a static map from the receiving player to a TpaRequest. Each
 * entry records who asked and whether the receiver travels to them (hereRequest) or the asker
 * travels to the receiver.
 */
package io.garrovex.bsb.content.commands.location;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class TpaRequest {

    /**
     * Shared by all the tpa commands. Putting a new entry for a receiver replaces the older one.
     */
    public static Map<Player, TpaRequest> request = new LinkedHashMap<>();
    private Player player;
    private boolean hereRequest;

    public TpaRequest(Player player, boolean hereRequest) {
        this.player = player;
        this.hereRequest = hereRequest;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isHereRequest() {
        return hereRequest;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setHereRequest(boolean hereRequest) {
        this.hereRequest = hereRequest;
    }
}

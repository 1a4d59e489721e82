// Stand-in for the game's net.minecraft.server.PlayerManager: online players by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final Map<UUID, class_3222> players = new LinkedHashMap<>();

    public class_3222 method_14602(UUID id) {
        return players.get(id);
    }

    /**
     * A copy here, unlike the game's live player list.
     */
    public List<class_3222> getPlayerList() {
        return List.copyOf(players.values());
    }

    public void add(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    public void remove(class_3222 player) {
        players.remove(player.method_5667(), player);
    }
}

// Stand-in for the host (net.minecraft.client.multiplayer), written for this project.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();
    public Collection<PlayerInfo> m_105142_() { return players.values(); }
    public PlayerInfo m_104949_(UUID id) { return players.get(id); }
}

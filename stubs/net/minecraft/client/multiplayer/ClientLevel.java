// Stand-in for the host (net.minecraft.client.multiplayer), written for this project.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraftforge.network.PlayMessages;

// A client level sharing the blocks of a level of the integrated server, with its own copies of that level's entities.
public class ClientLevel extends Level {
    private final Map<Integer, Entity> copies = new HashMap<>();
    public ClientLevel(ResourceKey<Level> dimension, WritableLevelData data, Level server) { super(dimension, data, true, server); }
    public void m_7462_() {}

    /** The server's entity packets, in place: each entity of the server's level (players aside) gets a copy here, made by its
     *  type, that follows it; a copy whose entity is gone is removed. */
    public void followServer(Level server) {
        Map<Integer, Entity> gone = new HashMap<>(copies);
        for (Entity e : new ArrayList<>(server.entities)) {
            if (e instanceof Player || e.m_213877_()) continue;
            Entity c = gone.remove(e.m_19879_());
            if (c != null) { c.follow(e, false); continue; }
            copies.put(e.m_19879_(), c = e.m_6095_().customClientSpawn(new PlayMessages.SpawnEntity(e), this));
            c.follow(e, true);
            m_7967_(c);
        }
        for (Entity c : gone.values()) { copies.remove(c.m_19879_()); c.m_146870_(); }
    }

    /** Ticks the entities (the player among them) and drops the removed ones. */
    public void m_104804_() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    /** The display tick around the player: 667 times, a random block within 16 and one within 32 shows its effects. */
    public void m_104784_(int x, int y, int z) {
        RandomSource r = RandomSource.m_216327_();
        for (int i = 0; i < 1334; i++) {
            int d = i % 2 == 0 ? 16 : 32;
            BlockPos p = new BlockPos(x + r.m_188503_(d) - r.m_188503_(d), y + r.m_188503_(d) - r.m_188503_(d), z + r.m_188503_(d) - r.m_188503_(d));
            BlockState s = m_8055_(p);
            s.m_60734_().m_214162_(s, this, p, r);
        }
    }
}

// Stand-in for the host (net.minecraft.client.multiplayer), written for this project.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WritableLevelData;

// A client level sharing the blocks and entities of a level of the integrated server.
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, WritableLevelData data, Level server) { super(dimension, data, true, server); }
    public void m_7462_() {}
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

// Stand-in for the host (net.minecraft.client.multiplayer), written for this project.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WritableLevelData;

// A client level sharing the blocks and entities of a level of the integrated server.
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, WritableLevelData data, Level server) { super(dimension, data, true, server); }
    public void m_7462_() {}
}

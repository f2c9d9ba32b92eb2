// Stand-in for the host (net.minecraft.server.level), written for this project.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;

/** A server level of its server. Only the overworld moves the shared world times on. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    final MinecraftServer server;
    final DimensionDataStorage data = new DimensionDataStorage();
    final StructureTemplateManager structures = new StructureTemplateManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ServerLevelData levelData) {
        super(dimension, levelData, false, null);
        this.server = server;
    }
    public MinecraftServer m_7654_() { return server; }
    public ServerLevel m_6018_() { return this; }
    public List<ServerPlayer> m_6907_() { return m_6443_(ServerPlayer.class, null, e -> true); }
    public DimensionDataStorage m_8895_() { return data; }
    public StructureTemplateManager m_215082_() { return structures; }
    public void m_8615_(long time) { if (dimension == f_46428_) ((ServerLevelData) levelData).m_6247_(time); }
    /**
     * Sends no packet and counts every player in the level; Minecraft counts only the players
     * within range that it sent the particles to.
     */
    public <T> int m_8767_(ParticleType<T> type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return m_6907_().size(); }

    /** One game tick: world times (overworld), random block ticks, then each entity and the block it stands in; removed ones are dropped. */
    public void m_8793_(BooleanSupplier hasTime) {
        ServerLevelData d = (ServerLevelData) levelData;
        if (dimension == f_46428_) {
            d.m_6253_(d.m_6793_() + 1);
            if (d.m_5470_().m_46207_(GameRules.f_46140_)) d.m_6247_(d.m_6792_() + 1);
        }
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet()))
            if (e.getValue().m_60734_().randomTicks && f_46441_.m_188503_(1365) == 0) e.getValue().m_60734_().m_213897_(e.getValue(), this, e.getKey(), f_46441_);
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
            // Only the block at the entity's position gets entityInside here; Minecraft checks
            // every block the entity's bounding box touches.
            if (!e.m_213877_()) { BlockPos p = e.m_20183_(); BlockState s = m_8055_(p); s.m_60734_().m_7892_(s, this, p, e); }
        }
        entities.removeIf(Entity::m_213877_);
    }
}

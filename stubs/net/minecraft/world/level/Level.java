// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * A level: block states by position (absent = stone from -64 up to {@link #ground}, air elsewhere), block entities,
 * entities, the biome, and the world's data (times, difficulty, game rules). A client level may share
 * the block and block-entity stores of a server level (the {@code share} argument); its entities are its own.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final ResourceKey<Level> dimension;
    protected final WritableLevelData levelData;
    public final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities;
    public int ground = 64;
    public ResourceLocation biome = ResourceLocation.parse("plains");

    protected Level(ResourceKey<Level> dimension, WritableLevelData data, boolean client, Level share) {
        this.dimension = dimension; levelData = data; f_46443_ = client;
        blocks = share == null ? new HashMap<>() : share.blocks;
        blockEntities = share == null ? new HashMap<>() : share.blockEntities;
        entities = new ArrayList<>();
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return null; }
    public WritableLevelData m_6106_() { return levelData; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return levelData.m_6793_(); }
    public long getGameTime() { return m_46467_(); }
    public long m_46468_() { return levelData.m_6792_(); }
    public long getDayTime() { return m_46468_(); }
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }
    public DamageSources m_269111_() { return new DamageSources(); }
    public Holder<Biome> m_204166_(BlockPos pos) { return new Holder.Reference<>(ResourceKey.m_135785_(Registries.BIOME, biome), null); }
    public ChunkAccess m_46865_(BlockPos pos) { return new ChunkAccess(new ChunkPos(pos)); }

    public BlockState m_8055_(BlockPos p) {
        BlockState s = blocks.get(p);
        return s != null ? s : (p.m_123342_() < ground && p.m_123342_() >= -64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }
    public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }

    /**
     * Flags are ignored and any height is accepted, so there are no neighbour updates or client
     * sync. In the game, flag bits 1 and 2 drive those, and positions outside build height are
     * refused.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        Block b = state.m_60734_();
        if (!f_46443_) System.out.println("[block] " + BuiltInRegistries.f_256975_.m_7981_(b) + " at " + pos);
        if (old.m_60734_() != b) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            blockEntities.remove(pos);
            BlockEntity be = b instanceof EntityBlock eb ? eb.m_142194_(pos, state) : null;
            if (be != null) { be.m_142339_(this); blockEntities.put(pos, be); }
            b.m_6807_(state, this, pos, old, false);
        } else if (m_7702_(pos) != null) m_7702_(pos).m_155250_(state);
        return true;
    }
    /**
     * Both are no-ops here, whereas the game notifies listeners of the change and sends neighbour
     * updates to the six adjacent blocks.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void m_46717_(BlockPos pos, Block block) {}

    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = ground - 1;
        for (BlockPos p : blocks.keySet()) if (p.m_123341_() == x && p.m_123343_() == z) top = Math.max(top, p.m_123342_());
        for (int y = top; y >= -64; y--) {
            BlockState s = m_8055_(new BlockPos(x, y, z));
            // Types other than WORLD_SURFACE count only blocks with collision, so water does not
            // stop the scan. The game's motion-blocking heightmap counts fluids.
            if (!s.m_60795_() && (type == Heightmap.Types.WORLD_SURFACE || s.m_60734_().hasCollision)) return y + 1;
        }
        return -64;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) System.out.println("[sound] " + sound.m_11660_() + " at " + pos);
    }
    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        if (f_46443_) System.out.println("[sound client] " + sound.m_11660_());
    }
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { m_245747_(pos, sound, source, volume, pitch, delayed); }

    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        entities.add(e);
        if (!f_46443_) System.out.printf("[entity +] %s at %.1f %.1f %.1f%n", BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()), e.m_20185_(), e.m_20186_(), e.m_20189_());
        return true;
    }
    public List<? extends Player> m_6907_() { return m_6443_(Player.class, null, e -> true); }
    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> p) {
        List<T> r = new ArrayList<>();
        // Entities match by their position alone here, whereas the game matches them by their
        // bounding box touching the box.
        for (Entity e : entities)
            if (c.isInstance(e) && !e.m_213877_() && (box == null || box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_())) && p.test(c.cast(e))) r.add(c.cast(e));
        return r;
    }
}

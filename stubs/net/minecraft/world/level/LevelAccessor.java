// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
    boolean m_5776_();
    MinecraftServer m_7654_();
    LevelData m_6106_();
    RandomSource m_213780_();
    default RandomSource getRandom() { return m_213780_(); }
    default long m_8044_() { return m_6106_().m_6792_(); }
    default Difficulty m_46791_() { return m_6106_().m_5472_(); }
    RegistryAccess m_9598_();
    Holder<Biome> m_204166_(BlockPos pos);
    ChunkAccess m_46865_(BlockPos pos);
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    int m_6924_(Heightmap.Types type, int x, int z);
    default int getHeight(Heightmap.Types type, int x, int z) { return m_6924_(type, x, z); }
    /**
     * Any non-air block above, glass or a torch included, hides the sky here. The game instead
     * asks for full sky light at the position.
     */
    default boolean m_45527_(BlockPos p) { return p.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, p.m_123341_(), p.m_123343_()); }
    default boolean canSeeSky(BlockPos p) { return m_45527_(p); }
    /** Sky light only: 15 under open sky by day, 4 by night, 0 under cover. */
    default int m_7146_(BlockPos p) { long t = m_8044_() % 24000; return m_45527_(p) ? t > 13000 && t < 23000 ? 4 : 15 : 0; }
    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    boolean m_7967_(Entity entity);
    List<? extends Player> m_6907_();
    <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> p);
    default Player m_5788_(double x, double y, double z, double d, Predicate<Entity> p) {
        Player best = null; double bd = d < 0 ? Double.MAX_VALUE : d * d;
        for (Player pl : m_6907_()) {
            double dx = pl.m_20185_() - x, dy = pl.m_20186_() - y, dz = pl.m_20189_() - z, dd = dx * dx + dy * dy + dz * dz;
            if (dd < bd && (p == null || p.test(pl))) { best = pl; bd = dd; }
        }
        return best;
    }
    default Player m_45924_(double x, double y, double z, double d, boolean noCreative) {
        return m_5788_(x, y, z, d, e -> !e.m_5833_() && !(noCreative && ((Player) e).m_7500_()));
    }
    default Player m_45930_(Entity e, double d) { return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), d, false); }
    default Player m_45941_(TargetingConditions c, double x, double y, double z) { return m_5788_(x, y, z, -1, e -> c.m_26885_(null, (Player) e)); }
}

// Stand-in for the host (net.minecraft.world.level.block.state), written for this project.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** What a block does; the defaults are those of a plain full block. */
public abstract class BlockBehaviour {
    public final Properties properties;
    public final boolean hasCollision, randomTicks;
    protected BlockBehaviour(Properties p) { properties = p; hasCollision = p.hasCollision; randomTicks = p.randomTicks; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState now, boolean moving) {}
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { return false; }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213898_(state, level, pos, random); }
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }
    /**
     * Only air can be replaced here. The game uses the state's replaceable flag, which water has
     * too, and refuses when the player holds this block's item.
     */
    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) { return state.m_60795_(); }
    public BlockState m_6843_(BlockState state, Rotation rot) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public boolean m_7278_(BlockState state) { return false; }
    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }
    /**
     * Always 15 here, whereas the game gives full opacity only to solid-render blocks, and
     * otherwise 0 or 1 depending on whether sky light passes down.
     */
    public int m_7753_(BlockState state, BlockGetter getter, BlockPos pos) { return 15; }
    /**
     * Always false here, whereas the game passes sky light down through blocks with no full shape
     * and no fluid.
     */
    public boolean m_7420_(BlockState state, BlockGetter getter, BlockPos pos) { return false; }
    public boolean m_6104_(BlockState state, BlockState other, Direction side) { return false; }
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }
    public VoxelShape m_5909_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext ctx) { return hasCollision ? m_5940_(state, getter, pos, ctx) : Shapes.m_83040_(); }

    public interface StatePredicate { boolean test(BlockState state, BlockGetter getter, BlockPos pos); }

    public static class Properties {
        MapColor mapColor;
        SoundType sound = SoundType.f_56742_;
        float destroyTime, explosionResistance, speedFactor = 1;
        boolean hasCollision = true, randomTicks, canOcclude = true, requiresTool;
        ToIntFunction<BlockState> light = s -> 0;
        /**
         * Every block conducts redstone by default here, whereas the game's default asks for a
         * full-block collision shape.
         */
        StatePredicate redstoneConductor = (s, g, p) -> true, postProcess = (s, g, p) -> false, emissive = (s, g, p) -> false;
        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        public Properties m_60918_(SoundType s) { sound = s; return this; }
        public Properties m_60913_(float time, float resistance) { destroyTime = time; explosionResistance = resistance; return this; }
        public Properties m_60956_(float f) { speedFactor = f; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60977_() { randomTicks = true; return this; }
        public Properties m_60999_() { requiresTool = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> f) { light = f; return this; }
        public Properties m_60924_(StatePredicate p) { redstoneConductor = p; return this; }
        public Properties m_60982_(StatePredicate p) { postProcess = p; return this; }
        public Properties m_60991_(StatePredicate p) { emissive = p; return this; }
    }
}

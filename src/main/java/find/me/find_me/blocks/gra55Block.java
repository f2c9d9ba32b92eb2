/*
 * A block with zero strength, no collision, no occlusion and no light blocking, which lets
 * skylight through and does not conduct redstone. Faces between two adjacent copies are hidden, so
 * a patch of these blocks renders as one volume, and its m_5909_ shape is empty.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class gra55Block extends Block {
    public gra55Block() {
        // The false predicate passed to m_60924_ keeps the block from conducting redstone despite
        // being a full cube in the world.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283784_).m_60918_(SoundType.f_56740_)
                .m_60913_(0.0f, 0.0f).m_60955_().m_60910_()
                .m_60924_((bs,br,bp)->false)
        );
    }

    @Override
    public boolean m_6104_(@NotNull BlockState state, BlockState adjacentBlockState, @NotNull Direction side) {
        // Faces are skipped only against another block of this same type; any other neighbour
        // falls back to the base check.
        return adjacentBlockState.m_60734_() == this ? true : super.m_6104_(state, adjacentBlockState, side);
    }

    /**
     * Returning true lets skylight pass straight through, which fits the light-blocking value of 0
     * below.
     */
    @Override
    public boolean m_7420_(@NotNull BlockState state, @NotNull BlockGetter reader, @NotNull BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
        return 0;
    }

    @Override
    @NotNull
    public VoxelShape m_5909_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // Returns an empty shape for this query at every state and position.
        return Shapes.m_83040_();
    }
}

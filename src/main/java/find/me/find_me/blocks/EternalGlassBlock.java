/*
 * A plain block whose collision shape is Shapes.m_83040_ whatever the state or context. Its
 * m_6104_ treats a neighbour of the same block as a match. m_7420_ returns true and m_7753_
 * returns 0, and the property chain passes a predicate that returns false for every state, getter
 * and position.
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

public class EternalGlassBlock extends Block {
    public EternalGlassBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60918_(SoundType.f_56744_)
                .m_60913_(0.5f, 5f)
                .m_60956_(0.8f)
                .m_60955_()
                .m_60924_((bs, br, bp) -> false));
    }

    @Override
    public boolean m_6104_(@NotNull BlockState state, BlockState adjacentBlockState, @NotNull Direction side) {
        // Returns true at once when the neighbour is this same block instance; for any other
        // neighbour, the superclass decides for that side.
        return adjacentBlockState.m_60734_() == this || super.m_6104_(state, adjacentBlockState, side);
    }

    @Override
    public boolean m_7420_(@NotNull BlockState state, @NotNull BlockGetter reader, @NotNull BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
        return 0;
    }

    @Override
    public @NotNull VoxelShape m_5909_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // One fixed shape for all arguments, so neither the state nor the collision context
        // changes the result.
        return Shapes.m_83040_();
    }
}

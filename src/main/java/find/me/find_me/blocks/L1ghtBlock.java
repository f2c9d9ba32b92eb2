package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * A block with a constant 10 passed to m_60953_ and m_60955_ in its properties. Its collision
 * shape is Shapes.m_83040_ for every state. It lets m_6864_ accept a placement context unless the
 * held item is its own.
 */
public class L1ghtBlock extends Block {
	public L1ghtBlock() {
		super(BlockBehaviour.Properties
				.m_284310_()
				.m_284180_(MapColor.f_283832_)
				.m_60913_(0f, 10f)
				.m_60953_(s -> 10)
				.m_60956_(0.8f)
				.m_60955_());
	}

	@Override
	public int m_7753_(@NotNull BlockState state, @NotNull BlockGetter worldIn, @NotNull BlockPos pos) {
		return 15;
	}

	@Override
	public @NotNull VoxelShape m_5909_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
		// The same shape whatever the state or context.
		return Shapes.m_83040_();
	}

	@Override
	public boolean m_6864_(@NotNull BlockState state, BlockPlaceContext context) {
		// True whenever the item in the context is anything other than this block's own item.
		// Holding this block's item gives false; holding any other item gives true.
		return context.m_43722_().m_41720_() != this.m_5456_();
	}
}

/*
 * A plain block with properties fixed in the constructor: 3.5 and 10 passed to m_60913_, 0.8
 * passed to m_60956_, and m_60999_ added.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class EternalSandstoneBlock extends Block {
	public EternalSandstoneBlock() {
		super(BlockBehaviour.Properties
				.m_284310_()
				.m_284180_(MapColor.f_283832_)
				.m_60918_(SoundType.f_56742_)
				.m_60999_()
				.m_60913_(3.5f, 10f)
				.m_60956_(0.8f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}

/*
 * A FallingBlock subclass; whatever it does beyond the constructor properties and m_7753_ comes
 * from FallingBlock, since those are all it defines.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class EternalSandBlock extends FallingBlock {
	public EternalSandBlock() {
		super(BlockBehaviour.Properties
				.m_284310_()
				.m_284180_(MapColor.f_283832_)
				.m_60918_(SoundType.f_56746_)
				.m_60913_(1f, 1f)
				.m_60956_(0.8f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}

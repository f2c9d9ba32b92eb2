/*
 * A plain block with properties fixed in the constructor: 8 and 24 passed to m_60913_, sound type
 * f_56742_, and m_60999_ added.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class EternalOreBlock extends Block {
	public EternalOreBlock() {
		super(BlockBehaviour.Properties
				.m_284310_()
				.m_284180_(MapColor.f_283889_)
				.m_60913_(8f, 24f)
				.m_60918_(SoundType.f_56742_)
				.m_60999_());
	}

	/**
	 * The only override: m_7753_ returns 15 for every state and position.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}

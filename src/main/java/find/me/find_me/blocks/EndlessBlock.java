/*
 * EndlessBlock is a plain block with no state or entity: its properties pass the extreme values
 * 1e20f and 1e19f to m_60913_, and m_7753_ returns a constant.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class EndlessBlock extends Block {
    public EndlessBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(1e20f, 1e19f)
        );
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Returns 15 for every state and position, the same value DataBaseBlock uses.
        return 15;
    }
}

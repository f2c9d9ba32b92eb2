/*
 * A plain ore-like block with strength 4.0 and resistance 14.0 that requires a suitable tool.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ShatteredQuartzOreBlock extends Block {
    /**
     * Hardness and blast resistance come from the pair passed to m_60913_.
     */
    public ShatteredQuartzOreBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60913_(4.0f, 14.0f)
            .m_60918_(SoundType.f_56742_)
            .m_60999_());
    }

    @Override
    public int m_7753_(BlockState bs, BlockGetter br, BlockPos bp) {return 15;}
}

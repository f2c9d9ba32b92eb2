/*
 * A block with zero strength and no collision that any other block can be placed into, while
 * placing another copy of itself is refused.
 */
package find.me.find_me.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public class NoneBlock extends Block {

    public NoneBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(0f, 0f)
                .m_60910_());
    }

    @Override
    public int m_7753_(@NotNull BlockState bs, @NotNull BlockGetter br, @NotNull BlockPos bp) {return 15;}

    /**
     * Compares the item being placed with this block's own item: any other item replaces it, the
     * same item returns false and cannot.
     */
    @Override
    public boolean m_6864_(@NotNull BlockState state, BlockPlaceContext context) {
        return context.m_43722_().m_41720_() != m_5456_();
    }
}

package find.me.find_me.blocks.entity;

import find.me.find_me.data.entities.FindMeModBlockEntities;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The entries live in the persistent data ("Type0", "Stars0", ...), so as a Container it holds no
 * items and DataBaseBlock's drop and comparator reads find it empty.
 */
public class DataBaseBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] stacks = new ItemStack[0];

    public DataBaseBlockEntity(BlockPos pos, BlockState state) {
        super(FindMeModBlockEntities.DATA_BASE.get(), pos, state);
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return stacks.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return stacks[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }
}

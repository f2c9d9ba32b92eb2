package find.me.find_me.world.gui;

import find.me.find_me.blocks.entity.EntryMakerBlockEntity;
import find.me.find_me.data.FindMeMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu of the entry maker. Slot 0 takes the sound recording and slot 1 the photograph; both are
 * kept by the EntryMakerBlockEntity at blockX, blockY, blockZ, which EntryMakerBlock.openGUI sets
 * before the menu is built. x, y and z are the position sent in the buffer, the player's.
 */
public class CreateEntryMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public final static HashMap<String, Object> guistate = new HashMap<>();
    public static int blockX, blockY, blockZ;
    public final Level world;
    public final Player entity;
    public int x, y, z;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private final BlockPos blockPos;

    public CreateEntryMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FindMeMenu.CREATE_ENTRY.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        if (extraData != null) {
            BlockPos pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
        // Without a block entity at the stored position the slots get a detached one, so the
        // screen still finds slots 0 and 1.
        this.blockPos = new BlockPos(blockX, blockY, blockZ);
        Container container = world.m_7702_(blockPos) instanceof EntryMakerBlockEntity entryMaker ? entryMaker : new EntryMakerBlockEntity(blockPos, world.m_8055_(blockPos));
        this.customSlots.put(0, this.m_38897_(new Slot(container, 0, 148, 11)));
        this.customSlots.put(1, this.m_38897_(new Slot(container, 1, 148, 38)));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                this.m_38897_(new Slot(inv, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
        for (int column = 0; column < 9; column++)
            this.m_38897_(new Slot(inv, column, 8 + column * 18, 142));
    }

    /**
     * Open while the player stays within 8 blocks of the entry maker.
     */
    @Override
    public boolean m_6875_(Player player) {
        return player.m_20183_().m_123314_(this.blockPos, 8);
    }

    /**
     * Shift-clicking is not supported; items are placed into the two slots by hand.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }
}

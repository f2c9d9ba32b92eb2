package find.me.find_me.world.gui;

import find.me.find_me.data.FindMeMenu;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu of the data base screen. It has no slots; x, y and z are the data base block, read from the
 * position DataBaseBlock.openGUI writes into the buffer.
 */
public class DataBaseGUIMenu extends AbstractContainerMenu {
    public final static HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;

    public DataBaseGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FindMeMenu.DATA_BASE_GUI.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        if (extraData != null) {
            BlockPos pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
    }

    /**
     * Open while the player stays within 8 blocks of the data base.
     */
    @Override
    public boolean m_6875_(Player player) {
        return player.m_20183_().m_123314_(new BlockPos(x, y, z), 8);
    }

    /**
     * There are no slots, so shift-clicking moves nothing.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}

package find.me.find_me.network;

import find.me.find_me.client.gui.CreateEntryLeave;
import find.me.find_me.world.gui.CreateEntryMenu;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * The create button of CreateEntryScreen. Only the button and position travel: the server takes
 * the two items from its own copy of the sender's CreateEntryMenu, not from the client.
 */
public class CreateEntryButtonNetwork {
    private final int buttonID, x, y, z;

    public CreateEntryButtonNetwork(FriendlyByteBuf buffer) {
        this.buttonID = buffer.readInt();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
    }

    /**
     * slot1 and slot2 are the items the client sees; they are not sent.
     */
    public CreateEntryButtonNetwork(int buttonID, int x, int y, int z, ItemStack slot1, ItemStack slot2) {
        this.buttonID = buttonID;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void buffer(CreateEntryButtonNetwork message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.buttonID);
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
    }

    public static void handler(CreateEntryButtonNetwork message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) handleButtonAction(sender, message.buttonID, message.x, message.y, message.z, slotItem(sender, 0), slotItem(sender, 1));
        });
        context.setPacketHandled(true);
    }

    /**
     * Empty when the player's open menu has no such slot.
     */
    private static ItemStack slotItem(Player player, int slot) {
        if (player.f_36096_ instanceof Supplier<?> supplier && supplier.get() instanceof Map<?, ?> slots && slots.get(slot) instanceof Slot itemSlot) {
            return itemSlot.m_7993_();
        }
        return ItemStack.f_41583_;
    }

    /**
     * Button 0 files a new entry into the data base below x, y, z from the two items.
     */
    public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, ItemStack slot1, ItemStack slot2) {
        if (buttonID == 0) {
            CreateEntryLeave.entryLeave(entity, CreateEntryMenu.guistate, x, y, z, slot1, slot2);
        }
    }
}

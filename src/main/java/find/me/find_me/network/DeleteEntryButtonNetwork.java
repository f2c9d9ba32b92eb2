package find.me.find_me.network;

import find.me.find_me.client.gui.CreateEntryLeave;
import find.me.find_me.world.gui.CreateEntryMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * The delete button of CreateEntryScreen. The slot number is read from the "text:delete" box in
 * CreateEntryMenu.guistate, so only the button and position travel.
 */
public class DeleteEntryButtonNetwork {
    private final int buttonID, x, y, z;

    public DeleteEntryButtonNetwork(FriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public DeleteEntryButtonNetwork(int buttonID, int x, int y, int z) {
        this.buttonID = buttonID;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void buffer(DeleteEntryButtonNetwork message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.buttonID);
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
    }

    public static void handler(DeleteEntryButtonNetwork message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) handleButtonAction(sender, message.buttonID, message.x, message.y, message.z);
        });
        context.setPacketHandled(true);
    }

    /**
     * Button 1 removes the entry typed into the delete box from the data base below x, y, z.
     */
    public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
        if (buttonID == 1) {
            CreateEntryLeave.entryDelete(entity, CreateEntryMenu.guistate, x, y, z);
        }
    }
}

package find.me.find_me.network;

import find.me.find_me.client.gui.EntryButtonsGUI;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * A button of DataBaseGUIScreen. The screen runs handleButtonAction on its own side and sends
 * nothing; a message that reaches the server runs the same action for its sender.
 */
public class DataBaseButtonNetwork {
    private final int buttonID, x, y, z;

    public DataBaseButtonNetwork(FriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public DataBaseButtonNetwork(int buttonID, int x, int y, int z) {
        this.buttonID = buttonID;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void buffer(DataBaseButtonNetwork message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.buttonID);
        buffer.writeInt(message.x);
        buffer.writeInt(message.y);
        buffer.writeInt(message.z);
    }

    public static void handler(DataBaseButtonNetwork message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) handleButtonAction(sender, message.buttonID, message.x, message.y, message.z);
        });
        context.setPacketHandled(true);
    }

    /**
     * Ids 0 to 5 show the entry stored in that slot of the data base at x, y, z, 6 opens the
     * selected entry's photo and 7 plays its sound recording.
     */
    public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
        if (buttonID >= 0 && buttonID <= 5) {
            EntryButtonsGUI.entryButton(buttonID, entity, x, y, z);
        } else if (buttonID == 6) {
            EntryButtonsGUI.photoButton(entity, x, y, z);
        } else if (buttonID == 7) {
            EntryButtonsGUI.soundButton(entity, x, y, z);
        }
    }
}

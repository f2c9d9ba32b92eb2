/*
 * The buffer constructor reads three ints and passes them to the field constructor, and buffer
 * writes them back in the same order. On arrival, the handler copies them into CreateEntryMenu's
 * static position on the client only.
 */
package find.me.find_me.network;

import find.me.find_me.world.gui.CreateEntryMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the entry maker position that EntryMakerBlock.openGUI stores in CreateEntryMenu's
 * static fields on the server, so a client reads the same block in CreateEntryScreen.
 */
public class CreateEntryNetwork {
    private final int blockX, blockY, blockZ;

    public CreateEntryNetwork(FriendlyByteBuf buffer) {
        // Java evaluates the arguments left to right, so the reads match the blockX, blockY,
        // blockZ order of buffer.
        this(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public CreateEntryNetwork(int blockX, int blockY, int blockZ) {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
    }

    public static void buffer(CreateEntryNetwork message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.blockX);
        buffer.writeInt(message.blockY);
        buffer.writeInt(message.blockZ);
    }

    public static void handler(CreateEntryNetwork message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // A copy that reaches the server is ignored, so this packet never changes the server's
            // stored position.
            if (!context.getDirection().getReceptionSide().isServer()) {
                CreateEntryMenu.blockX = message.blockX;
                CreateEntryMenu.blockY = message.blockY;
                CreateEntryMenu.blockZ = message.blockZ;
            }
        });
        // The packet is marked handled on both sides, including when it is ignored.
        context.setPacketHandled(true);
    }
}

/*
 * Sent to the server to store one entry in a block entity's persistent data. The entry is made of
 * eight fields held under keys built from a field name plus a slot number, and it is addressed by
 * block coordinates and that slot. Encode writes twelve values in a fixed order: four ints, two
 * strings, a float, two strings, an int, a double and a boolean. Decode reads them back in the
 * same order, and the order of the constructor parameters must match. DataBaseDeleteEntryPacket
 * uses the same eight key prefixes.
 */
package find.me.find_me.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class DataBaseEntryPacket {
    private final int x;
    private final int y;
    private final int z;
    private final int dataSlot;
    private final String type;
    private final String sound;
    private final float pitch;
    private final String photoTexture;
    private final String photoEntity;
    private final int photoQuality;
    private final double stars;
    private final boolean mismatch;

    public DataBaseEntryPacket(int x, int y, int z, int dataSlot, String type, String sound, float pitch, String photoTexture, String photoEntity, int photoQuality, double stars, boolean mismatch)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dataSlot = dataSlot;
        this.type = type;
        this.sound = sound;
        this.pitch = pitch;
        this.photoTexture = photoTexture;
        this.photoEntity = photoEntity;
        this.photoQuality = photoQuality;
        this.stars = stars;
        this.mismatch = mismatch;
    }

    public static void encode(DataBaseEntryPacket msg, FriendlyByteBuf buf)
    {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.dataSlot);
        buf.m_130070_(msg.type);
        buf.m_130070_(msg.sound);
        buf.writeFloat(msg.pitch);
        buf.m_130070_(msg.photoTexture);
        buf.m_130070_(msg.photoEntity);
        buf.writeInt(msg.photoQuality);
        buf.writeDouble(msg.stars);
        buf.writeBoolean(msg.mismatch);
    }

    public static DataBaseEntryPacket decode(FriendlyByteBuf buf)
    {
        // Arguments are evaluated from left to right, so each read lines up with the matching
        // write in encode. Adding a field means adding it at the same position in encode, decode
        // and the constructor.
        return new DataBaseEntryPacket(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.m_130277_(),
                buf.m_130277_(), buf.readFloat(), buf.m_130277_(), buf.m_130277_(), buf.readInt(), buf.readDouble(), buf.readBoolean());
    }

    public static void handle(DataBaseEntryPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            ServerPlayer sender = context.getSender();
            // Storing happens only when the packet was received on the server, the sender exists,
            // and the sender's value measured against the block centre is at most 64.0. If any of
            // these checks fails, the packet is still marked handled.
            if(sender != null && context.getDirection().getReceptionSide().isServer() && sender.m_20275_(msg.x + 0.5D, msg.y + 0.5D, msg.z + 0.5D) <= 64.0D)
            {
                BlockEntity blockEntity = sender.m_284548_().m_7702_(BlockPos.m_274561_(msg.x, msg.y, msg.z));
                if (blockEntity != null)
                {
                    int slot = msg.dataSlot;

                    // Each field goes under its own key, with the slot number appended. For
                    // example, slot 3 writes "Type3", "Sound3", "Pitch3" and so on. Writing the
                    // same slot again stores the new values under the same keys.
                    blockEntity.getPersistentData().m_128359_("Type" + slot, msg.type);
                    blockEntity.getPersistentData().m_128359_("Sound" + slot, msg.sound);
                    blockEntity.getPersistentData().m_128350_("Pitch" + slot, msg.pitch);
                    blockEntity.getPersistentData().m_128359_("PhotoTexture" + slot, msg.photoTexture);
                    blockEntity.getPersistentData().m_128359_("PhotoEntity" + slot, msg.photoEntity);
                    blockEntity.getPersistentData().m_128405_("PhotoQuality" + slot, msg.photoQuality);
                    blockEntity.getPersistentData().m_128347_("Stars" + slot, msg.stars);
                    blockEntity.getPersistentData().m_128379_("Mismatch" + slot, msg.mismatch);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

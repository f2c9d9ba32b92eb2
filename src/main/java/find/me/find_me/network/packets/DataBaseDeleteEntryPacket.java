/*
 * Sent to the server with a block position and a slot number. It applies the same call to eight
 * keys in the block entity's persistent data, each key being a field prefix followed by the slot.
 * It uses the same key names that DataBaseEntryPacket writes, so it acts on exactly the set of
 * values stored for that slot. Nothing happens when the packet has no sender, when the position
 * check fails, or when there is no block entity at that position.
 */
package find.me.find_me.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class DataBaseDeleteEntryPacket {
    private final int x;
    private final int y;
    private final int z;
    private final int dataSlot;

    public DataBaseDeleteEntryPacket(int x, int y, int z, int dataSlot)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dataSlot = dataSlot;
    }

    public static void encode(DataBaseDeleteEntryPacket msg, FriendlyByteBuf buf)
    {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.dataSlot);
    }

    public static DataBaseDeleteEntryPacket decode(FriendlyByteBuf buf)
    {
        return new DataBaseDeleteEntryPacket(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(DataBaseDeleteEntryPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            ServerPlayer sender = context.getSender();
            // The sender's value is measured against the block centre, each coordinate plus 0.5;
            // for example, a block at (10, 64, -3) is measured at (10.5, 64.5, -2.5). The action
            // runs only when the result is at most 64.0.
            if(sender != null && sender.m_20275_(msg.x + 0.5D, msg.y + 0.5D, msg.z + 0.5D) <= 64.0D)
            {
                BlockEntity blockEntity = sender.m_284548_().m_7702_(BlockPos.m_274561_(msg.x, msg.y, msg.z));
                if (blockEntity != null)
                {
                    int slot = msg.dataSlot;

                    // The slot is appended as a decimal number, so slot 2 gives keys such as
                    // "Type2" and "Stars2". Values for other slots are left untouched.
                    blockEntity.getPersistentData().m_128473_("Type" + slot);
                    blockEntity.getPersistentData().m_128473_("Sound" + slot);
                    blockEntity.getPersistentData().m_128473_("Pitch" + slot);
                    blockEntity.getPersistentData().m_128473_("PhotoTexture" + slot);
                    blockEntity.getPersistentData().m_128473_("PhotoEntity" + slot);
                    blockEntity.getPersistentData().m_128473_("PhotoQuality" + slot);
                    blockEntity.getPersistentData().m_128473_("Stars" + slot);
                    blockEntity.getPersistentData().m_128473_("Mismatch" + slot);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Carries a message string, a no-paper flag and a line count to the client, which passes all three
 * to UnlockHandler.showPaper. The fields are written and read in the order string, boolean, int.
 */
package find.me.find_me.network.packets;

import find.me.find_me.handlers.UnlockHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DocumentPacket {
    private final String message;
    private final boolean noPaper;
    private final int lines;

    public DocumentPacket(String message, boolean noPaper, int lines)
    {
        this.message = message;
        this.noPaper = noPaper;
        this.lines = lines;
    }

    public static void encode(DocumentPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130070_(msg.message);
        buf.writeBoolean(msg.noPaper);
        buf.writeInt(msg.lines);
    }

    public static DocumentPacket decode(FriendlyByteBuf buf)
    {
        return new DocumentPacket(buf.m_130277_(), buf.readBoolean(), buf.readInt());
    }

    public static void handle(DocumentPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            // The handler acts only when the packet is received on the client; on the server it is
            // just marked handled.
            if(!context.getDirection().getReceptionSide().isServer())
            {
                UnlockHandler.showPaper(msg.message, msg.noPaper, msg.lines);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

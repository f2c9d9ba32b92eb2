/*
 * Tells the client to play a named sound at a given volume, with an optional loop flag, through
 * SoundManager.createAndPlaySound. Encode writes the id, then the volume, then the flag.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.sounds.SoundManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CustomSoundPacket {
    private final String sound_id;
    private final float volume;
    private final boolean looping;

    public CustomSoundPacket(String sound_id, float volume, boolean looping)
    {
        this.sound_id = sound_id;
        this.volume = volume;
        this.looping = looping;
    }

    public static void encode(CustomSoundPacket msg, FriendlyByteBuf buf)
    {
        buf.m_130070_(msg.sound_id);
        buf.writeFloat(msg.volume);
        buf.writeBoolean(msg.looping);
    }

    public static CustomSoundPacket decode(FriendlyByteBuf buf)
    {
        // Java evaluates arguments from left to right, so the reads run in the same order as the
        // writes in encode; reordering the constructor parameters would misread the buffer.
        return new CustomSoundPacket(buf.m_130277_(), buf.readFloat(), buf.readBoolean());
    }

    public static void handle(CustomSoundPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        final NetworkEvent.Context context = ctx.get();

        ctx.get().enqueueWork(()->
        {
            if(!context.getDirection().getReceptionSide().isServer())
            {
                SoundManager.createAndPlaySound(msg.sound_id, msg.volume, msg.looping);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

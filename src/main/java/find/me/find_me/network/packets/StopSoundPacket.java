/*
 * Carries one sound id to the client, which stops every entry in the sound manager's list whose id
 * matches. encode and decode move the single string in the same order.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.sounds.Sound;
import find.me.find_me.api.sounds.SoundManager;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class StopSoundPacket {
   private final String sound_id;

   public StopSoundPacket(String sound_id) {
      this.sound_id = sound_id;
   }

   public static void encode(StopSoundPacket msg, FriendlyByteBuf buf) {
      buf.m_130070_(msg.sound_id);
   }

   public static StopSoundPacket decode(FriendlyByteBuf buf) {
      return new StopSoundPacket(buf.m_130277_());
   }

   public static void handle(StopSoundPacket msg, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      ctx.get().enqueueWork(() -> {
         // The queued task acts only when the receiving side is not the server. Objects.equals
         // also matches duplicate entries, so all sounds sharing an id are stopped.
         if (!context.getDirection().getReceptionSide().isServer()) {
            for (Sound sound : SoundManager.sounds) {
               if (Objects.equals(sound.id, msg.sound_id)) {
                  sound.stop();
               }
            }
         }

      });
      // The packet is marked handled at once, before the queued task has run.
      ctx.get().setPacketHandled(true);
   }
}

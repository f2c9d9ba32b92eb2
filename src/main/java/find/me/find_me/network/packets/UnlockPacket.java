/*
 * Tells the client to unlock or lock an entry by id, optionally with text, and optionally to
 * switch menu. The constructors fill in defaults: text "" and changeMenu -1, which means leave the
 * menu alone. Fields travel in the order id, text, unlock, changeMenu. decode passes them back
 * through the (id, text, unlock, changeMenu) constructor, so that constructor's argument order
 * must stay in step with encode.
 */
package find.me.find_me.network.packets;

import find.me.find_me.handlers.UnlockHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UnlockPacket {
   private final String id;
   private final boolean unlock;
   private final int changeMenu;
   private final String text;

   public UnlockPacket(String id, boolean unlock, int changeMenu) {
      this.id = id;
      this.unlock = unlock;
      this.changeMenu = changeMenu;
      this.text = "";
   }

   public UnlockPacket(String id, String text, boolean unlock, int changeMenu) {
      this.id = id;
      this.unlock = unlock;
      this.changeMenu = changeMenu;
      this.text = text;
   }

   public UnlockPacket(String id, String text, boolean unlock) {
      this.id = id;
      this.unlock = unlock;
      this.changeMenu = -1;
      this.text = text;
   }

   public UnlockPacket(String id, boolean unlock) {
      this.id = id;
      this.unlock = unlock;
      this.changeMenu = -1;
      this.text = "";
   }

   public static void encode(UnlockPacket msg, FriendlyByteBuf buf) {
      buf.m_130070_(msg.id);
      buf.m_130070_(msg.text);
      buf.writeBoolean(msg.unlock);
      buf.writeInt(msg.changeMenu);
   }

   public static UnlockPacket decode(FriendlyByteBuf buf) {
      return new UnlockPacket(buf.m_130277_(), buf.m_130277_(), buf.readBoolean(), buf.readInt());
   }

   public static void handle(UnlockPacket msg, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      ctx.get().enqueueWork(() -> {
         if (!context.getDirection().getReceptionSide().isServer()) {
            // Unlocking passes the text along, while locking uses only the id, so any text is
            // ignored there.
            if (msg.unlock) {
               UnlockHandler.unlock(msg.id, msg.text);
            } else {
               UnlockHandler.lock(msg.id);
            }

            // The lock or unlock always runs first and the menu change second. For example,
            // changeMenu 2 on an unlock does both, in that order.
            if (msg.changeMenu != -1) {
               UnlockHandler.changeMenu(msg.changeMenu);
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }
}

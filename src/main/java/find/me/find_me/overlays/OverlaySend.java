/*
 * Server-side helpers that wrap an overlay and the wholeScreen flag in an OverlayPacket and send
 * it to one player through the mod's network channel. One overload takes an Overlay and the other
 * a ServerOverlay.
 */
package find.me.find_me.overlays;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.OverlayPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class OverlaySend {
   public static void sendOverlay(ServerPlayer player, Overlay overlay, boolean wholeScreen) {
      NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
         return player;
      }), new OverlayPacket(overlay, wholeScreen));
   }

   public static void sendOverlay(ServerPlayer player, ServerOverlay overlay, boolean wholeScreen) {
      NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> {
         return player;
      }), new OverlayPacket(overlay, wholeScreen));
   }
}

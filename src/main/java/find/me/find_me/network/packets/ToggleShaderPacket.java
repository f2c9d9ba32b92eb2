/*
 * Sends a shader name and an on/off flag. The receiving client looks the shader up by name and
 * sets its state to the flag. decode must read the string before the boolean, as encode writes
 * them.
 */
package find.me.find_me.network.packets;

import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ToggleShaderPacket {
   private final String name;
   private final boolean toggle;

   public ToggleShaderPacket(String name, boolean toggle) {
      this.name = name;
      this.toggle = toggle;
   }

   public static void encode(ToggleShaderPacket msg, FriendlyByteBuf buf) {
      buf.m_130070_(msg.name);
      buf.writeBoolean(msg.toggle);
   }

   public static ToggleShaderPacket decode(FriendlyByteBuf buf) {
      return new ToggleShaderPacket(buf.m_130277_(), buf.readBoolean());
   }

   public static void handle(ToggleShaderPacket msg, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      ctx.get().enqueueWork(() -> {
         if (!context.getDirection().getReceptionSide().isServer()) {
            Shader shader = ShaderManager.getShader(msg.name);
            // A name the manager does not know gives null, and the packet then has no effect.
            if (shader != null) {
               shader.setState(msg.toggle);
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }
}

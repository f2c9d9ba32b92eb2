/*
 * Drops entity-interaction packets on the server while the sending player is in a cutscene. The
 * handleInteract hook reads the player held by the shadowed f_9743_ field. It then checks that
 * player's capability flag and cancels before vanilla processes the packet.
 */
package find.me.find_me.mixins.server.player;

import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public class ServerGamePacketListenerMixin
{
    @Shadow public ServerPlayer f_9743_;

    @Inject(method = "handleInteract", at = @At("HEAD"), cancellable = true)
    private void find_me$noInteraction(ServerboundInteractPacket p_143655_, CallbackInfo ci)
    {
        // A missing capability falls back to a default PlayerVariables, so the check then uses its
        // default Cutscene value.
        FindMePlayerVariables.PlayerVariables playerVar = f_9743_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY,null).orElse(new FindMePlayerVariables.PlayerVariables());
        if (playerVar.Cutscene)
        {
            ci.cancel();
        }
    }
}

/*
 * Hooks the end of ServerPlayer.startSleeping so that each sleep attempt is passed to
 * NoEepyHandler.OnSleep. After that it calls m_6469_ on the player with a value obtained from
 * serverLevel() and 0.1f.
 */
package find.me.find_me.mixins.features.player;

import find.me.find_me.handlers.NoEepyHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class  ServerPlayerMixin {
    @Shadow
    public abstract ServerLevel serverLevel();

    @Inject(method = "startSleeping", at = @At("TAIL"), cancellable = true)
    private void checkSleep(@NotNull CallbackInfo callbackInfo) {
        // The cast through Object is needed because the mixin class is not a ServerPlayer subtype
        // at compile time.
        final ServerPlayer player = (ServerPlayer)(Object)this;
        if(player != null) {
            NoEepyHandler.OnSleep(player);
            player.m_6469_(serverLevel().m_269111_().m_269341_(), 0.1f);
            callbackInfo.cancel();
        }
    }
}

/*
 * Mixin into the client SoundEngine that, while the client's f_91074_ field is set, resets the
 * listener gain from the MASTER volume option during play and lowers the pitch of sounds from
 * every namespace except find_me. Both injections read the shadowed listener and options fields of
 * the engine itself.
 */
package find.me.find_me.mixins.client.engine;

import com.mojang.blaze3d.audio.Listener;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {
    @Shadow @Final private Listener f_120221_;
    @Shadow @Final private Options f_120218_;

    // Lowers the master gain slightly while a player is present
    @Inject(
            method = "play",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/Map;put(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"
            )
    )
    private void find_me$setGain(SoundInstance soundInstance, CallbackInfo ci) {
        if (Minecraft.m_91087_().f_91074_ != null) {
            // The injection runs at each Map.put call inside play, so the gain is set again for
            // every sound played rather than once.
            f_120221_.m_83745_();
            f_120221_.m_83737_(f_120218_.m_92147_(SoundSource.MASTER) - 0.1f);
        }
    }

    // Lowers the pitch of all sounds outside the find_me namespace
    @Inject(
            method = "calculatePitch",
            at = @At(
                    value = "HEAD"
            ),
            cancellable = true
    )
    private void find_me$changePitch(SoundInstance soundInstance, CallbackInfoReturnable<Float> cir) {
        if (Minecraft.m_91087_().f_91074_ != null && !soundInstance.m_5891_().m_119787_().m_135827_().equals("find_me")) {
            // Setting the return value skips the vanilla calculation. For example, a pitch of 1.0
            // returns 0.9, and 0.55 drops to 0.45, which the clamp raises to 0.5. find_me sounds
            // fall through to the unmodified calculation.
            float pitch = soundInstance.m_7783_() - 0.1f;
            cir.setReturnValue(Mth.m_14036_(pitch, 0.5f, 2.0f));
        }
    }
}

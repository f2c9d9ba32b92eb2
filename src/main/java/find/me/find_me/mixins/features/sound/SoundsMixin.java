/*
 * Stops background music on the client sound manager while letting music discs play. Both the play
 * and playDelayed hooks run before vanilla and pass the sound instance to one shared check. That
 * check cancels the call when the sound's location falls under the music prefix.
 */
package find.me.find_me.mixins.features.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundManager.class)
public class SoundsMixin
{

    /**
     * A null instance returns without cancelling. Cancelling through ci only works because both
     * hooks are declared cancellable.
     */
    @Unique
    private void find_me$NoMusic(SoundInstance p_120312_, CallbackInfo ci)
    {
        if (p_120312_ == null) return;
        ResourceLocation loc = p_120312_.m_7904_();
        // Block background music but keep music discs playing
        if (loc.toString().startsWith("minecraft:music") && !loc.toString().startsWith("minecraft:music_disc"))
        {
            ci.cancel();
        }
    }

    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void getPlay(SoundInstance p_120312_, CallbackInfo ci)
    {
        find_me$NoMusic(p_120312_,ci);
    }

    @Inject(method = "playDelayed", at = @At("HEAD"), cancellable = true)
    private void getPlayDelayed(SoundInstance p_174926_, int p_174927_, CallbackInfo ci)
    {
        find_me$NoMusic(p_174926_,ci);
    }
}

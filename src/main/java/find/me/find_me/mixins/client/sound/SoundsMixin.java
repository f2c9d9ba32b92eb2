/*
 * Suppresses client sounds by cancelling SoundManager's play and playDelayed at their start, with
 * both injections handing the sound to one shared check. A sound is dropped when its location
 * matches one of two prefix rules, or when the TeleportText value of the player variables falls
 * inside one of three windows.
 */
package find.me.find_me.mixins.client.sound;

import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundManager.class)
public class SoundsMixin {
    @Unique
    private void find_me$NoMusic(final SoundInstance sound, final CallbackInfo ci) {
        // A null sound returns without cancelling, so the location and TeleportText checks are
        // skipped.
        if (sound == null) {
            return;
        }

        final ResourceLocation location = sound.m_7904_();
        // Since && binds tighter than ||, the music_disc exclusion limits only the music clause;
        // the portal-travel and TeleportText clauses cancel regardless of it.
        if (location.toString().startsWith("minecraft:music") && !location.toString().startsWith("minecraft:music_disc") || location.toString().startsWith("minecraft:block.portal.travel") || find_me$checkStartUp()) {
            ci.cancel();
        }
    }

    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void getPlay(final SoundInstance sound, final CallbackInfo ci) {
        find_me$NoMusic(sound, ci);
    }

    @Inject(method = "playDelayed", at = @At("HEAD"), cancellable = true)
    private void getPlayDelayed(final SoundInstance sound, final int delay, final CallbackInfo ci) {
        find_me$NoMusic(sound, ci);
    }

    @Unique
    private boolean find_me$checkStartUp() {
        // With f_91074_ null there is nothing to read the capability from, so only the location
        // rules can cancel.
        if (Minecraft.m_91087_().f_91074_ == null) {
            return false;
        }

        // If the capability is absent, a new PlayerVariables is built and its TeleportText is
        // tested instead.
        final FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        // The windows are 200 to 215 (200 included), 260 to 320 (both excluded), and 400 to 405
        // (both excluded); for example, 214.9 and 261 cancel, while 215 and 260 do not.
        return playerVar.TeleportText >= 200.0 && playerVar.TeleportText < 215.0 || playerVar.TeleportText > 260.0 && playerVar.TeleportText < 320.0 || playerVar.TeleportText > 400.0 && playerVar.TeleportText < 405.0;
    }
}

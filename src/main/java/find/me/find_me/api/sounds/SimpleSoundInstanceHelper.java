/*
 * Builds looping SimpleSoundInstance objects at volume 1.0 with no attenuation, for music or
 * another sound source. The pitch comes either from the stored menuProgression integer or from an
 * explicit speed argument.
 */
package find.me.find_me.api.sounds;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.handlers.ClientSideHandler;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstanceHelper extends SimpleSoundInstance {

    /**
     * Passes every argument straight to SimpleSoundInstance with no added behaviour.
     */
    public SimpleSoundInstanceHelper(SoundEvent soundEvent, SoundSource soundSource, float pVolume, float pPitch, RandomSource random, BlockPos blockPos) {
        super(soundEvent, soundSource, pVolume, pPitch, random, blockPos);
    }

    public static SimpleSoundInstance forLoopingMusic(SoundEvent soundEvent) {
        // Pitch is 0.5 + 0.25 × menuProgression, so progression 0 gives 0.5, 2 gives 1.0 and 4
        // gives 1.5. When ClientSideHandler.is3AMFaster() is true, the pitch stays at 1.0 instead.
        if (!ClientSideHandler.is3AMFaster()) {
            // The trailing arguments turn looping on with zero delay, no attenuation and a 0,0,0
            // position.
            return new SimpleSoundInstance(soundEvent.m_11660_(), SoundSource.MUSIC, 1.0f, 0.5f + 0.25f * ModProgressionFile.checkModProgressionInteger("menuProgression"), SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        } else {
            return new SimpleSoundInstance(soundEvent.m_11660_(), SoundSource.MUSIC, 1.0f, 1.0f, SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        }
    }

    public static SimpleSoundInstance forLoopingSound(SoundEvent soundEvent, SoundSource soundSource) {
        // PLAYERS sounds never take the progression pitch. They play at 1.0, as does every source
        // once is3AMFaster() is true.
        if (!ClientSideHandler.is3AMFaster() && soundSource != SoundSource.PLAYERS) {
            return new SimpleSoundInstance(soundEvent.m_11660_(), soundSource, 1.0f, 0.5f + 0.25f * ModProgressionFile.checkModProgressionInteger("menuProgression"), SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        } else {
            return new SimpleSoundInstance(soundEvent.m_11660_(), soundSource, 1.0f, 1.0f, SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        }
    }

    /**
     * speed becomes the pitch unchanged, bypassing both the progression value and the is3AMFaster
     * check.
     */
    public static SimpleSoundInstance forLoopingMusic(SoundEvent soundEvent, float speed) {
        return new SimpleSoundInstance(soundEvent.m_11660_(), SoundSource.MUSIC, 1.0f, speed, SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
    }

    public static SimpleSoundInstance forLoopingSound(SoundEvent soundEvent, SoundSource soundSource, float speed) {
        return new SimpleSoundInstance(soundEvent.m_11660_(), soundSource, 1.0f, speed, SoundInstance.m_235150_(), true, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
    }
}

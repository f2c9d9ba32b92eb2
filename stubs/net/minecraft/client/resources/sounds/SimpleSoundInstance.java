// Stand-in for the host (net.minecraft.client.resources.sounds), written for this project.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final float pitch;
    protected final boolean looping;

    /**
     * Keeps only the id, source, pitch and loop flag, while the game also stores volume, delay,
     * attenuation, position and the relative flag.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
                               int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.source = source;
        this.pitch = pitch;
        this.looping = looping;
    }

    public SimpleSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, RandomSource random, BlockPos pos) {
        this(event.m_11660_(), source, volume, pitch, random, false, 0, Attenuation.LINEAR, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, false);
    }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> event, float pitch) {
        return new SimpleSoundInstance(event.get().m_11660_(), SoundSource.MASTER, 0.25f, pitch, SoundInstance.m_235150_(), false, 0, Attenuation.NONE, 0, 0, 0, true);
    }

    public ResourceLocation m_7904_() { return location; }
    public Sound m_5891_() { return new Sound(location); }
    public SoundSource m_8070_() { return source; }
    public float m_7783_() { return pitch; }
    public boolean m_7775_() { return looping; }
}

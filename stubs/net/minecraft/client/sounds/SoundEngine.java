// Stand-in for the host (net.minecraft.client.sounds), written for this project.
package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Listener;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.util.Mth;

/** Plays sounds to no device: a looping sound keeps its place until stopped, a one-shot sound ends at once. */
public class SoundEngine {
    private final Options f_120218_;
    private final Listener f_120221_ = new Listener();
    final Map<SoundInstance, Float> instanceToChannel = new HashMap<>();

    public SoundEngine(Options options) { f_120218_ = options; }

    public void m_120312_(SoundInstance sound) {
        float pitch = m_120324_(sound);
        System.out.println("[sound client] " + sound.m_7904_());
        if (sound.m_7775_()) instanceToChannel.put(sound, pitch);
    }

    private float m_120324_(SoundInstance sound) { return Mth.m_14036_(sound.m_7783_(), 0.5F, 2.0F); }
}

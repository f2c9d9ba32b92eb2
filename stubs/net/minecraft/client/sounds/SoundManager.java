// Stand-in for the host (net.minecraft.client.sounds), written for this project.
package net.minecraft.client.sounds;

import java.util.Set;
import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final SoundEngine f_120349_;
    private final Set<SoundInstance> playing;

    public SoundManager(Options options) { f_120349_ = new SoundEngine(options); playing = f_120349_.instanceToChannel.keySet(); }

    public void m_120367_(SoundInstance sound) { f_120349_.m_120312_(sound); }

    /** Plays the sound after that many ticks: the stand-in's sounds take no time, so it plays at once. */
    public void m_120369_(SoundInstance sound, int delay) { f_120349_.m_120312_(sound); }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
        System.out.println("[sound client] stop " + sound.m_7904_());
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        // A null id stops nothing here, while the game then stops every sound of the source, or
        // every sound when the source is null too.
        playing.removeIf(s -> s.m_7904_().equals(id) && (source == null || s.m_8070_() == source));
        System.out.println("[sound client] stop " + id);
    }

    public void m_120405_() {
        playing.clear();
        System.out.println("[sound client] stop all");
    }

    public void m_120358_(SoundSource source, float volume) {}
}

// Stand-in for the host (net.minecraft.client.sounds), written for this project.
package net.minecraft.client.sounds;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    /** Looping sounds keep playing until stopped; one-shot sounds end at once (no audio is played). */
    private final Set<SoundInstance> playing = new HashSet<>();

    public void m_120367_(SoundInstance sound) {
        System.out.println("[sound client] " + sound.m_7904_());
        if (sound.m_7775_()) playing.add(sound);
    }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
        System.out.println("[sound client] stop " + sound.m_7904_());
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        playing.removeIf(s -> s.m_7904_().equals(id) && (source == null || s.m_8070_() == source));
        System.out.println("[sound client] stop " + id);
    }

    public void m_120405_() {
        playing.clear();
        System.out.println("[sound client] stop all");
    }

    public void m_120358_(SoundSource source, float volume) {}
}

// Stand-in for the host (net.minecraft.client.resources.sounds), written for this project.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Has no resolve step, unlike the game's interface, which declares one.
 */
public interface SoundInstance {
    ResourceLocation m_7904_();
    Sound m_5891_();
    SoundSource m_8070_();
    float m_7783_();
    boolean m_7775_();

    static RandomSource m_235150_() { return RandomSource.m_216327_(); }

    enum Attenuation { NONE, LINEAR }
}

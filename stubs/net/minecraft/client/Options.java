// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.sounds.SoundSource;

/**
 * Holds fixed defaults only: nothing is read from or saved to options.txt, unlike Minecraft's
 * Options.
 */
public class Options {
    public boolean f_92062_;
    final OptionInstance<Integer> fov = new OptionInstance<>(70), guiScale = new OptionInstance<>(0), framerateLimit = new OptionInstance<>(120),
        renderDistance = new OptionInstance<>(12), simulationDistance = new OptionInstance<>(12);
    final OptionInstance<Double> gamma = new OptionInstance<>(0.5), sensitivity = new OptionInstance<>(0.5),
        wheelSensitivity = new OptionInstance<>(1.0), chatScale = new OptionInstance<>(1.0);
    final OptionInstance<Boolean> b1 = new OptionInstance<>(false), b2 = new OptionInstance<>(false), b3 = new OptionInstance<>(false), b4 = new OptionInstance<>(false);
    final Map<SoundSource, OptionInstance<Double>> volumes = new HashMap<>();

    public OptionInstance<Integer> m_231837_() { return fov; }
    public OptionInstance<Integer> m_231928_() { return guiScale; }
    public OptionInstance<Integer> m_232035_() { return framerateLimit; }
    public OptionInstance<Integer> m_231984_() { return renderDistance; }
    public OptionInstance<Integer> m_232001_() { return simulationDistance; }
    public OptionInstance<Double> m_231927_() { return gamma; }
    public OptionInstance<Double> m_231964_() { return sensitivity; }
    public OptionInstance<Double> m_232122_() { return wheelSensitivity; }
    public OptionInstance<Double> m_232110_() { return chatScale; }
    public OptionInstance<Boolean> m_231820_() { return b1; }
    public OptionInstance<Boolean> m_231812_() { return b2; }
    public OptionInstance<Boolean> m_231832_() { return b3; }
    public OptionInstance<Boolean> m_231831_() { return b4; }
    public OptionInstance<Double> m_246669_(SoundSource s) { return volumes.computeIfAbsent(s, k -> new OptionInstance<>(1.0)); }
    public float m_92147_(SoundSource s) { return m_246669_(s).m_231551_().floatValue(); }
}

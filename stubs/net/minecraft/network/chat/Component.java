// Stand-in for the host (net.minecraft.network.chat), written for this project.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, true, args); }
}

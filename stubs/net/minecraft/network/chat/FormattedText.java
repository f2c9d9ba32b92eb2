// Stand-in for the host (net.minecraft.network.chat), written for this project.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
    static FormattedText m_130775_(String text) { return () -> text; }
}

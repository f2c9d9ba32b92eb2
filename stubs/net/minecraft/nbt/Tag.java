// Stand-in for the host (net.minecraft.nbt), written for this project.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}

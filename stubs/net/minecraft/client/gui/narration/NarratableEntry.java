// Stand-in for the host (net.minecraft.client.gui.narration), written for this project.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}

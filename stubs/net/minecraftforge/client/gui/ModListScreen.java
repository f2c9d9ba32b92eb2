// Stand-in for the host (net.minecraftforge.client.gui), written for this project.
package net.minecraftforge.client.gui;

/** Forge's mod list screen; only named as a mixin target. */
public class ModListScreen {
}

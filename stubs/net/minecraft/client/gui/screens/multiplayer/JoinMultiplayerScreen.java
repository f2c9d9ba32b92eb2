// Stand-in for the host (net.minecraft.client.gui.screens.multiplayer), written for this project.
package net.minecraft.client.gui.screens.multiplayer;

public class JoinMultiplayerScreen {
}

// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

public class KeyboardHandler {
}

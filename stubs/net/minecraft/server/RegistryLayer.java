// Stand-in for the host (net.minecraft.server), written for this project.
package net.minecraft.server;

public enum RegistryLayer {
}

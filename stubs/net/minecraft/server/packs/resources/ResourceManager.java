// Stand-in for the host (net.minecraft.server.packs.resources), written for this project.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}

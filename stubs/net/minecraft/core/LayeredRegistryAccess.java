// Stand-in for the host (net.minecraft.core), written for this project.
package net.minecraft.core;

public class LayeredRegistryAccess<T> {
}

// Stand-in for the host (net.minecraft.world.entity.ai.attributes), written for this project.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}

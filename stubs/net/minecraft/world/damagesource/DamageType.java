// Stand-in for the host (net.minecraft.world.damagesource), written for this project.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}

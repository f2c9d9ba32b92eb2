// Stand-in for the host (net.minecraft.world.effect), written for this project.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }

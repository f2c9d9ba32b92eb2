// Stand-in for the host (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, MOB_SUMMONED }

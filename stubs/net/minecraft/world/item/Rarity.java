// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }

// Stand-in for the host (net.minecraft.world), written for this project.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }

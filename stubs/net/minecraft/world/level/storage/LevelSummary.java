// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

public class LevelSummary {
}

// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

import java.util.List;

public record DataPackConfig(List<String> enabled, List<String> disabled) {
}

// Stand-in for the host (net.minecraftforge.event.entity), written for this project.
package net.minecraftforge.event.entity;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Collects the placement rules; natural spawning is not simulated. */
public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { AND, OR, REPLACE }
    public record Placement(EntityType<?> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {}
    public final List<Placement> placements = new ArrayList<>();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.add(new Placement(type, placement, heightmap, predicate, operation));
    }
}

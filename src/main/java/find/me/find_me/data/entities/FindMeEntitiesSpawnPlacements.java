/*
 * Gives four of the mod's entity types a placement rule for natural spawning: on the ground,
 * measured against the WORLD_SURFACE heightmap, and gated by each class's own canSpawn check. The
 * other 15 types in FindMeEntities get no rule here.
 */
package find.me.find_me.data.entities;

import find.me.find_me.entities.fakers.FakeTreeEntity;
import find.me.find_me.entities.players.TheDeadEntity;
import find.me.find_me.entities.replacements.ReplacementCircleEntity;
import find.me.find_me.entities.specials.SteeleEntity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Unlike the other subscribers in this package, it names the mod id explicitly.
 */
@Mod.EventBusSubscriber(modid = "find_me", bus = Mod.EventBusSubscriber.Bus.MOD)
public class FindMeEntitiesSpawnPlacements {
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Operation.OR joins canSpawn with any predicate already registered for the type, so a
        // spawn goes ahead if either check accepts it.
        event.register(FindMeEntities.STEELE.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.WORLD_SURFACE, SteeleEntity::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(FindMeEntities.FAKE_TREE.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.WORLD_SURFACE, FakeTreeEntity::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(FindMeEntities.THE_DEAD.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.WORLD_SURFACE, TheDeadEntity::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(FindMeEntities.REPLACEMENT_CIRCLE.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.WORLD_SURFACE, ReplacementCircleEntity::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
   }
}

package find.me.find_me.api.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

/**
 * To spawn entities easier
 */
public class EntitySummonAPI {

	/**
	 * To spawn entities with a certain amount of motions
	 */
	public static void summonEntity(BlockPos blockPos, LevelAccessor world, EntityType<?> entityType, float yRot,
			float xRot, double dx, double dy, double dz) {
		// Levels that are not a ServerLevel spawn nothing.
		if (world instanceof ServerLevel serverWorld) {
			Entity entityToSpawn = entityType.m_262496_(serverWorld, blockPos, MobSpawnType.MOB_SUMMONED);

	        // A null spawn result is skipped, so rotation and motion are only set on a real
	        // entity.
	        if (entityToSpawn != null) {
	        	// The same yRot goes to three setters; motion is applied last.
	        	entityToSpawn.m_146922_(yRot);
	        	entityToSpawn.m_5618_(yRot);
	        	entityToSpawn.m_5616_(yRot);
	        	entityToSpawn.m_146926_(xRot);
	        	entityToSpawn.m_20334_(dx, dy, dz);
	        }
		}
	}
	
	/**
	 * To spawn entities with a certain amount of motions, the spawning entity is outputted
	 * 
	 * Ideally just only use this if you wanna do something else with the entity, else use {@link find.me.find_me.api.entity.EntitySummonAPI#summonEntity(BlockPos, LevelAccessor, EntityType, float, float, double, double, double) summonEntity} with it
	 */
	public static Entity summonAndGetEntity(BlockPos blockPos, LevelAccessor world, EntityType<?> entityType, float yRot,
			float xRot, double dx, double dy, double dz) {
		Entity entityToSpawn = null;
		// Unlike summonEntity this casts unchecked, so a world that is not a ServerLevel throws
		// ClassCastException.
		ServerLevel serverLevel = (ServerLevel) world;
		entityToSpawn = entityType.m_262496_(serverLevel, blockPos, MobSpawnType.MOB_SUMMONED);

        if (entityToSpawn != null) {
        	entityToSpawn.m_146922_(yRot);
        	entityToSpawn.m_5618_(yRot);
        	entityToSpawn.m_5616_(yRot);
        	entityToSpawn.m_146926_(xRot);
        	entityToSpawn.m_20334_(dx, dy, dz);
        }
		// Null when the spawn call yields no entity.
		return entityToSpawn;
	}
}

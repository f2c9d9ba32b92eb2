/*
 * View tests that compare a checker's normalised look vector with the normalised vector from the
 * checker to the entity. Only when their dot product clears a threshold do they ask
 * checker.m_142582_(entity) for the final answer, so a larger threshold means a narrower cone.
 * overallMultipler instead multiplies three shared world values held in FindMeVariables.
 */
package find.me.find_me.api.entity;

import find.me.find_me.data.FindMeVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EntityChecksAPI {

	/**
	 * When the checker is looking directly at the entity
	 */
	public static boolean isLookAt(Entity entity, Player checker) {
		Vec3 lookDirection = checker.m_20252_(1.0f).m_82541_();
		Vec3 directionToPlayer = new Vec3(entity.m_20185_() - checker.m_20185_(),
				entity.m_20188_() - checker.m_20188_(), entity.m_20189_() - checker.m_20189_());
		double distanceToPlayer = directionToPlayer.m_82553_();
		directionToPlayer = directionToPlayer.m_82541_();
		double dotProduct = lookDirection.m_82526_(directionToPlayer);
		// The threshold 1 - 0.025 / distance tightens with range, giving 0.975 at distance 1 and
		// 0.9975 at distance 10.
		return dotProduct > 1.0 - 0.025 / distanceToPlayer ? checker.m_142582_(entity) : false;
	}

	/**
	 * When the entity is roughly in the checker's view
	 */
	public static boolean isThisOnScreen(Entity entity, Player checker) {
		Vec3 lookDirection = checker.m_20252_(1.0f).m_82541_();
		Vec3 directionToPlayer = new Vec3(entity.m_20185_() - checker.m_20185_(),
				entity.m_20188_() - checker.m_20188_(), entity.m_20189_() - checker.m_20189_());
		double distanceToPlayer = directionToPlayer.m_82553_();
		directionToPlayer = directionToPlayer.m_82541_();
		double dotProduct = lookDirection.m_82526_(directionToPlayer);
		// Because both vectors are normalised, a dot product above 0.5 means the entity is less
		// than 60 degrees off the look direction.
		return dotProduct > 0.5 ? checker.m_142582_(entity) : false;
	}

	/**
	 * When the entity is roughly in the checker's view
	 */
	public static boolean isThisOnScreen(Entity entity, LivingEntity checker) {
		// Runs the same 0.5 test as the Player overload; Java picks this one when the checker's
		// static type is LivingEntity rather than Player.
		Vec3 lookDirection = checker.m_20252_(1.0f).m_82541_();
		Vec3 directionToPlayer = new Vec3(entity.m_20185_() - checker.m_20185_(),
				entity.m_20188_() - checker.m_20188_(), entity.m_20189_() - checker.m_20189_());
		double distanceToPlayer = directionToPlayer.m_82553_();
		directionToPlayer = directionToPlayer.m_82541_();
		double dotProduct = lookDirection.m_82526_(directionToPlayer);
		return dotProduct > 0.5 ? checker.m_142582_(entity) : false;
	}

	/**
	 * When the checker is looking near the entity - pretty exact
	 */
	public static boolean isLookNearit(Entity entity, Player checker) {
		Vec3 lookDirection = checker.m_20252_(1.0f).m_82541_();
		Vec3 directionToPlayer = new Vec3(entity.m_20185_() - checker.m_20185_(),
				entity.m_20188_() - checker.m_20188_(), entity.m_20189_() - checker.m_20189_());
		double distanceToPlayer = directionToPlayer.m_82553_();
		directionToPlayer = directionToPlayer.m_82541_();
		double dotProduct = lookDirection.m_82526_(directionToPlayer);
		// 0.999 allows only about 2.6 degrees off the look direction, while the LivingEntity
		// overload's 0.78 allows about 39.
		return dotProduct > 0.999 ? checker.m_142582_(entity) : false;
	}

	/**
	 * When the checker is looking near the entity - looser than the Player version
	 */
	public static boolean isLookNearit(Entity entity, LivingEntity checker) {
		Vec3 lookDirection = checker.m_20252_(1.0f).m_82541_();
		Vec3 directionToPlayer = new Vec3(entity.m_20185_() - checker.m_20185_(),
				entity.m_20188_() - checker.m_20188_(), entity.m_20189_() - checker.m_20189_());
		double distanceToPlayer = directionToPlayer.m_82553_();
		directionToPlayer = directionToPlayer.m_82541_();
		double dotProduct = lookDirection.m_82526_(directionToPlayer);
		return dotProduct > 0.78 ? checker.m_142582_(entity) : false;
	}

	/**
	 * The overall variables multiplied together
	 */
	public static double overallMultipler() {
		double val = FindMeVariables.WorldVariables.OverTimeMultipler;
		double val2 = FindMeVariables.WorldVariables.CrazynessMultipler;
		// Values above 1 become 1 + val2 / 10, so 3 becomes 1.3 and 1.5 becomes 1.15. Values at or
		// below 1, including zero or negatives, pass through unchanged.
		if (val2 > 1) { // Dampens crazyness above 1
			val2 = 1 + (val2 / 10);
		}
		double val3 = FindMeVariables.WorldVariables.TimeMultipler;

		// OverTimeMultipler 2, CrazynessMultipler 3 and TimeMultipler 1.5 give 2 * 1.3 * 1.5 =
		// 3.9.
		return val * val2 * val3;
	}
}

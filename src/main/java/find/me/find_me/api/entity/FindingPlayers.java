package find.me.find_me.api.entity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * This is for finding closest players <br>
 * 
 * (Very simple)
 */
public class FindingPlayers {

	/*
	 * Finds all players in a box of the given size around the entity
	 */
	public static List<Player> nearbyPlayers(Entity entity, int range) {
		// Every player found inside the box is returned, since the filter accepts all.
		return entity.m_9236_().m_6443_(Player.class,
				AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), range, range,
						range),
				e -> true);
	}

	/**
	 * Finds nearby server players, like
	 * {@link find.me.find_me.api.entity.FindingPlayers#nearbyPlayers(Entity, int) nearbyPlayers}
	 */
	public static List<ServerPlayer> nearbyServerPlayers(Entity entity, int range) {
		// Same box as nearbyPlayers, but only ServerPlayer instances are collected.
		return entity.m_9236_().m_6443_(ServerPlayer.class,
				AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), range, range,
						range),
				e -> true);
	}
}

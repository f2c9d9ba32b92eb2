/*
 * Holds an ambient event's id and chance. sendAmbient runs playEvent with the player's level,
 * then, only for a ServerPlayer, sends an AmbientPacket carrying the id to that one player.
 */
package find.me.find_me.api.event.ambiance;

import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.AmbientPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class AmbientEvent {

	private String id;
	public int chance;

	public AmbientEvent(String AmbientID, int SetChance) {
		this.id = AmbientID;
		this.chance = SetChance;
	}

	/**
	 * Empty here; subclasses can override it, and sendAmbient calls it before any packet is sent.
	 */
	public void playEvent(Player player, LevelAccessor world) {}

	public void setID(String ID) {
		this.id = ID;
	}

	public String getID() {
		return this.id;
	}

	public static void sendAmbient(Player player, AmbientEvent event) {

			LevelAccessor world = player.m_9236_();
			event.playEvent(player, world);
			if (player instanceof ServerPlayer _player)
				NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), new AmbientPacket(event.getID()));

	}

}

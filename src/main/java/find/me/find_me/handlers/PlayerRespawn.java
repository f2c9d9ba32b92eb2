/*
 * On respawn, clears the player's TeleportText flag and syncs it, then sends the player to the
 * "find_me:im_here" dimension. For a ServerPlayer, it also sends a "fix_effects" event packet,
 * reloads score, deaths, offence, defence and base coordinates from the world progression file
 * into the player variables, and applies a score change of -2500 plus a death count. A queued task
 * repeats the TeleportText reset. The handler also pins one attribute to 0.125 and, when
 * world.m_5776_() holds, resets the zapper overlay state.
 */
package find.me.find_me.handlers;

import find.me.find_me.Find_me;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.EventPacket;
import find.me.find_me.overlays.OverlayTexture;

import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class PlayerRespawn {
	@SubscribeEvent
	public static void Respawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		LevelAccessor world = player.m_9236_();
		// If the capability is absent, a new PlayerVariables is used, so every write below goes to
		// that local object instead.
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null)
		.orElse(new FindMePlayerVariables.PlayerVariables());
		playerVar.TeleportText = -1;
		playerVar.syncPlayerVariables(player);
		PlayerTeleportDimensionAPI.TeleportEntity(player, "find_me:im_here");

		if (player instanceof ServerPlayer serverPlayer) {
			NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new EventPacket("fix_effects"));
			// Stats index 0 takes the stored score and index 2 the stored deaths, while index 1 is
			// left unchanged.
			playerVar.Stats[0] = WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "score").intValue();
			playerVar.Stats[2] = WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "deaths").intValue();
			playerVar.OffenceNumber = WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "offence").doubleValue();
			playerVar.DefenceNumber = WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "defence").doubleValue();
			// The base position is rebuilt as a three-element array in x, y, z order, each value
			// narrowed to long.
			playerVar.BaseXYZ = new long[]{WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "base_x").longValue(),
					WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "base_y").longValue(),
					WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), "base_z").longValue()};
			ScoreSystem.changeScore(serverPlayer, -2500);
			ScoreSystem.changeDeaths(serverPlayer);
		}

		// The reset and sync are repeated after a delay of 5 through Find_me.queue, and the task
		// captures this same player and playerVar.
		Find_me.queue(5, () -> {
			playerVar.TeleportText = -1;
			playerVar.syncPlayerVariables(player);
		});

		// requireNonNull throws if the player has no such attribute instance; the exact double
		// comparison skips the write when the value already equals 0.125.
		if (Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22115_() != 0.125) {
			Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22100_(0.125);
		}

		if (world.m_5776_()) {
			OverlayTexture.zapper = false;
			OverlayTexture.zapperReplaceTextureTimer = 20;
		}
	}
}

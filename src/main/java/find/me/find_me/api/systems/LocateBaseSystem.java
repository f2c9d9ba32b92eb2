/*
 * Keeps each player's base coordinates in their capability data and hands out approximate base
 * positions. SetLocationOfBase acts only above y 45, and only when the player is at y 64 or higher
 * or the sky is visible from ten blocks above. The first time such a player is 250 or more blocks
 * from OldBaseXYZ, the current spot becomes BaseXYZ. Otherwise the old base is promoted to BaseXYZ
 * and the current spot becomes the new old base. GetLocationOfBase returns a point within 50
 * blocks on x and z of the base, the respawn point or the player.
 */
package find.me.find_me.api.systems;

import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class LocateBaseSystem {
	public static void SetLocationOfBase(Player player) {
		// Without the capability, a fresh PlayerVariables is used, so reads see its defaults and
		// writes land only on that new object.
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

		// An empty BaseXYZ array ends the call before any index is read.
		if (playerVar.BaseXYZ.length == 0) return;

		if (player.getY() > 45 && (player.getY() >= 64 || player.level().canSeeSky(new BlockPos(player.getBlockX(), player.getBlockY() + 10, player.getBlockZ())))) {
			BlockPos basePos = BlockPos.containing(playerVar.OldBaseXYZ[0], playerVar.OldBaseXYZ[1], playerVar.OldBaseXYZ[2]);

			if (!(player.blockPosition().closerThan(basePos, 250)) && playerVar.CountBase < 1) {
				playerVar.CountBase++;
				playerVar.BaseXYZ = new long[]{(long) player.getX(), (long) player.getY(), (long) player.getZ()};
				playerVar.syncPlayerVariables(player);
			} else {
				playerVar.CountBase = 0.0;
				// player.getX() + (old - player.getX()) reduces to the old value, so BaseXYZ takes
				// OldBaseXYZ; for example, x 10.5 and old 100 give 10.5 + 89.5 = 100.
				playerVar.BaseXYZ[0] = (long) (player.getX() + (playerVar.OldBaseXYZ[0] - player.getX()));
				playerVar.BaseXYZ[1] = (long) (player.getY() + (playerVar.OldBaseXYZ[1] - player.getY()));
				playerVar.BaseXYZ[2] = (long) (player.getZ() + (playerVar.OldBaseXYZ[2] - player.getZ()));
				// The current position is stored as the old base only after that copy; reversing
				// these steps would put the current position into BaseXYZ.
				playerVar.OldBaseXYZ[0] = (long) player.getX();
				playerVar.OldBaseXYZ[1] = (long) player.getY();
				playerVar.OldBaseXYZ[2] = (long) player.getZ();
				playerVar.syncPlayerVariables(player);
			}
		}
	}

	public static long[] GetLocationOfBase(Player player) {
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

		if (playerVar.BaseXYZ.length == 0) return new long[]{0, 0, 0};

		// An all-zero BaseXYZ counts as having no base.
		boolean NoBase = playerVar.BaseXYZ[0] == 0 && playerVar.BaseXYZ[1] == 0 && playerVar.BaseXYZ[2] == 0;
		// Each offset is an int from -50 to 50, both ends included; round leaves it unchanged.
		int randomX = Math.round(Mth.nextInt(RandomSource.create(), -50, 50));
		int randomZ = Math.round(Mth.nextInt(RandomSource.create(), -50, 50));

		long[] coordinates = {0, 0, 0};

		// Only server players get coordinates; any other player gets null.
		if (player instanceof ServerPlayer _player) {
			if (!NoBase) {
				coordinates[0] = playerVar.BaseXYZ[0] + randomX;
				coordinates[1] = playerVar.BaseXYZ[1];
				coordinates[2] = playerVar.BaseXYZ[2] + randomZ;
			} else if (_player.getRespawnPosition() != null) {
				coordinates[0] = (long) _player.getRespawnPosition().getX() + randomX;
				coordinates[1] = _player.getRespawnPosition().getY();
				coordinates[2] = (long) _player.getRespawnPosition().getZ() + randomZ;
			} else {
				coordinates[0] = (long) (player.getX() + randomX);
				coordinates[1] = (long) player.getY();
				coordinates[2] = (long) (player.getZ() + randomZ);
			}

			return coordinates;
		} else {
			return null;
		}
	}
}

/*
 * Accumulates offence and defence points in the player's capability data and labels the play style
 * by whichever total leads by more than 3, syncing after each change.
 */
package find.me.find_me.api.systems;

import find.me.find_me.data.FindMePlayerVariables;

import net.minecraft.world.entity.player.Player;

public class PlayerPlayStyleSystem {
	public static void changePlayStyle(Player player, double changeOffence, double changeDefence) {
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

		playerVar.OffenceNumber += changeOffence;
		playerVar.DefenceNumber += changeDefence;

		// The lead must be more than 3: offence 5 and defence 1 gives Offence, while offence 4 and
		// defence 1 stays Undefined.
		if (playerVar.DefenceNumber + 3 < playerVar.OffenceNumber) {
			playerVar.PlayStyle = "Offence";
		} else if (playerVar.OffenceNumber + 3 < playerVar.DefenceNumber) {
			playerVar.PlayStyle = "Defence";
		} else {
			playerVar.PlayStyle = "Undefined";
		}
		playerVar.syncPlayerVariables(player);
	}

	public static String getPlayStyle(Player player) {
		FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
		return playerVar.PlayStyle;
	}
}

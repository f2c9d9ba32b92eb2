/*
 * Holds world-mode flags and start-up routines: mooncoreStartUp sets the server difficulty, stores
 * the mode in FindMeVariables and syncs it, and getDayCount turns the level's tick count into
 * whole days.
 */
package find.me.find_me.api.misc;

import find.me.find_me.data.FindMeVariables;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.LevelAccessor;

public class WorldSettingsAPI
{

	public static boolean deathcore = false;
	public static boolean mooncore = false;



	public static void deathcoreStartUp()
	{
	}


	public static void mooncoreStartUp(LevelAccessor world)
	{

		((MinecraftServer) Objects.requireNonNull(world.m_7654_())).m_129827_(Difficulty.m_19029_(3), true);
		FindMeVariables.WorldVariables.Mooncore = true;
		FindMeVariables.WorldVariables.OverTimeMultipler = (float) 0.99;
		// Syncing after both fields are set sends the new values; a level with no server already
		// made requireNonNull throw.
		FindMeVariables.WorldVariables.get(world).syncData(world);
	}


	// A day lasts 24000 ticks
	public static int getDayCount(LevelAccessor world)
	{
        // For 50000 ticks this gives floor(2.08) = 2.
        return (int) Math.floor((double) world.m_6106_().m_6792_() / (double) 24000);
    }

}

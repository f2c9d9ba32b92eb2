/*
 * Sets the world's TimeMultipler from the local wall-clock hour and records that hour in LastHour,
 * syncing world data after each write.
 */
package find.me.find_me.api.systems;

import find.me.find_me.data.FindMeVariables;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.world.level.LevelAccessor;

public class TimeMultiplerSystem {
	public static void TimeChange(LevelAccessor world) {
		FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);

		ZonedDateTime now = ZonedDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH");
		String formatedDate= now.format(formatter);
		// The hour comes from the system's default time zone, 0 to 23.
		int hour = Integer.parseInt(formatedDate);

		FindMeVariables.WorldVariables.LastHour = hour;
		worldVar.syncData(world);
		// Order matters: 3 and 0 are matched before the wider night band, so hours 1, 2 and 20 to
		// 23 give 1.25, 4 to 7 give 1.1, 10 to 14 give 0.85, and 8, 9 and 15 to 19 fall through to
		// 1.0.
		if (hour == 3) {
			FindMeVariables.WorldVariables.TimeMultipler = 2.0;
			worldVar.syncData(world);
		} else if (hour == 0) {
			FindMeVariables.WorldVariables.TimeMultipler = 1.75;
			worldVar.syncData(world);
		} else if (hour < 3 || hour >= 20) {
			FindMeVariables.WorldVariables.TimeMultipler = 1.25;
			worldVar.syncData(world);
		} else if (hour <= 7) {
			FindMeVariables.WorldVariables.TimeMultipler = 1.1;
			worldVar.syncData(world);
		} else if (hour <= 14 && hour >= 10) {
			FindMeVariables.WorldVariables.TimeMultipler = 0.85;
			worldVar.syncData(world);
		} else {
			FindMeVariables.WorldVariables.TimeMultipler = 1.0;
			worldVar.syncData(world);
		}
	}
}

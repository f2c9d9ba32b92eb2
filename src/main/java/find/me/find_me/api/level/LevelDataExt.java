/*
 * Global, mutable static settings for day limits and AI maximums, with helpers that test tick
 * counters against a period given in seconds at 20 ticks per second.
 */
package find.me.find_me.api.level;

import net.minecraft.world.level.LevelAccessor;

public class LevelDataExt {
    public static int setDayMax = 15;
    public static float DayCountMultipler= 1;
    public static int[] aiMaxs = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    public static boolean overtimeIncrease = true;
    public static boolean custom = false;
    public static boolean hardcore = false;

    public static boolean WaitForGametime(LevelAccessor world, double EveryAmountOfSeconds) {
        if (EveryAmountOfSeconds == Math.round(EveryAmountOfSeconds)) {
            // Whole seconds fire one tick after each multiple: 5 seconds is true at ticks 1, 101
            // and 201. Fractional values fire on the multiples: 0.75 seconds at 0, 15 and 30. Zero
            // gives NaN and never fires.
            return world.m_6106_().m_6793_() % (EveryAmountOfSeconds * 20) == 1;
        }
        return world.m_6106_().m_6793_() % (EveryAmountOfSeconds * 20) < 1;
    }

    public static boolean WaitForDaytime(LevelAccessor world, double EveryAmountOfSeconds) {
        return world.m_6106_().m_6792_() % (EveryAmountOfSeconds * 20) == 0;
    }

    public static int[] getStartingAI() {
        if (!overtimeIncrease) {
            // Returns the shared array itself, so writes by callers change aiMaxs.
            return aiMaxs;
        }
        return new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    public static int getDayMax(LevelAccessor world) {
        if (custom) {
            return setDayMax;
        }

        // Difficulty ids 1, 2 and 3 map to 10, 15 and 20; any other id, including 0, gets 15.
        int difficulty = world.m_46791_().m_19028_();
        if (difficulty == 1) {
            return 10;
        } else if (difficulty == 2) {
            return 15;
        } else if (difficulty == 3) {
            return 20;
        }
        return 15;
    }

    public static void reset() {
        // Sets overtimeIncrease to false, unlike its starting value of true, and leaves setDayMax,
        // custom and the multiplier unchanged.
        overtimeIncrease = false;
        hardcore = false;
        aiMaxs = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
}

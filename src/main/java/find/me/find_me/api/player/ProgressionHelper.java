/*
 * Holds the find_me progression lookups: static maps between entry IDs and name strings, filled by
 * registerNames, plus helpers that grant or test find_me advancements and recipes for a
 * ServerPlayer. The entry-counting methods build keys as a name from entryNames plus "Entry" and
 * read them through WorldProgressionFile. registerNames must therefore run first; otherwise
 * entryNames.get returns null and the key becomes "nullEntry". getFileEntryName builds the same
 * key form from a name string, and getWorldPercentage turns a two-element day array into a whole
 * percentage.
 */
package find.me.find_me.api.player;

import find.me.find_me.api.misc.files.WorldProgressionFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;

public class ProgressionHelper {

    /**
     * Entry ID to lowercase name. entryIDs holds the exact inverse, and both cover IDs 0 to 15.
     */
    public static Map<Integer, String> entryNames = new HashMap<>();
    /**
     * Same as entryIDs except that ID 7 is keyed by "???", the same string getFileEntryName maps
     * to "eyerusEntry".
     */
    public static Map<String, Integer> entryIDNames = new HashMap<>();
    /**
     * A separate numbering, 0 to 7, with underscored names. It does not line up with entryNames:
     * here 3 is "eyerus", but in entryNames 3 is "thedead".
     */
    public static Map<Integer, String> entryTrueNames = new HashMap<>();
    public static Map<String, Integer> entryIDs = new HashMap<>();
    /**
     * Seven unlock names keyed 0 to 6, independent of the entry numbering.
     */
    public static Map<Integer, String> unlockNames = new HashMap<>();

    /**
     * Looks up find_me:<advancementName> on the player's server and returns quietly if nothing is
     * registered under that id. Otherwise, while the progress check m_8193_ is false, each
     * criterion name from m_8219_ is passed to m_135988_ on this player's tracker.
     */
    public static void giveAdvancement(String advancementName, ServerPlayer serverPlayer) {
        Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("find_me:" + advancementName));
        if (advancement == null) {return;}
        AdvancementProgress advancementProgress = serverPlayer.m_8960_().m_135996_(advancement);
        if (!advancementProgress.m_8193_()) {
            for(String criteria : advancementProgress.m_8219_()) {
                serverPlayer.m_8960_().m_135988_(advancement, criteria);
            }
        }
    }

    public static boolean checkAdvancement(String advancementName, ServerPlayer serverPlayer) {
        // Unlike giveAdvancement, an unknown advancement name is not skipped: requireNonNull
        // throws NullPointerException.
        return serverPlayer.m_8960_().m_135996_(Objects.requireNonNull(serverPlayer.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("find_me:" + advancementName)))).m_8193_();
    }

    public static void checkPerfectionRecollection(ServerPlayer serverPlayer) {
        if (!serverPlayer.f_8924_.m_129792_()) {
            return;
        }
        boolean check = true;
        // Only IDs 1 to 11 ("faketree" through "scarecrow") are required. A progression value of
        // exactly 0.0 for any of them stops the scan and withholds the advancement.
        for (int i = 1; i < 12; i++) {
            Double value = WorldProgressionFile.checkWorldProgressionNumber(serverPlayer.m_20194_(), entryNames.get(i) + "Entry");
            if (value == 0.0d) {
                check = false;
                break;
            }
        }
        if (check) {
            giveAdvancement("perfection_recollection", serverPlayer);
        }
    }

    public static void giveRecipe(ServerPlayer serverPlayer, String recipeName) {
        serverPlayer.m_7902_(new ResourceLocation[]{ResourceLocation.parse("find_me:" + recipeName)});
    }

    /**
     * Counts entries whose stored progression number is non-zero. A world with no server gives 0,
     * and a server whose m_129792_ check is false gives 15 without reading any file.
     */
    public static int checkAmountOfEntriesCompleted(LevelAccessor world) {
        if (world.m_7654_() == null) {
            return 0;
        }
        if (!world.m_7654_().m_129792_()) {
            return 15;
        }
        int amount = 0;
        // Scans IDs 0 to 14, "unknown" through "gra55". ID 15 is not read, so the count is at most
        // 15.
        for (int i = 0; i < 15; i++) {
            double value = WorldProgressionFile.checkWorldProgressionNumber(world.m_7654_(), entryNames.get(i) + "Entry");
            if (value != 0.0d) {
                amount++;
            }
        }
        return amount;
    }

    /**
     * Fills all five maps with fixed entries. Because put overwrites existing keys, calling it
     * again leaves the same contents.
     */
    public static void registerNames() {
        entryNames.put(0, "unknown");
        entryNames.put(1, "faketree");
        entryNames.put(2, "bitdestroyer");
        entryNames.put(3, "thedead");
        entryNames.put(4, "thenightmare");
        entryNames.put(5, "glitch101");
        entryNames.put(6, "steele");
        entryNames.put(7, "eyerus");
        entryNames.put(8, "replacementid1");
        entryNames.put(9, "replacementid3");
        entryNames.put(10, "theangel");
        entryNames.put(11, "scarecrow");
        entryNames.put(12, "testai");
        entryNames.put(13, "l1ght");
        entryNames.put(14, "gra55");
        entryNames.put(15, "deadcrop");

        entryIDNames.put("unknown", 0);
        entryIDNames.put("faketree", 1);
        entryIDNames.put("bitdestroyer", 2);
        entryIDNames.put("thedead", 3);
        entryIDNames.put("thenightmare", 4);
        entryIDNames.put("glitch101", 5);
        entryIDNames.put("steele", 6);
        entryIDNames.put("???", 7);
        entryIDNames.put("replacementid1", 8);
        entryIDNames.put("replacementid3", 9);
        entryIDNames.put("theangel", 10);
        entryIDNames.put("scarecrow", 11);
        entryIDNames.put("testai", 12);
        entryIDNames.put("l1ght", 13);
        entryIDNames.put("gra55", 14);
        entryIDNames.put("deadcrop", 15);

        entryTrueNames.put(0, "unknown");
        entryTrueNames.put(1, "bit_destroyer");
        entryTrueNames.put(2, "glitch");
        entryTrueNames.put(3, "eyerus");
        entryTrueNames.put(4, "replacement_id_one");
        entryTrueNames.put(5, "replacement_id_three");
        entryTrueNames.put(6, "the_angel");
        entryTrueNames.put(7, "the_bird");

        entryIDs.put("unknown", 0);
        entryIDs.put("faketree", 1);
        entryIDs.put("bitdestroyer", 2);
        entryIDs.put("thedead", 3);
        entryIDs.put("thenightmare", 4);
        entryIDs.put("glitch101", 5);
        entryIDs.put("steele", 6);
        entryIDs.put("eyerus", 7);
        entryIDs.put("replacementid1", 8);
        entryIDs.put("replacementid3", 9);
        entryIDs.put("theangel", 10);
        entryIDs.put("scarecrow", 11);
        entryIDs.put("testai", 12);
        entryIDs.put("l1ght", 13);
        entryIDs.put("gra55", 14);
        entryIDs.put("deadcrop", 15);

        unlockNames.put(0, "Shattered");
        unlockNames.put(1, "Angel");
        unlockNames.put(2,"ReplacementIdOne");
        unlockNames.put(3,"ReplacementIdThree");
        unlockNames.put(4,"Bird");
        unlockNames.put(5,"Eyerus");
        unlockNames.put(6,"ManInTheFog");
    }

    /**
     * Strips underscores and lowercases before appending "Entry", so "Bit_Destroyer" becomes
     * "bitdestroyerEntry". The special name "???" maps to "eyerusEntry". A null name passes
     * Objects.equals but then throws on replace.
     */
    public static String getFileEntryName(String name) {
        if (Objects.equals(name, "???")) {
            return "eyerusEntry";
        } else {
            return name.replace("_", "").toLowerCase() + "Entry";
        }
    }

    /**
     * Expects at least two elements and compares days[1] against days[0]. Zero days[1] gives 0. A
     * days[1] above days[0] gives 100, which also covers days[0] = 0 with a positive days[1], so
     * no division by zero happens. Otherwise the ratio is floored: days {10, 3} gives
     * floor(30.0...) = 30.
     */
    public static int getWorldPercentage(int[] days) {
        if (days[1] == 0) {
            return 0;
        } else if (days[1] > days[0]) {
            return 100;
        } else {
            return (int) Math.floor((double) days[1] /days[0] * 100d);
        }
    }

}

/*
 * Chooses which custom entity may appear and finds a spot near a player to put it. getRandomEntity
 * resets every entry in the shared conditions list, then tries entries in random order; an entry
 * is accepted only by a roll weighted by its world AI value and by that entry's own
 * extraCondition. tryToSpawnEntity samples offsets inside a square ring around the player, shifted
 * and narrower at night. It repeats until a column has air for the entity's height and no liquid
 * below, then summons there. getNightSpawnrate computes a separate night multiplier.
 */
package find.me.find_me.api.spawning_systems;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.conditions.BitDestroyerConditions;
import find.me.find_me.entities.conditions.EntityCondition;
import find.me.find_me.entities.conditions.Glitch101Conditions;
import find.me.find_me.entities.conditions.ManInTheFogConditions;
import find.me.find_me.entities.conditions.NightmareConditions;
import find.me.find_me.entities.conditions.PhantomNothingLeftConditions;
import find.me.find_me.entities.conditions.ReplacementID1Conditions;
import find.me.find_me.entities.conditions.ReplacementID3Conditions;
import find.me.find_me.entities.conditions.TheAngelConditions;
import find.me.find_me.entities.conditions.TheBirdConditions;
import find.me.find_me.entities.conditions.TheDeadConditions;
import find.me.find_me.entities.conditions.TheEyerusConditions;
import find.me.find_me.entities.conditions.UnknownConditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class EntitySpawning {
    /**
     * Shared, mutable list read by getRandomEntity. Its order does not bias the pick, because a
     * fresh random index is drawn each round. The float and string arguments only go to each
     * condition's constructor and are not read in this file.
     */
    public static List<EntityCondition> conditions = new ArrayList<>(List.of(
            new UnknownConditions(FindMeEntities.UNKNOWN.get(), 3f, "unknownEntry"),
            new Glitch101Conditions(FindMeEntities.GLITCH_101.get(), 80f, "unlockShattered", ""),
            new ReplacementID1Conditions(FindMeEntities.REPLACEMENT_ID_1.get(), 100f, "unlockReplacementIdOne", ""),
            new ReplacementID3Conditions(FindMeEntities.REPLACEMENT_ID_3.get(), 110f, "unlockReplacementIdThree", ""),
            new TheAngelConditions(FindMeEntities.THE_ANGEL.get(), 85f, "unlockAngel", ""),
            new TheEyerusConditions(FindMeEntities.THE_EYERUS.get(), 175f),
            new ManInTheFogConditions(FindMeEntities.MAN_IN_THE_FOG.get(), 105f, "unlockManInTheFog", ""),
            new BitDestroyerConditions(FindMeEntities.BIT_DESTROYER.get(), 16f, "bitdestroyerEntry"),
            new PhantomNothingLeftConditions(FindMeEntities.PHANTOM_NOTHING_LEFT.get(), 225f),
            new NightmareConditions(FindMeEntities.THE_NIGHTMARE.get(), 35f, ""),
            new TheBirdConditions(FindMeEntities.THE_BIRD.get(), 85f, "unlockBird", ""),
            new TheDeadConditions(FindMeEntities.THE_DEAD.get(), 35f)
    ));

    /**
     * Tries at most 302 candidate columns. count is tested before it is raised, so candidates with
     * count 0 through 301 are tried, and a failure at 301 ends the search with checkCount false,
     * in which case nothing is summoned. Offsets are added to the player's block coordinates and
     * truncated to int.
     */
    public static void tryToSpawnEntity(EntityType<?> entityType, Player player, LevelAccessor world) {
        double x = 0;
        double y;
        double z = 0;
        int count = 0;
        boolean checkCount = true;

        while (true) {
            //Picks a random offset outside the inner square around the player
            if (world instanceof ServerLevel _level && (_level.getDayTime() - 24000 * Math.floor((double) _level.getDayTime() / 24000)) > 12500) {
                // A pair is redrawn until at least one axis is at or beyond the inner limit. For
                // example, x=20, z=-40 is kept and x=20, z=30 is redrawn.
                do {
                    x = Mth.nextDouble(world.getRandom(), -50, 63);
                    z = Mth.nextDouble(world.getRandom(), -50, 63);
                } while (!(x >= 35 || x <= -35 || z >= 35 || z <= -35));
            } else {
                do {
                    x = Mth.nextDouble(world.getRandom(), -57, 57);
                    z = Mth.nextDouble(world.getRandom(), -57, 57);
                } while (!(x >= 45 || x <= -45 || z >= 45 || z <= -45));
            }

            // y is one block above the value the MOTION_BLOCKING_NO_LEAVES heightmap returns, so
            // leaves are ignored when finding the ground.
            y = world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (player.getBlockX() + x), (int) (player.getBlockZ() + z)) + 1;
            boolean checkY = true;

            // Every block the entity's body would fill must be air. getHeight is a float, so a
            // height of 1.8 checks i = 0 and 1, two blocks.
            for (int i = 0; i < entityType.getHeight(); i++) {
                if (!world.getBlockState(new BlockPos((int) (player.getBlockX() + x), (int) (y + i), (int) (player.getBlockZ() + z))).isAir()) {
                    checkY = false;
                }
            }

            // A liquid block two below y rejects the column even when the body space is clear.
            if (world.getBlockState(new BlockPos((int) (player.getBlockX() + x), (int) (y - 2), (int) (player.getBlockZ() + z))).getBlock() instanceof LiquidBlock) {
                checkY = false;
            }

            if (checkY) {
                break;
            }

            if (count > 300) {
                checkCount = false;
                break;
            }

            count++;
        }

        //Spawns chosen entity
        if (checkCount) {
            // Uses the same truncated coordinates as the checks above, so the summoned position is
            // the column that passed.
            BlockPos blockPos = new BlockPos((int) (player.getBlockX() + x), (int) y, (int) (player.getBlockZ() + z));
            EntitySummonAPI.summonEntity(blockPos, player.level(), entityType, 0f, 0f, 0, 0, 0);
        }
    }

    /**
     * Returns the first candidate that passes both the AI roll and its extraCondition. If every
     * candidate fails, the value left is the type of the last one removed, not null; null comes
     * back only when conditions is empty.
     */
    public static EntityType<?> getRandomEntity(LevelAccessor world, BlockPos blockPos) {
        EntityType<?> randomEntity = null;

        for(EntityCondition condition : conditions) {
            condition.reset();
        }
        // Works on a copy so that failed candidates can be removed without shrinking the shared
        // list.
        List<EntityCondition> conditionList = new ArrayList<>(conditions);

        while(!conditionList.isEmpty()) {
            int num = 0;

            // Mth.nextInt includes both bounds here, so the index spans the whole copy; with one
            // entry the draw is skipped.
            if (conditionList.size() != 1) num = Mth.nextInt(world.getRandom(), 0, conditionList.size() - 1);
            randomEntity = conditionList.get(num).getEntityType();

            float AI = getAI(randomEntity);
            // An AI of 0 always fails. Otherwise the roll passes with chance AI/21, so AI 10.5
            // gives 50% and 21 or more always passes. extraCondition is given num, the index in
            // the shrinking copy, not in conditions.
            if (AI != 0 && Mth.nextFloat(world.getRandom(), 0, 21) < AI && conditionList.get(num).extraCondition(world, blockPos,num)) break;
            conditionList.remove(num);
        }

        return randomEntity;
    }

    /**
     * Returns 1.0 by day. After 12500 it returns 1.45, or 1.45 * 1.35 = 1.9575 when MoonType is 0.
     * The day time is wrapped to one day before it is compared.
     */
    public static float getNightSpawnrate(LevelAccessor world) {
        float num = 1f;
        if (world instanceof ServerLevel _level && _level.getDayTime() % 24000 > 12500) {
            num+=0.45f;
            if (FindMeVariables.WorldVariables.MoonType == 0)  num*=1.35f;
        }
        return num;
    }

    /**
     * Maps an entity type's short string to a slot in WorldVariables.EntitiesAI and returns that
     * slot's value. A type missing from the map gets a fixed 0.1, which is a 0.1/21 chance per
     * roll. The map is rebuilt, and the name printed to standard output, on every call.
     */
    private static float getAI(EntityType<?> entityType) {
        Map<String, Integer> AIs = new HashMap<>(Map.of(
                "unknown", 0,
                "glitch_101", 1,
                "replacement_id_1", 2,
                "replacement_id_3", 3,
                "the_angel", 4,
                "phantom_nothing_left", 5,
                "the_eyerus", 6,
                "man_in_the_fog", 7,
                "the_gaper", 8,
                "bit_destroyer", 9
        ));
        System.out.println(entityType.toShortString());

        if (!AIs.containsKey(entityType.toShortString()))
            return 0.1F;

        int ai = AIs.get(entityType.toShortString());
        return FindMeVariables.WorldVariables.EntitiesAI[ai];
    }
}

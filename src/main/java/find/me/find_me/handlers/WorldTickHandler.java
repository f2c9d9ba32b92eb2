/*
 * Drives per-level progression from the END phase of each level tick: a latched spawn attempt, a
 * new-day routine that runs once per window, and a game-time-gated pass that seeds and grows the
 * shared FindMeVariables.WorldVariables values. The static flags check and spawnCheck are shared
 * by every level that ticks. Each flag lets its block run once while its LevelDataExt window holds
 * and resets when the window closes. Changes to WorldVariables are followed by syncData on the
 * level.
 */
package find.me.find_me.handlers;

import find.me.find_me.Find_me;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.spawning_systems.EntitySpawning;
import find.me.find_me.api.systems.TimeMultiplerSystem;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.handlers.event.PlayEventRandom;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldTickHandler {

    /**
     * Set after the game-time-gated block runs and cleared once WaitForGametime(world, 30) turns
     * false, so the block runs once per window.
     */
    public static boolean check = false;
    public static boolean checkEntities = false;
    /**
     * Latch for checkSpawning: one attempt while WaitForDaytime(world, 7) holds, re-armed once it
     * stops holding.
     */
    public static boolean spawnCheck = false;

    @SubscribeEvent
    public static void WorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        LevelAccessor world = event.level;
        var worldVar = FindMeVariables.WorldVariables.get(world);
        Random random = new Random();
        if(LevelDataExt.WaitForDaytime(world, 7)){
            if(!spawnCheck) {
                if(!world.m_5776_()){
                    checkSpawning(world);
                    spawnCheck = true;
                }
            }
        }else{
            if(spawnCheck){
                if(!world.m_5776_()){
                    spawnCheck = false;
                }
            }
        }
        if(LevelDataExt.WaitForDaytime(world, 1200)){
            // nextDay sets NewDay, so it runs once per window; the flag is cleared and synced
            // after the window ends.
            if(!FindMeVariables.WorldVariables.NewDay && !world.m_5776_()){
                nextDay(world);
            }
        }else{
            if(FindMeVariables.WorldVariables.NewDay && !world.m_5776_()){
                FindMeVariables.WorldVariables.NewDay = false;
                worldVar.syncData(world);
            }
        }
        if(LevelDataExt.WaitForGametime(world, 30)) {
            // Inside this branch the outer call was just true, so entry hinges on !check: only the
            // first tick of each window runs the block.
            if (!world.m_5776_() && (!LevelDataExt.WaitForGametime(world, 30) || !check)) {
                check = true;
                // First-time seeding: caps and day multiplier come from LevelDataExt when custom
                // is set, which also passes Difficulty.HARD to the server; otherwise they come
                // from PlayerTickHandler.
                if(FindMeVariables.WorldVariables.EntitiesAI == null){
                    int[] ai = LevelDataExt.aiMaxs;
                    float dayMult = LevelDataExt.DayCountMultipler;
                    if(!LevelDataExt.custom) {
                        ai = PlayerTickHandler.getEnemiesAI(world);
                        dayMult = PlayerTickHandler.getDayMult(world);
                    }else{
                        Objects.requireNonNull(world.m_7654_()).m_129827_(Difficulty.HARD, true);
                    }
                    FindMeVariables.WorldVariables.EntitiesAI = LevelDataExt.getStartingAI();
                    FindMeVariables.WorldVariables.DayCountMultipler = dayMult;
                    FindMeVariables.WorldVariables.EntitiesAIMax = ai;
                    FindMeVariables.WorldVariables.get(world).syncData(world);
                }
                // checkEntitiesAI only raises entries already at 1 or more, so a first slot at 0
                // with a nonzero cap is lifted to 1 to let it grow.
                if(FindMeVariables.WorldVariables.EntitiesAI[0] == 0 && FindMeVariables.WorldVariables.EntitiesAIMax[0] != 0){
                    FindMeVariables.WorldVariables.EntitiesAI[0] = 1;
                    FindMeVariables.WorldVariables.get(event.level).syncData(event.level);
                }
                // Each pass adds half a random draw, 0.00275 to 0.004 when m_129792_() is true and
                // 0.01275 to 0.019 otherwise, until the value passes 1. After that it adds 0.00047
                // to 0.0015 per pass up to 2.25, so climbing from 1 to 2.25 takes about 830 to
                // 2700 passes.
                if (FindMeVariables.WorldVariables.OverTimeMultipler <= 1) {
                    if(event.level.m_7654_() != null && event.level.m_7654_().m_129792_()) {
                        FindMeVariables.WorldVariables.OverTimeMultipler = FindMeVariables.WorldVariables.OverTimeMultipler + random.nextDouble(0.0055D, 0.008D) / 2;
                        worldVar.syncData(world);
                    }else{
                        FindMeVariables.WorldVariables.OverTimeMultipler = FindMeVariables.WorldVariables.OverTimeMultipler + random.nextDouble(0.0255D, 0.038D) / 2;
                        worldVar.syncData(world);
                    }
                } else if(FindMeVariables.WorldVariables.OverTimeMultipler < 2.25){
                    if(random.nextInt(1,2) == 1){
                        FindMeVariables.WorldVariables.OverTimeMultipler = FindMeVariables.WorldVariables.OverTimeMultipler + random.nextDouble(0.0007D, 0.00225D) / 1.5;
                        worldVar.syncData(world);
                    }
                }
                // Past 24000 in m_6792_(), the value nextDay counts days from, a multiplier under
                // 0.9 is lifted to 0.99, still below the 1 checkSpawning needs.
                if(world.m_6106_().m_6792_() > 24000 && FindMeVariables.WorldVariables.OverTimeMultipler < 0.9F){
                    FindMeVariables.WorldVariables.OverTimeMultipler = 0.99F;
                    worldVar.syncData(world);
                }
                if(!world.m_5776_()) {
                    timeChange(world);
                }
            }
        }else{
            if(!LevelDataExt.WaitForGametime(world, 30) && !world.m_5776_()){
                check = false;
            }
        }
    }

    /**
     * Compares the wall-clock hour in the system default zone ("HH", 00 to 23) with LastHour. For
     * example, at 14:05 with LastHour 13 it calls TimeChange. This method does not update
     * LastHour.
     */
    private static void timeChange(LevelAccessor world){
        ZonedDateTime now = ZonedDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH");
        String formatedDate = now.format(formatter);
        if(FindMeVariables.WorldVariables.LastHour != Integer.parseInt(formatedDate)) {
            TimeMultiplerSystem.TimeChange(world);
        }
    }

    /**
     * Below 10, on a random pick of 1, the value is multiplied by 1.75 and rounded, giving 0.75 →
     * 1 → 2 → 4 → 7 → 12. At 10 or more the next call resets it to 0.75.
     */
    public static void IncreaseCrazyness(LevelAccessor world){
        if(FindMeVariables.WorldVariables.CrazynessMultipler < 10) {
            if(Mth.m_216271_(RandomSource.m_216327_(), 1,2) == 1) {
                FindMeVariables.WorldVariables.CrazynessMultipler = Math.round(FindMeVariables.WorldVariables.CrazynessMultipler * 1.75);
                FindMeVariables.WorldVariables.get(world).syncData(world);
            }
        }else{
            FindMeVariables.WorldVariables.CrazynessMultipler = 0.75;
            FindMeVariables.WorldVariables.get(world).syncData(world);
        }
    }

    /**
     * AI levels advance and dayDone is recorded before NewDay is set and synced; craziness and the
     * random day event follow.
     */
    public static void nextDay(LevelAccessor world) {
        var worldVar = FindMeVariables.WorldVariables.get(world);
        Random random = new Random();
        checkEntitiesAI(world);
        // Whole 24000-unit days, e.g. 50000 gives 2; MoonType drops to 0 once day + 1 reaches
        // maxDay.
        int day = (int) Math.floor((world.m_6106_().m_6792_() / 24000D));
        WorldProgressionFile.setWorldProgressionValue("dayDone", day, world.m_7654_());
        if((day + 1) >= WorldProgressionFile.checkWorldProgressionNumber(world.m_7654_(), "maxDay").intValue()){
            FindMeVariables.WorldVariables.MoonType = 0;
        }

        FindMeVariables.WorldVariables.NewDay = true;
        worldVar.syncData(world);

        IncreaseCrazyness(world);
        PlayEventRandom.playRandomDayEvent(world);
    }

    private static void checkSpawning(LevelAccessor world){
        if (FindMeVariables.WorldVariables.OverTimeMultipler < 1) return;

        ServerPlayer player = getPlayer(world);

        if (player == null) return;

        //Entity Spawning
        if(Mth.m_216267_(RandomSource.m_216327_(), 0F, 20F) <= EntitySpawning.getNightSpawnrate(world)){ //nightSpawnrate
            // A null type means nothing is spawned or logged.
            EntityType<?> entity = EntitySpawning.getRandomEntity(world, player.m_20183_());
            if(entity != null){
                Find_me.LOGGER.info("Spawned " + entity.m_147048_());
                EntitySpawning.tryToSpawnEntity(entity, player, player.m_284548_());
            }
        }
    }

    /**
     * Returns null with no server or no players; with several players, an index is drawn with
     * bounds 0 and size - 1.
     */
    public static ServerPlayer getPlayer(LevelAccessor world) {
        if (world.m_7654_() == null || world.m_7654_().m_6846_().m_11314_().isEmpty()) return null;

        ServerPlayer serverPlayer;

        if (Objects.requireNonNull(world.m_7654_()).m_6846_().m_11314_().size() > 1) {
            int getPlayer = Mth.m_216271_(RandomSource.m_216327_(), 0, Objects.requireNonNull(world.m_7654_()).m_6846_().m_11314_().size() - 1);
            serverPlayer = Objects.requireNonNull(world.m_7654_()).m_6846_().m_11314_().get(getPlayer);
        } else {
            serverPlayer = Objects.requireNonNull(world.m_7654_()).m_6846_().m_11314_().get(0);
        }

        return serverPlayer;
    }

    /**
     * newList is the same array as EntitiesAI, so increments land in place. Zero entries stay 0;
     * others rise by 1, capped by EntitiesAIMax, e.g. [1,3,0] with caps [2,3,5] becomes [2,3,0].
     * maxList must be at least as long.
     */
    private static void checkEntitiesAI(LevelAccessor world) {
        int[] newList = FindMeVariables.WorldVariables.EntitiesAI;
        int[] maxList = FindMeVariables.WorldVariables.EntitiesAIMax;
        int maxDay = WorldProgressionFile.checkWorldProgressionNumber(world.m_7654_(), "maxDay").intValue();
        for (int i = 0; i < FindMeVariables.WorldVariables.EntitiesAI.length; i++) {
            if(newList[i] >= 1){
                if((newList[i] + 1) > maxList[i]){
                    newList[i] = maxList[i];
                }else{
                    newList[i] = newList[i] + 1;
                }
            }
        }
        FindMeVariables.WorldVariables.EntitiesAI = newList;
        FindMeVariables.WorldVariables.get(world).syncData(world);
        if(world.m_7654_() != null && PlayerNoCheatingHandler.debug){
            for(ServerPlayer en : world.m_7654_().m_6846_().m_11314_()){
                en.m_5661_(Component.m_237113_("ai: " + Arrays.toString(newList)), false);
            }
        }
    }
}

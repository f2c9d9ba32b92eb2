/*
 * Adds a hunger cost to block work. Breaking and placing blocks grow two counters held in the
 * FindMePlayerVariables capability. The end-of-tick handler turns a full counter into one lost
 * point and resets that counter. Breaking also sometimes raises the shared static GiantRage, and
 * the tick handler keeps an m_36399_ value of 0.025 tied to m_20142_.
 */
package find.me.find_me.handlers;

import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;

import java.util.Objects;

import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerBTWMechanicsHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        LevelAccessor world = event.player.m_9236_();
        double x = event.player.m_20185_();
        double y = event.player.m_20186_();
        double z = event.player.m_20189_();
        Player entity = event.player;
        FindMeVariables.WorldVariables worldVariables = FindMeVariables.WorldVariables.get(world);
        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        // syncData runs on every tick event in both phases, because it comes before the phase
        // check.
        worldVariables.syncData(world);
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // The thresholds are 4 for breaking and 1 for placing. The point comes from m_38722_
        // first, and from m_38702_ only once the first is 0. When both counters are full, only the
        // break counter is reset, so the place counter costs another point on the next tick.
        if (variables.PlayerBreakBlockHunger >= 4 || variables.PlayerPlaceBlockHunger >= 1) {
            if (!world.m_5776_()) {

                if (entity.m_36324_().m_38722_() > 0.0F) {
                    entity.m_36324_().m_38717_(entity.m_36324_().m_38722_() - 1 );
                } else {
                    if (entity.m_36324_().m_38702_() > 0) {
                        entity.m_36324_().m_38705_(entity.m_36324_().m_38702_() - 1);
                    }
                }

                if (variables.PlayerBreakBlockHunger >= 4) {
                    variables.PlayerBreakBlockHunger = 0;
                } else {
                    variables.PlayerPlaceBlockHunger = 0;
                }

            }
            variables.syncPlayerVariables(entity);
        }

        // 0.025 is set while m_20142_ holds and the value differs; otherwise a value of exactly
        // 0.025 goes back to 0.
        if(entity.m_20142_() && entity.m_36324_().m_150380_() != 0.025F){
            entity.m_36399_(0.025F);
        } else if (entity.m_36324_().m_150380_() == 0.025F){
            entity.m_36399_(0.0F);
        }
    }

    //Breaking Blocks
    @SubscribeEvent
    public static void onPlayerBreakBlock(BlockEvent.BreakEvent event) {

        Player entity = event.getPlayer();
        LevelAccessor world = event.getLevel();
        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        int playerCount = Objects.requireNonNull(world.m_7654_()).m_7416_();

        ItemStack MainHand = entity.m_21205_();
        ItemStack OffHand = entity.m_21206_();

        if (!world.m_5776_()) {

            //GiantRageMore
            if (Mth.m_216271_(RandomSource.m_216327_(), 0, playerCount) == 1) {
                // The pick runs from 0 to playerCount, so more players make a hit on 1 rarer; each
                // hit adds a random 0.008 to 0.03.
                FindMeVariables.WorldVariables.GiantRage += Mth.m_216263_(RandomSource.m_216327_(), 0.008, 0.03);
            }

            // With the tagged item in either hand, 16 breaks at 0.25 reach 4; otherwise 6 breaks
            // at 0.75 give 4.5.
            if (MainHand.m_204117_(ItemTags.f_271540_) || OffHand.m_204117_(ItemTags.f_271540_)) {
                variables.PlayerBreakBlockHunger += 0.25;
            } else {
                variables.PlayerBreakBlockHunger += 0.75;
            }
        }

        variables.syncPlayerVariables(entity);

    }


    @SubscribeEvent
    public static void onPlayerPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        Entity entity = event.getEntity();
        LevelAccessor world = event.getLevel();
        FindMeVariables.WorldVariables worldVariables = FindMeVariables.WorldVariables.get(world);

        if (entity == null) return;

        // Players are recognised by the text of m_6095_; other placers add nothing.
        if (entity.m_6095_().toString().contains("entity.minecraft.player")) {
            FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
            if (!world.m_5776_()) {
                // A one-in-four roll adds 0.05, so about 20 hits, near 80 placements, reach 1.
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
                    variables.PlayerPlaceBlockHunger += 0.05;
                }
            }
            variables.syncPlayerVariables(entity);
        }
    }

}

/*
 * Decides what happens when a player sleeps: usually a sleep message, and rarely a
 * TheNightmareEntity summoned at a surface spot away from the player. OnSleep is static and keeps
 * no state between calls. It checks for nearby nightmares, draws random spots and tests the blocks
 * there, and calls MobEffectHandler and EntitySummonAPI only once a spot passes.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.players.TheNightmareEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NoEepyHandler {

    public static void OnSleep(Player entity){

        LevelAccessor world = entity.m_9236_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();

        // boss is true when no TheNightmareEntity lies in the box that AABB.m_165882_ builds from
        // the player's position with 350 on each axis, so true means the summon branch is allowed.
        boolean boss = world.m_6443_(TheNightmareEntity.class, AABB.m_165882_(new Vec3(x,y,z), 350, 350, 350), e -> true).isEmpty();

        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 100) == 1 && entity.m_20186_() > 45 && boss) //Random Chance between 1-100
        {
                // Although the bound is 100, the check at the end of the body returns after the
                // pass with i equal to 50, so at most 51 spots are tried; if none is accepted, no
                // message is shown.
                for(int i = 0; i < 100; i++){
                    double RandomX = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
                    double RandomZ = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
                    BlockPos BLOCK_POS = BlockPos.m_274561_(x + RandomX, y, z + RandomZ);

                // Only spots at least 55 blocks away on both axes are kept, which are the corners
                // of the square around the player; offsets 70 and -60 pass, while 70 and 30 are
                // skipped.
                if((RandomX >= 55 || RandomX <= -55) && (RandomZ >= 55 || RandomZ <= -55)){
                    BlockPos testFly = BlockPos.m_274561_(BLOCK_POS.m_123341_(), world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BLOCK_POS.m_123341_(), BLOCK_POS.m_123343_()),
                            BLOCK_POS.m_123343_());

                    BLOCK_POS = testFly;

                    //Do not spawn in liquid
                    if (!(world.m_8055_(BLOCK_POS).m_60734_() instanceof LiquidBlock) &&
                            !(world.m_8055_(new BlockPos(BLOCK_POS.m_123341_(),
                                    BLOCK_POS.m_123342_() - 1, BLOCK_POS.m_123343_())).m_60734_() instanceof LiquidBlock)) {

                        // When m_5776_ holds, an accepted spot does nothing and the loop keeps
                        // drawing.
                        if (!world.m_5776_()) {

                            entity.m_5661_(Component.m_237115_("sleeping.anomaly_9.spawn"), true);
                            MobEffectHandler.giveMobEffect(entity, MobEffects.f_19610_, 100, 1, false, false);
                            EntitySummonAPI.summonEntity(BLOCK_POS, world, FindMeEntities.THE_NIGHTMARE.get(), 0.0f,
                                    0.0f, 0, 0, 0 );

                            return;

                        }
                    }
                }

                if (i >= 50) {
                    return;
                }
            }
        } else { //Will not spawn I guess...
            // Reached when the roll misses, the height is 45 or lower, or a nightmare is nearby;
            // only that last case gets already_spawned.
            if(!boss){
                entity.m_5661_(Component.m_237115_("sleeping.anomaly_9.already_spawned"), true);
            } else {
                entity.m_5661_(Component.m_237115_("sleeping.message."+Mth.m_216271_(RandomSource.m_216327_(), 1, 3)), true);
            }
        }

    }
}

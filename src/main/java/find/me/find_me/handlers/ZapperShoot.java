/*
 * Handles a zapper shot on item right-click. When OverlayTexture.zapper is set, it marks the held
 * item's tag and plays shot sounds. It then damages non-player entities the shooter is aiming at,
 * inside a box built with 50, 50, 50 around the shooter's position. Each living hit takes 5 damage
 * and sets the static TextOverlay timer and size; the size scales with the nearest-player distance
 * from getDistance.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.overlays.OverlayTexture;
import find.me.find_me.overlays.TextOverlay;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZapperShoot {

    @SubscribeEvent
    public static void playerRightClick(PlayerInteractEvent.RightClickItem event){
        Player player = event.getEntity();
        LevelAccessor world = player.m_9236_();
        if(world.m_7654_() == null || !world.m_7654_().m_129792_()) return;
        // Runs only when player.f_20911_ is false; writes 1 under the key "shoot" in the held
        // item's tag.
        if(OverlayTexture.zapper && !player.f_20911_){
            player.m_21205_().m_41784_().m_128347_("shoot", 1);
            List<Player> players = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 50, 50, 50), e -> true);
            if(!players.isEmpty()) {
                // One sound call per player in the box, all made through the shooter: the
                // shooter's own entry picks ZAPPER_SHOT_PLAYER, every other player picks
                // ZAPPER_SHOT_MONO.
                for(Player otherPlayer : players) {
                    if (event.getEntity() != otherPlayer) {
                        player.m_5496_((SoundEvent) FindMeSounds.ZAPPER_SHOT_MONO.get(), 1.0F, 1.05F);
                    } else {
                        player.m_5496_((SoundEvent) FindMeSounds.ZAPPER_SHOT_PLAYER.get(), 1.0F, 1.05F);
                    }
                }
            }

            List<Entity> entities = world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 50, 50, 50), e -> true);
            for(Entity entity : entities){
                if(entity instanceof Player) continue;
                // && binds tighter than ||, so the 4-unit nearest-player test must return this
                // shooter and pass the on-screen test together; either look test alone suffices.
                if(EntityChecksAPI.isLookNearit(entity, player) || EntityChecksAPI.isLookAt(entity, player) || entity.m_9236_().m_45930_(entity, 4d) == player && EntityChecksAPI.isThisOnScreen(entity, player)){
                    if(entity instanceof LivingEntity livingEntity) {
                        entity.m_9236_().m_5594_(null, entity.m_20183_(), (SoundEvent) FindMeSounds.DUCK_HUNT_SHOT.get(), SoundSource.HOSTILE, 10, Mth.m_216267_(RandomSource.m_216327_(), 0.9F, 1.1F));
                        entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 5);
                        TextOverlay.zapShootTimer = 1;
                        // Integer division: 7 + 105 / distance gives 112 at distance 1, 17 at 10
                        // and 8 at the cap of 100, so closer targets draw a larger overlay.
                        int multipler = 7 + 105 / (getDistance(world, entity));
                        TextOverlay.zapShootSizeX = livingEntity.m_6095_().m_20680_().f_20377_ * multipler;
                        TextOverlay.zapShootSizeY = livingEntity.m_6095_().m_20680_().f_20378_ * multipler - 1.5F;
                    }
                }
            }
        }
    }

    // Steps outward until a player is found near the entity, capped at 100
    private static int getDistance(LevelAccessor world, Entity thisEntity){
        // Starting at 1 keeps the caller's 105 / distance from dividing by zero.
        int distance = 1;
        while (world.m_45930_(thisEntity, distance) == null){
            if(distance >= 100) return 100;
            distance = distance + 1;
        }
        return distance;
    }
}

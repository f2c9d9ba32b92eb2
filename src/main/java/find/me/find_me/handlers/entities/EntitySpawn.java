/*
 * Filters and names entities as they join a level. A non-player pathfinding mob that is not an
 * animal is cancelled when its type key contains no_moon, or when the key contains minecraft and
 * the last hour or craziness value is in the listed range; both cases apply only while
 * WorldSettingsAPI.mooncore is false. A joining firework marks nearby TheAngelEntity instances as
 * scared after a queued delay. Entities counted as minecraft ones may also get one of three
 * translated random names.
 */
package find.me.find_me.handlers.entities;

import find.me.find_me.Find_me;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.entities.replacements.TheAngelEntity;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EntitySpawn {
    @SubscribeEvent
    public static void entitySpawn(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // requireNonNull throws if the entity type has no registry key. The key string has the
        // form namespace:path, and the match is a substring test on that whole string.
        boolean hasNoMoon = ((ResourceLocation) Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))).toString().contains("no_moon")
                && !WorldSettingsAPI.mooncore;

        boolean hasMinecraft = ((ResourceLocation) Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.
                getKey(entity.m_6095_()))).toString().contains("minecraft") && !WorldSettingsAPI.mooncore;

        boolean isPlayer = entity instanceof Player;

        // Cancel no_moon mobs, and vanilla mobs at certain hours or at high craziness.
        if ((hasNoMoon || (FindMeVariables.WorldVariables.LastHour >= 23 || FindMeVariables.WorldVariables.LastHour <= 1 ||
                FindMeVariables.WorldVariables.LastHour == 3 || FindMeVariables.WorldVariables.CrazynessMultipler >= 5) && hasMinecraft)
                && !isPlayer) {
            // Animals, and entities that are not pathfinding mobs, are never cancelled even when
            // the condition above holds.
            if (!(entity instanceof Animal) && entity instanceof PathfinderMob) {
                event.setCanceled(true);
            }
        }

        boolean isFirework = ((ResourceLocation) Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))).toString().contains("firework");
        if (isFirework) {
            // The box is 65 blocks on each side and centred on the firework, so it reaches 32.5
            // blocks in every direction.
            List<TheAngelEntity> Angels = entity.m_9236_().m_6443_(TheAngelEntity.class,
                    AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 65, 65, 65),
                    e -> true);
            for (TheAngelEntity angel : Angels) {
                // Each angel's SCARIED synced flag is set to true through the Find_me queue with a
                // delay of 30, not immediately.
                Find_me.queue(30, () -> angel.m_20088_().m_135381_(TheAngelEntity.SCARIED, true));
            }
        }

        // A join cancelled above still reaches this point, so a cancelled minecraft mob can still
        // be named.
        if(!hasMinecraft) {
            return; // No point of being here if it's a modded entity.
        }

        // Values below 0.5 out of a 0 to 250 range give a chance of 0.5 / 250 = 0.002, about 1 in
        // 500 joins.
        if(Mth.m_216263_(RandomSource.m_216327_(), 0d, 250d) < 0.5d) {
            giveRandomName(entity);
        }
    }

    private static void giveRandomName(Entity entity) {
        // The translation key ends in 1, 2 or 3, since Mth's bounds are inclusive.
        entity.m_6593_(Component.m_237115_("entity.random_name." + Mth.m_216271_(RandomSource.m_216327_(), 1, 3)));
    }
}

/*
 * Runs the server-side form of the pause-refusal check: it returns the reason key instead of
 * showing it and reads no client state. Around the given player it looks for a GLITCH_101 whose
 * HUNT flag is true or a THE_EYERUS with a non-zero BEHAVIOR, which gives attempt.pause.hunting.
 * Only if none is found does it test the cave rule, and an empty string means no reason.
 */
package find.me.find_me.api.player;

import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.glitches.Glitch101Entity;
import find.me.find_me.entities.specials.TheEyerusEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CheckServerForHunting {
    /**
     * Cleared at the start of each check and returned as the result.
     */
    private static String message = "";

    public static String checkForHuntingAndPause(Player player, LevelAccessor world) {
        message = "";
        List<Entity> entities = world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 125, 125, 125), e -> true);
        if (!entities.isEmpty()) {
            for (Entity entity : entities) {
                if (!(entity instanceof Player) && entityList().contains(entity.m_6095_())) {
                    extraEntityConditions(entity);
                }
            }
        }
        if (Objects.equals(message, "")) {
            otherConditions(player);
        }
        return message;
    }

    private static void extraEntityConditions(Entity entity) {
        if (entity.m_6095_() == FindMeEntities.GLITCH_101.get()) {
            if (entity.m_20088_().m_135370_(Glitch101Entity.HUNT)) {
                message = "attempt.pause.hunting";
            }
        } else if (entity.m_6095_() == FindMeEntities.THE_EYERUS.get()) {
            if (entity.m_20088_().m_135370_(TheEyerusEntity.BEHAVIOR) != 0) {
                message = "attempt.pause.hunting";
            }
        }
    }

    private static void otherConditions(Player player) {
        // Cave rule: the level test m_45527_ on the player's block position is false and y is
        // below 45, e.g. y = 44.9 qualifies; unlike the client variant there is no dimension rule.
        if (!player.m_9236_().m_45527_(player.m_20183_()) && player.m_20186_() < 45) {
            message = "attempt.pause.caves";
        }
    }

    private static List<EntityType<?>> entityList() {
        return new ArrayList<EntityType<?>>(List.of(
                FindMeEntities.GLITCH_101.get(),
                FindMeEntities.THE_EYERUS.get()
        ));
    }
}

/*
 * Decides on the client whether a pause attempt should be refused and which custom pause menu to
 * use. Each public check clears the shared message, then scans non-player entities in a box around
 * a player for a GLITCH_101 or THE_EYERUS in an active state. Only if none is found does it test
 * the cave and dimension rules. The resulting key is shown to the local player. When custom pause
 * is allowed, checkCustomPause and then setCustomPauseMenu update
 * PlayerClientVariables.customPause, and the call returns true whenever any key was set.
 */
package find.me.find_me.api.player;

import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.glitches.Glitch101Entity;
import find.me.find_me.entities.specials.TheEyerusEntity;
import find.me.find_me.registry.FindMeEntityRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CheckClientForHunting {
    /**
     * Holds the message key of the current refusal reason, or "" for none; every public check
     * resets it first, so a value never carries over between calls.
     */
    private static String message = "";

    /**
     * Uses the local player and level; if either is null no rule is tested, the message stays ""
     * and false is returned, though the custom pause steps still run when the local player exists.
     */
    public static boolean checkForHuntingAndPause(boolean showMessage, boolean canCustomPause) {
        message = "";
        if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91073_ != null) {
            Player player = Minecraft.m_91087_().f_91074_;
            LevelAccessor world = Minecraft.m_91087_().f_91073_;
            // Collects every entity in a box centred on the player's coordinates with size 125 on
            // each axis; the predicate accepts all, so the filtering happens in the loop below.
            List<Entity> entities = world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 125, 125, 125), e -> true);
            if (!entities.isEmpty()) {
                for (Entity entity : entities) {
                    // Players are skipped, and only types in entityList() reach
                    // extraEntityConditions; later matches can only set the same hunting key, so
                    // entity order does not change the result.
                    if (!(entity instanceof Player) && entityList().contains(entity.m_6095_())) {
                        extraEntityConditions(entity);
                    }
                }
            }
            // The cave and dimension rules run only when no entity set the hunting key, so hunting
            // wins: an active GLITCH_101 nearby gives attempt.pause.hunting even in a cave.
            if (Objects.equals(message, "")) {
                otherConditions(player);
            }
        }
        if (Minecraft.m_91087_().f_91074_ != null) {
            if (!Objects.equals(message, "") && showMessage) {
                Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_(message), true);
            }
            // A stale custom pause is cleared first and a new one picked after, so a value cleared
            // in this call can be replaced in the same call.
            if (canCustomPause) {
                checkCustomPause();
                setCustomPauseMenu();
            }
        }
        return !Objects.equals(message, "");
    }

    /**
     * Scans around the given player and level, but still requires the local player and level to be
     * non-null and shows the message to the local player, not to the given one.
     */
    public static boolean checkForHuntingAndPause(Player player, LevelAccessor world, boolean showMessage, boolean canCustomPause) {
        message = "";
        if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91073_ != null) {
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
        }
        if (Minecraft.m_91087_().f_91074_ != null) {
            if (!Objects.equals(message, "") && showMessage) {
                Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_(message), true);
            }
            if (canCustomPause) {
                checkCustomPause();
                setCustomPauseMenu();
            }
        }
        return !Objects.equals(message, "");
    }

    /**
     * Sets the hunting key when a GLITCH_101 has its HUNT data flag true, or a THE_EYERUS has a
     * BEHAVIOR value other than 0; any other state leaves message untouched.
     */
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
        // Cave rule: the level test m_45527_ on the player's block position is false and the
        // player's y is below 45, e.g. y = 30 qualifies and y = 45 does not.
        if (!player.m_9236_().m_45527_(player.m_20183_()) && player.m_20186_() < 45) {
            message = "attempt.pause.caves";
        }
        // Runs after the cave rule and overwrites it, so outside find_me:im_here the key is always
        // attempt.pause.dimension, and the caves key can only remain inside that level.
        if (player.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:im_here"))) {
            message = "attempt.pause.dimension";
        }
    }

    /**
     * Builds a new list on every call, and it is called once per scanned entity.
     */
    private static List<EntityType<?>> entityList() {
        return new ArrayList<EntityType<?>>(List.of(
                FindMeEntities.GLITCH_101.get(),
                FindMeEntities.THE_EYERUS.get()
        ));
    }

    /**
     * Clears customPause when its reason has ended: "blackout" when blackoutGamma is 0 and
     * blackoutTimer is not 0, "replacement" when no non-player replacement entity is in the 125
     * box, "event" when currentEvent is null; other values stay.
     */
    private static void checkCustomPause() {
        String menu = PlayerClientVariables.customPause;
        if (Objects.equals(menu, "blackout")) {
            if (PlayerClientVariables.blackoutGamma == 0 && PlayerClientVariables.blackoutTimer != 0) {
                resetCustomMenu();
            }
        } else if (Objects.equals(menu, "replacement")) {
            if (Minecraft.m_91087_().f_91073_ != null) {
                Player player = Minecraft.m_91087_().f_91074_;
                boolean check = false;
                if (player == null) {
                    return;
                }
                List<Entity> entities = Minecraft.m_91087_().f_91073_.m_6443_(Entity.class, AABB.m_165882_(new Vec3 (player.m_20185_(), player.m_20186_(), player.m_20189_()), 125, 125, 125), e -> true);
                if (!entities.isEmpty()) {
                    for (Entity entity : entities) {
                        if (!(entity instanceof Player) && FindMeEntityRegistries.replacements().contains(entity.m_6095_())) {
                            check = true;
                        }
                    }
                }
                if (!check) {
                    resetCustomMenu();
                }
            }
        } else if (Objects.equals(menu, "event")) {
            if (PlayerClientVariables.currentEvent == null) {
                resetCustomMenu();
            }
        }
    }

    /**
     * Only chooses when a level exists and customPause is ""; an active currentEvent wins and
     * returns at once, otherwise any non-player entity whose type is in
     * FindMeEntityRegistries.replacements() sets "replacement", and with no match it stays "".
     */
    public static void setCustomPauseMenu() {
        if (Minecraft.m_91087_().f_91073_ != null) {
            if (Objects.equals(PlayerClientVariables.customPause, "")) {
                if (PlayerClientVariables.currentEvent != null) {
                    PlayerClientVariables.customPause = "event";
                    return;
                }
                Player player = Minecraft.m_91087_().f_91074_;
                List<Entity> entities = Minecraft.m_91087_().f_91073_.m_6443_(Entity.class, AABB.m_165882_(new Vec3 (player.m_20185_(), player.m_20186_(), player.m_20189_()), 125, 125, 125), e -> true);
                if (!entities.isEmpty()) {
                    for (Entity entity : entities) {
                        if (!(entity instanceof Player) && FindMeEntityRegistries.replacements().contains(entity.m_6095_())) {
                            PlayerClientVariables.customPause = "replacement";
                        }
                    }
                }
            }
        }
    }

    private static void resetCustomMenu() {
        PlayerClientVariables.customPause = "";
    }
}

/*
 * Runs the same pause-refusal check as the client variant, but it watches ANOMALY_11 and
 * THE_EYERUS and has no cave or dimension rule, so only the entity scan sets the message. The
 * no-argument overload scans around the local player and level and shows the key to the local
 * player, while the other overload uses the player and level it is given. The boolean result is
 * true exactly when the hunting key was set. With custom pause enabled, checkCustomPause clears a
 * finished "blackout" or "replacement" state, and setCustomPauseMenu may then set "replacement".
 */
package find.me.find_me.api.player;

import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.anomaly.Anomaly11Entity;
import find.me.find_me.entities.anomaly.Anomaly13Entity;
import find.me.find_me.registry.FindMeEntityRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CheckForHunting {
    /**
     * Reset at the start of each check; it only ever holds "" or attempt.pause.hunting.
     */
    private static String message = "";

    public static boolean checkForHuntingAndPause(boolean showMessage, boolean canCustomPause) {
        message = "";
        if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91073_ != null) {
            Player player = Minecraft.m_91087_().f_91074_;
            LevelAccessor world = Minecraft.m_91087_().f_91073_;
            List<Entity> entities = world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 125, 125, 125), e -> true);
            if (!entities.isEmpty()) {
                for (Entity entity : entities) {
                    if (!(entity instanceof Player) && entityList().contains(entity.m_6095_())) {
                        extraEntityConditions(entity);
                    }
                }
            }
            if (Objects.equals(message, "")) {
                // otherConditions has an empty body, so this call leaves message as it is.
                otherConditions();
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
     * The scan and the message use the arguments, but both custom pause steps read the local
     * Minecraft level and player instead.
     */
    public static boolean checkForHuntingAndPause(Player player, LevelAccessor world, boolean showMessage, boolean canCustomPause) {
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
            otherConditions();
        }
        if (!Objects.equals(message, "") && showMessage) {
            // Sends the key to the given player, with the same true flag the other overload uses
            // for the local player.
            player.m_5661_(Component.m_237115_(message), true);
        }
        if (canCustomPause) {
            checkCustomPause();
            setCustomPauseMenu();
        }
        return !Objects.equals(message, "");
    }

    private static void extraEntityConditions(Entity entity) {
        // A true HUNT flag on ANOMALY_11 counts as hunting, and THE_EYERUS entities are read
        // through Anomaly13Entity.BEHAVIOR, where any value other than 0 counts.
        if (entity.m_6095_() == FindMeEntities.ANOMALY_11.get()) {
            if (entity.m_20088_().m_135370_(Anomaly11Entity.HUNT)) {
                message = "attempt.pause.hunting";
            }
        } else if (entity.m_6095_() == FindMeEntities.THE_EYERUS.get()) {
            if (entity.m_20088_().m_135370_(Anomaly13Entity.BEHAVIOR) != 0) {
                message = "attempt.pause.hunting";
            }
        }
    }

    private static void otherConditions() { }

    private static List<EntityType<?>> entityList() {
        return new ArrayList<EntityType<?>>(List.of(
                FindMeEntities.ANOMALY_11.get(),
                FindMeEntities.THE_EYERUS.get()
        ));
    }

    /**
     * There is no "event" branch, so an "event" value is never cleared here; "blackout" clears
     * when blackoutGamma is 0 and blackoutTimer is not 0, and "replacement" clears when no
     * replacement entity remains in range.
     */
    private static void checkCustomPause() {
        String menu = PlayerClientVariables.customPause;
        if (Objects.equals(menu, "blackout")) {
            if (PlayerClientVariables.blackoutGamma == 0 && PlayerClientVariables.blackoutTimer != 0) {
                resetCustomMenu();
            }
        } else if (Objects.equals(menu, "replacement")) {
            if (Minecraft.m_91087_().f_91073_ != null) {
                // Only the level is null-checked, so this branch needs a local player whenever
                // customPause is "replacement" and a level exists.
                Player player = Minecraft.m_91087_().f_91074_;
                boolean check = false;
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
        }
    }

    /**
     * Fills an empty customPause with "replacement" when any non-player replacement entity is in
     * range; it has no event check and needs a local player whenever a level exists.
     */
    public static void setCustomPauseMenu() {
        if (Minecraft.m_91087_().f_91073_ != null) {
            if (Objects.equals(PlayerClientVariables.customPause, "")) {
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

/*
 * Camera helpers. getEntityInPhoto scans a box around the player for on-screen entities whose type
 * key contains find_me, flashes each one at its rounded-up distance and returns the nearest.
 * entityToEntryName turns that entity into an entry name, or, when there is none, the anomaly
 * block the player looks at; a non-empty PlayerRightClickBlock.block takes precedence over any
 * entity. Quality from getQuality sets both the search box size and the flash strength.
 * copyScreenshot copies a saved shot from the game folder into a screenshots folder beside the mod
 * file.
 */
package find.me.find_me.api.item;

import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.specials.TheEyerusEntity;
import find.me.find_me.handlers.PlayerRightClickBlock;
import find.me.find_me.overlays.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.io.FileUtils;

public class CameraHandler {

    /**
     * Returns null when nothing qualifies. On a tie at the same rounded distance, the entity seen
     * first is kept, because bestDistance only changes on a strictly smaller value.
     */
    public static Entity getEntityInPhoto(Player player, ItemStack itemstack, LevelAccessor world, int quality) {
        Entity bestEntity = null;
        int x = (int) player.m_20185_();
        int y = (int) player.m_20186_();
        int z = (int) player.m_20189_();

        // Edge length of the search box: quality 100 gives 50 + 15 = 65 blocks, centred on the
        // player's position truncated to whole numbers.
        int area = 50 + Math.round(0.15f * quality);

        // Starts above every distance the loop can reach (at most 99), so the first hit always
        // replaces it.
        int bestDistance = 100;

        List<Entity> entities = world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(x, y, z), area, area, area), e -> true);
        if (!entities.isEmpty()) {
            for (Entity entity : entities) {
                if (entity != player) {
                    // Throws NullPointerException if the type has no registry key. The test
                    // matches find_me anywhere in the key, not only as the namespace.
                    boolean checkFromMod = ((ResourceLocation) Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))).toString().contains("find_me");
                    if (EntityChecksAPI.isThisOnScreen(entity, player) && checkFromMod) {
                        // Stops at the first step that reaches the photographer, so distance is the
                        // smallest one. Entities with none in 1..99 are neither flashed nor
                        // chosen.
                        for (int distance = 1; distance < 100; distance++) {
                            // Compares squared values, so distance ends as the smallest whole
                            // number above the true distance: 7.3 blocks squares to 53.29, which
                            // first passes at 8 (64).
                            if (player.m_20280_(entity) < (double) distance * distance) {
                                if (bestDistance > distance) {
                                    bestEntity = entity;
                                    bestDistance = distance;
                                }
                                // Every qualifying entity is flashed, not only the one returned.
                                flashEntity(player, entity, quality, distance);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return bestEntity;
    }

    /**
     * Finds an anomaly block along the player's line of sight
     */
    public static Block getBlocksInSight(Player player) {
        // Picks at reach 1 through 14 in turn, without fluids, and returns the first hit block
        // whose translated name is an anomaly; returns null when none of the 14 is.
        for (int i = 0; i < 14; i++) {
            HitResult block = player.m_19907_(i + 1, 0.0F, false);
            BlockHitResult blockHitResult = (BlockHitResult) block;
            String name = player.m_9236_().m_8055_(blockHitResult.m_82425_()).m_60734_().m_49954_().getString();
            if (isBlockAnomaly(name)) {
                return player.m_9236_().m_8055_(blockHitResult.m_82425_()).m_60734_();
            }
        }
        return null;
    }

    public static int getQuality(int level) {
        // Uses integer division: level 1 gives 200 - 125 = 75, plus a random value from -25 to 25,
        // so 50 to 100; level 5 gives 150 to 200. Level 0 throws ArithmeticException.
        return (200 - (125 / level) + Mth.m_216271_(RandomSource.m_216327_(), -25, 25));
    }
    public static void flashEntity(Player player, Entity entity, int quality, double distance) {
        // Higher quality stretches each step. Quality 100 at distance 20 gives ceil(20 / 15) = 2,
        // so 250 / 4 + 0.1 = 62.6, used as 62. Quality 200 gives ceil(20 / 30) = 1, so 125.1.
        double flashTime = (250 / (2 * Math.ceil(distance / (15f * (quality / 100f))))) + 0.1;

        	// Integer division, so only quality 200 or more applies the effect, at amplifier 2
        	// with both flags false.
        	if ((int)(quality / 100) >= 2) {
        		MobEffectHandler.giveMobEffect(entity, MobEffects.f_19597_, (int)flashTime, 2, false, false);
        	}

            // The Eyerus is marked FLASHED only while its CANFLASH data is true.
            if (entity.m_6095_() == FindMeEntities.THE_EYERUS.get() && (Boolean) entity.m_20088_().m_135370_(TheEyerusEntity.CANFLASH)) {
                entity.m_20088_().m_135381_(TheEyerusEntity.FLASHED, 1);
            }

            // On a client-side level, a photographed player sets the shared overlay opacity to
            // full, 255.
            if (entity instanceof Player player1 && player1.m_9236_().m_5776_()) {
                TextOverlay.whiteOpacity = 255;
            }
    }

    public static String entityToEntryName(Player player, Entity entity) {
        if (entity == null) {
            // With no entity, falls back to the anomaly block in sight, or nothing.
            return blockToEntryName(getBlocksInSight(player));
        }

        // A non-empty stored right-clicked block name overrides whatever entity was photographed.
        if (!Objects.equals(PlayerRightClickBlock.block, ""))
            return PlayerRightClickBlock.block;

        // Types not listed below give an empty string.
        String name = "";
        if (entity.m_6095_() == FindMeEntities.UNKNOWN.get()) {
            name = "unknown";
        } else if (entity.m_6095_() == FindMeEntities.FAKE_TREE.get()) {
            name = "fake_tree";
        } else if (entity.m_6095_() == FindMeEntities.BIT_DESTROYER.get()) {
            name = "bit_destroyer";
        } else if (entity.m_6095_() == FindMeEntities.THE_DEAD.get()) {
            name = "the_dead";
        } else if (entity.m_6095_() == FindMeEntities.THE_NIGHTMARE.get()) {
            name = "the_nightmare";
        } else if (entity.m_6095_() == FindMeEntities.GLITCH_101.get()) {
            name = "glitch_101";
        } else if (entity.m_6095_() == FindMeEntities.STEELE.get()) {
            name = "steele";
        } else if (entity.m_6095_() == FindMeEntities.THE_EYERUS.get()) {
            name = "???";
        } else if (entity.m_6095_() == FindMeEntities.REPLACEMENT_ID_1.get()) {
            name = "replacement_id_1";
        } else if (entity.m_6095_() == FindMeEntities.REPLACEMENT_ID_3.get()) {
            name = "replacement_id_3";
        } else if (entity.m_6095_() == FindMeEntities.THE_ANGEL.get()) {
            name = "the_angel";
        } else if (entity.m_6095_() == FindMeEntities.SCARECROW.get()) {
            name = "scarecrow";
        } else if (entity.m_6095_() == FindMeEntities.TEST_AI.get()) {
            name = "test_ai";
        }

        return name;
    }

    /**
     * Matches by translated display name, so it depends on the current language's text for the
     * three block keys.
     */
    public static boolean isBlockAnomaly(String blockName) {
        return blockName.equals(Component.m_237115_("block.find_me.l1ght").getString()) ||
                blockName.equals(Component.m_237115_("block.find_me.gra55").getString()) ||
                blockName.equals(Component.m_237115_("block.find_me.dead_crop").getString());
    }

    public static String blockToEntryName(Block block) {
        // Null and unrecognised blocks both give nothing.
        if (block == null)
            return "nothing";

        String name = block.m_49954_().getString();
        if (name.equals(Component.m_237115_("block.find_me.l1ght").getString()))
            return "l1ght";
        if (name.equals(Component.m_237115_("block.find_me.gra55").getString()))
            return "gra55";
        if (name.equals(Component.m_237115_("block.find_me.dead_crop").getString()))
            return "dead_crop";

        return "nothing";
    }

    public static void copyScreenshot(String copyPhoto) {
        String split = File.separator;

        // The source is find_me_data/screenshots/<name> under the game directory. The target is a
        // screenshots folder appended to the mod file's path.
        String path = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "find_me_data" + split + "screenshots" + split + copyPhoto;
        String copiedPath = ModList.get().getModFileById("find_me").getFile().getFilePath().toAbsolutePath() + split + "screenshots" + split;

        // Collapses a run/. segment, so .../run/./find_me_data becomes .../run/find_me_data; paths
        // without run/. are unchanged.
        path = path.replace("run" + split + ".", "run");
        assert copiedPath != null;
        copiedPath = copiedPath.replace("run" + split + ".", "run");

        File photo = new File(path);
        File copiedPhoto = new File(copiedPath);
        // A missing source does nothing. mkdir makes only the last folder, so a missing parent
        // folder means the copy is skipped.
        if (photo.exists()) {
            if (copiedPhoto.exists() || copiedPhoto.mkdir()) {
                try {
                    // Keeps the photo's file name inside the target folder; I/O failures surface
                    // as an unchecked RuntimeException.
                    FileUtils.copyFileToDirectory(photo, copiedPhoto);
                } catch (IOException ioException) {
                    throw new RuntimeException(ioException);
                }
            }
        }
    }
}

/*
 * Implements a camera that, on the client, saves a screenshot into a find_me_data folder and, on
 * both sides, records on its stack what was photographed, the photo quality and the screenshot
 * file name, then plays a flash sound and applies a short effect. The per-tick method runs a short
 * flash counter that dims and restores the static TextOverlay white opacity, and restores a saved
 * field of view once the camera is no longer selected. A camera that is picked up or crafted
 * grants a one-time advancement and recipe on the server.
 */
package find.me.find_me.items;

import com.mojang.blaze3d.platform.InputConstants;

import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.item.CameraHandler;
import find.me.find_me.api.misc.ScreenshotAPI;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.data.FindMeItems;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.overlays.TextOverlay;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Stack tags read and written here are "flash", "level", "holding", "fov", "photo_entity", "photo_quality" and "photo_texture"; TextOverlay and
 * ScreenshotAPI are shared static client state.
 */
public class CameraItem extends Item {
    public CameraItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON)
        );
    }

	@Override
    @NotNull
	public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
		// The superclass result is both the value returned and the holder of the stack that every
		// tag below is written to, so all photo data lands on that stack.
		InteractionResultHolder<ItemStack> itemStack = super.m_7203_(world, player, hand);

        // This counts inventory slots holding a camera, not items, so two slots with one camera
        // each give 2 and block the photo.
        int count = 0;

        for(ItemStack slot : player.f_36095_.m_38927_()) {
            if (slot.m_150930_(FindMeItems.CAMERA.get())) count += 1;
        }

        // Refuse to take a photo while more than one camera is carried
        if(count > 1) {
            // The refusal message is shown only on the client side; the server side returns the
            // same unchanged holder without a message.
            if (player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237115_("item.fix.camera"), true);
            }

            return itemStack;
        }

        player.m_36335_().m_41524_(this, 250);

        // The photo's target, quality and file stay on the camera, which the entry maker reads as its photograph.
        // The client saves the picture first; in a single-player game the server's use then reads its name.
        if (world.m_5776_()) {
            // Milliseconds since the epoch keep successive file names distinct, and the name is
            // kept in the static field so the tag write below can read it.
            ScreenshotAPI.lastScreenshotName = "photo_" + System.currentTimeMillis() + ".png";
            Screenshot.m_92295_(new File(Minecraft.m_91087_().f_91069_, "find_me_data"), ScreenshotAPI.lastScreenshotName, Minecraft.m_91087_().m_91385_(), message -> {});
        }
        // Quality is fetched once and used for both the entity lookup and the stored tag, so the
        // two always agree.
        int quality = CameraHandler.getQuality(2);
        itemStack.m_19095_().m_41784_().m_128359_("photo_entity", CameraHandler.entityToEntryName(player, CameraHandler.getEntityInPhoto(player, itemStack.m_19095_(), world, quality)));
        itemStack.m_19095_().m_41784_().m_128405_("photo_quality", quality);
        // This stores whatever the static field holds at this moment, so the stored file name
        // depends on the client branch above having run first.
        itemStack.m_19095_().m_41784_().m_128359_("photo_texture", ScreenshotAPI.lastScreenshotName);

        world.m_245747_(player.m_20183_(), FindMeSounds.CAMERA_FLASH.get(), SoundSource.PLAYERS, 10, 1, true);

        MobEffectHandler.giveMobEffect(player, MobEffects.f_19597_, 10, 0, false, false);

        // Starts the flash animation counter handled in m_6883_
        itemStack.m_19095_().m_41784_().m_128405_("flash", 1);

		return itemStack;
	}

    @Override
    public void m_6883_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // A level of 0 is raised to 1 on every tick, so a fresh camera starts at level 1.
        if (itemstack.m_41784_().m_128451_("level") == 0) itemstack.m_41784_().m_128405_("level", 1);

        Player player = ((Player)entity);

        if(selected) {
            // After a photo sets flash to 1, each selected tick makes it 2, 3, then 4 (client
            // white opacity 155), then 5, which resets it to 0 and the opacity to 255. A zero
            // counter is left alone, and the counter only advances while selected, so deselecting
            // mid-flash freezes it.
            if(itemstack.m_41784_().m_128451_("flash") != 0) {
                itemstack.m_41784_().m_128405_("flash", itemstack.m_41784_().m_128451_("flash") + 1);
                if (itemstack.m_41784_().m_128451_("flash") == 4 && player.m_9236_().m_5776_()) {
                    TextOverlay.whiteOpacity = 155;
                }

                if(itemstack.m_41784_().m_128451_("flash") >= 5) {
                    itemstack.m_41784_().m_128405_("flash", 0);
                    if(player.m_9236_().m_5776_()) {
                        TextOverlay.whiteOpacity = 255;
                    }
                }
            }
        }
        else {
            // Restore the saved field of view once the camera is no longer held
            if(itemstack.m_41784_().m_128471_("holding")) {
                // The saved fov value is applied to the client option only on the client, while
                // the holding flag is cleared on both sides, so the restore happens once each time
                // the camera is put away.
                if(entity.m_9236_().m_5776_()) Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(itemstack.m_41784_().m_128451_("fov"));
                itemstack.m_41784_().m_128379_("holding", false);
            }
            if(player.m_9236_().m_5776_()) {
                // Every tick with the camera unselected wipes the shared name, so an earlier file
                // name is not carried into a later photo.
                ScreenshotAPI.lastScreenshotName = "";
            }
        }
    }

	@Override
	public void m_7373_(@NotNull ItemStack itemstack, Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
        // Tooltip text is built only on the client; with no level, or on the server, only the
        // superclass lines are added.
        if(level == null || !level.m_5776_()) return;

        String hoverText = Component.m_237115_("item.find_me.closed_item_tooltip").getString();
        // 340 is the left shift key
        if(InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 340)) {
            hoverText = Component.m_237115_("item.find_me.camera_tooltip").getString();
        }

        // Each newline-separated piece of the translated text becomes its own tooltip line.
        for(String split : hoverText.split("\n")) {
            list.add(Component.m_237113_(split));
        }
	}

    @Override
    public void m_7836_(ItemStack itemStack, Level level, Player player) {
        super.m_7836_(itemStack, level, player);

        // Only a server player gets the reward; client-side calls end here.
        if(!(player instanceof ServerPlayer serverPlayer)) return;

        // The advancement check makes this a one-time reward: the advancement and the recipe are
        // granted together only the first time, however often this runs.
        if(!ProgressionHelper.checkAdvancement("photographic_evidence", serverPlayer)) {
            ProgressionHelper.giveAdvancement("photographic_evidence", serverPlayer);
            ProgressionHelper.giveRecipe(serverPlayer, "suger_cane_recipe");
        }
    }
}

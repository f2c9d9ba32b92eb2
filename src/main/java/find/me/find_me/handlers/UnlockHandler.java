/*
 * Client-side helpers that show unlock and document screens. unlock records its id in
 * ModProgressionFile so each unlock screen appears once, picks a texture for that id and plays a
 * sound at the local player. lock clears a recorded id so the screen can appear again. changeMenu
 * only ever raises the stored menuProgression value. showPaper opens a document screen with none
 * of the guards that unlock uses.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.client.screen.DocumentScreen;
import find.me.find_me.client.screen.UnlockScreen;
import find.me.find_me.overlays.TextOverlay;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UnlockHandler {

    public static void unlock(String id, String text) {
        // Only show the screen in a singleplayer world
        if (Minecraft.m_91087_().m_91092_() == null) return;

        // Both overlay opacities are zeroed before the screen opens, and this also happens when
        // the id turns out to be recorded already.
        TextOverlay.blackOpacity = 0;
        TextOverlay.whiteOpacity = 0;

        // The id "none" skips the record entirely, so its screen shows on every call. Any other id
        // is marked true before the screen opens, so a second call returns here.
        if (!Objects.equals(id, "none")) {
            if (ModProgressionFile.checkModProgressionBoolean(id)) return;

            ModProgressionFile.setModProgressionBoolean(id, true);
        }

        // Unlock screen
        if (Objects.equals(text, "")) Minecraft.m_91087_().m_91152_(new UnlockScreen(null, getImage(id)));
        else Minecraft.m_91087_().m_91152_(new UnlockScreen(null, Component.m_237115_(text), getImage(id)));

        // The sound plays only when a local player exists.
        if (Minecraft.m_91087_().f_91074_ != null) {Minecraft.m_91087_().f_91074_.m_9236_().m_245747_(Minecraft.m_91087_().f_91074_.m_20183_(), SoundEvents.f_11713_, SoundSource.MASTER, 10, 1, true);}
    }

    public static void lock(String id) {
        ModProgressionFile.setModProgressionBoolean(id, false);
    }

    private static ResourceLocation getImage(String id) {
        // Ids not listed here, "none" among them, get the missing_unlock texture.
        if (Objects.equals(id, "unlockShattered")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/shattered_unlock.png");}
        else if (Objects.equals(id, "unlockAngel")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/angel_unlock.png");}
        else if (Objects.equals(id, "unlockReplacementIdOne")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/replacement_1_unlock.png");}
        else if (Objects.equals(id, "unlockReplacementIdThree")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/replacement_3_unlock.png");}
        else if (Objects.equals(id, "unlockWeepingSoul")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/weeping_soul_unlock.png");}
        else if (Objects.equals(id, "unlockNothingRight")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/nothing_right_unlock.png");}
        else if (Objects.equals(id, "unlockEyerus")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/eyerus_unlock.png");}
        else if (Objects.equals(id, "unlockManInTheFog")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/man_in_the_fog_unlock.png");}
        else if (Objects.equals(id, "unlockGaper")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/gaper_unlock.png");}
        else if (Objects.equals(id, "unlockBitDestroyer")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/bit_destroyer_unlock.png");}
        else if (Objects.equals(id, "unlockBird")) {return ResourceLocation.parse("find_me:textures/misc/unlocks/bird_unlock.png");}
        else {return ResourceLocation.parse("find_me:textures/misc/unlocks/missing_unlock.png");}
    }

    public static void changeMenu(int type) {
        // Only in a singleplayer world
        if (Minecraft.m_91087_().m_91092_() == null) return;

        // The value only rises: with 2 stored, type 1 leaves it at 2 and type 3 sets it to 3.
        if (ModProgressionFile.checkModProgressionInteger("menuProgression") < type) {ModProgressionFile.setModProgressionInteger("menuProgression", type);}
    }

    public static void showPaper(String message, boolean paper, int lines) {
        TextOverlay.blackOpacity = 0;
        TextOverlay.whiteOpacity = 0;

        // Opens on every call, with no singleplayer check and no progression record.
        Minecraft.m_91087_().m_91152_(new DocumentScreen(null, message, paper, lines));
        if (Minecraft.m_91087_().f_91074_ != null) {Minecraft.m_91087_().f_91074_.m_9236_().m_245747_(Minecraft.m_91087_().f_91074_.m_20183_(), SoundEvents.f_11713_, SoundSource.MASTER, 10, 1, true);}
    }
}

/*
 * Reworks the pause screen according to PlayerClientVariables.customPause. "blackout" skips init
 * completely, while any non-empty value stops init at an addRenderableWidget call, swaps the
 * static RETURN_TO_MENU label and clears f_93623_ on the disconnect button. "replacement" also
 * draws a jittering title on each frame. An empty value leaves the screen alone, apart from the
 * wantStopGame label.
 */
package find.me.find_me.mixins.features.screen;

import find.me.find_me.data.PlayerClientVariables;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public class PauseScreenMixin {
    @Shadow
    @Nullable
    private Button disconnectButton;

    @Shadow
    @Final
    @Mutable
    private static Component RETURN_TO_MENU;
    /**
     * This is copied when the screen object is built, so a change to customPause only affects
     * pause screens created afterwards.
     */
    @Unique
    private String find_me$customMenu = PlayerClientVariables.customPause;
    /**
     * These offsets persist between frames: each render draws one layer at the previous frame's
     * offset, then rolls new offsets for the second layer.
     */
    @Unique
    public int find_me$pauseTextX = 0;
    @Unique
    public int find_me$pauseTextY = 0;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void find_me$cancelInit(CallbackInfo ci) {
        if (Objects.equals(find_me$customMenu, "blackout")) { ci.cancel(); }
    }

    @Inject(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/PauseScreen;addRenderableWidget(Lnet/minecraft/client/gui/components/events/GuiEventListener;)Lnet/minecraft/client/gui/components/events/GuiEventListener;", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$cancelTextInit(CallbackInfo ci) {
        // Cancelling here returns from init before that addRenderableWidget call runs, so no
        // widget is added from that point on.
        if (!Objects.equals(find_me$customMenu, "")) { ci.cancel(); }
    }

    @Inject(method = "createPauseMenu", at = @At("HEAD"))
    private void find_me$setTextForCustomPause(CallbackInfo ci) {
        if (!Objects.equals(find_me$customMenu, "")) {
            // If the custom disconnect key resolves to an empty string, the label falls back to
            // menu.returnToMenu.
            if (!Component.m_237115_("pause.disconnect." + find_me$customMenu).getString().isEmpty()) {
                // RETURN_TO_MENU is static and shared by every pause screen, and each branch
                // reassigns it, so a label set by an earlier screen is replaced on each
                // createPauseMenu.
                RETURN_TO_MENU = Component.m_237115_("pause.disconnect." + find_me$customMenu);
            } else {
                RETURN_TO_MENU = Component.m_237115_("menu.returnToMenu");
            }
        } else if (PlayerClientVariables.wantStopGame) {
            RETURN_TO_MENU = Component.m_237115_("pause.disconnect.close");
        } else {
            RETURN_TO_MENU = Component.m_237115_("menu.returnToMenu");
        }
    }

    @Inject(method = "createPauseMenu", at = @At("TAIL"))
    private void find_me$checkForCustomMenu(CallbackInfo ci) {
        if (!Objects.equals(find_me$customMenu, "")) {
            if ((disconnectButton != null)) {
                // This runs at TAIL, after createPauseMenu has assigned disconnectButton, which
                // can still be null.
                disconnectButton.f_93623_ = false;
            }
        }
    }

    @Inject(method = "render", at = @At("HEAD"))
    public void find_me$customMenuRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!Objects.equals(find_me$customMenu, "")) {
            if (Objects.equals(find_me$customMenu, "replacement")) {
                Component component = Component.m_237115_("pause.title." + find_me$customMenu);
                // Centres the text horizontally; for example, a screen width of 320 with a text
                // width of 60 gives 160 - 30 = 130.
                int textX = (int) ((double) Minecraft.m_91087_().m_91268_().m_85445_() / 2.0D - (double) Minecraft.m_91087_().f_91062_.m_92852_(component) / 2.0D);
                double sixthHeight = (double) Minecraft.m_91087_().m_91268_().m_85446_() / 6.0D;
                Objects.requireNonNull(Minecraft.m_91087_().f_91062_);

                // The y position is one sixth of the height minus 4.5, truncated; for example, a
                // height of 240 gives 40 - 4.5 = 35.5, which becomes 35.
                int textY = (int)(sixthHeight - 9.0D / 2.0D);
                // The random value is shifted into the top byte of the first layer's colour at
                // 211, and is combined with the fixed constant there.
                int randomOpacity = Mth.m_216271_(RandomSource.m_216327_(), 155, 245);
                int color = 255;

                // When the roll returns 1, the second layer uses 0 instead of 255 in each of its
                // three lower colour bytes.
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
                    color = 0;
                }

                guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, component, textX + find_me$pauseTextX, textY + find_me$pauseTextY, randomOpacity << 24 | 16711680, true);
                // The x offset is drawn between plus and minus one seventh of the width; for
                // example, a width of 350 gives -50 to 50. The y offset is drawn between -4 and 4.
                find_me$pauseTextX = Mth.m_216271_(RandomSource.m_216327_(), Minecraft.m_91087_().m_91268_().m_85445_() / -7, Minecraft.m_91087_().m_91268_().m_85445_() / 7);
                find_me$pauseTextY = Mth.m_216271_(RandomSource.m_216327_(), -4, 4);
                // This second layer is drawn at the newly rolled offset, so it and the first layer
                // usually appear apart from each other.
                guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, component, textX + find_me$pauseTextX, textY + find_me$pauseTextY, -16777216 | color << 16 | color << 8 | color, true);
            }
        }
    }
}

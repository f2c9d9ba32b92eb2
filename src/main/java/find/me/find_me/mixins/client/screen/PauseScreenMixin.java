/*
 * Changes the in-game pause menu according to a mode string read once per instance from
 * PlayerClientVariables.customPause, and draws a rotating tip line over it. The init hooks can
 * hand the client a null screen before building, and they stop init early for "blackout" and
 * "replacement". The createPauseMenu hooks pick the disconnect label and clear a flag on the
 * shadowed button. The render hooks draw a jittering two-layer title in "replacement" mode and the
 * tip text. Tip state belongs to the instance: the tip type stays fixed, and the tip index is
 * re-rolled after roughly 600 steps of 0.02 s.
 */
package find.me.find_me.mixins.client.screen;

import find.me.find_me.api.player.CheckClientForHunting;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.PlayerNoCheatingHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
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

    /**
     * Captured once when the screen is created, so a later change to customPause does not affect a
     * pause screen that is already open. The modes checked below are "", "blackout", "replacement"
     * and "event", and any non-empty value also forms a label key.
     */
    @Unique private String find_me$customMenu = PlayerClientVariables.customPause;

    /**
     * Offsets for the replacement title. Each frame draws with the offsets from the previous
     * frame, then re-rolls them for the second layer.
     */
    @Unique public int find_me$pauseTextX = 0;
    @Unique public int find_me$pauseTextY = 0;

    /**
     * Must be initialized before find_me$tipID, because find_me$tipsRandom looks up the count for
     * this type. Both helpers also assign find_me$tipTypes and find_me$tipMax early, and the
     * initializers further down then assign those fields again.
     */
    @Unique private String find_me$typeTip = this.find_me$tipsRandomType();
    @Unique private int find_me$tipID = this.find_me$tipsRandom();
    @Unique private long find_me$startingTime = System.nanoTime();
    @Unique private int find_me$tipTimer = 0;
    @Unique private List<String> find_me$tipTypes = new ArrayList<>(List.of("mechanic", "entities", "others"));
    @Unique private Map<String, Integer> find_me$tipMax = this.find_me$getTipsMax();

    /**
     * Static and made mutable so the HEAD hook on createPauseMenu can replace it. Every
     * createPauseMenu call overwrites it first.
     */
    @Shadow @Mutable @Final private static Component f_262217_;

    @Shadow @Nullable private Button f_252482_;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void find_me$cancelInit(CallbackInfo ci) {
        // Any one of these three conditions passes null to m_91152_ on the client. Init still
        // continues unless the blackout check below cancels it.
        if (CheckClientForHunting.checkForHuntingAndPause(true, true) || PlayerNoCheatingHandler.DO_NOT_PAUSE || !PlayerClientVariables.isStartUpDone) {
            Minecraft.m_91087_().m_91152_(null);
        }

        // Cancelling at HEAD skips all of init, so blackout mode builds no widgets.
        if (Objects.equals(this.find_me$customMenu, "blackout")) {
            ci.cancel();
        }
    }

    /**
     * Targets the point just before init's first addRenderableWidget call, so in replacement mode
     * nothing from that call onward runs.
     */
    @Inject(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/PauseScreen;addRenderableWidget(Lnet/minecraft/client/gui/components/events/GuiEventListener;)Lnet/minecraft/client/gui/components/events/GuiEventListener;", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$cancelTextInit(CallbackInfo ci) {
        if (!Objects.equals(this.find_me$customMenu, "")) {
            if (Objects.equals(this.find_me$customMenu, "replacement")) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "createPauseMenu", at = @At(value = "HEAD"))
    private void find_me$setTextForCustomPause(CallbackInfo ci) {
        if (!Objects.equals(this.find_me$customMenu, "")) {
            // A key counts as defined when the resolved text no longer contains
            // "pause.disconnect.". For example, a mode with no entry resolves to the raw key, so
            // the label falls back to menu.returnToMenu.
            if (!Component.m_237115_("pause.disconnect." + this.find_me$customMenu).getString().contains("pause.disconnect.")) {
                f_262217_ = Component.m_237115_("pause.disconnect." + this.find_me$customMenu);
            } else {
                f_262217_ = Component.m_237115_("menu.returnToMenu");
            }
        } else if (PlayerClientVariables.wantStopGame) {
            f_262217_ = Component.m_237115_("pause.disconnect.close");
        } else {
            f_262217_ = Component.m_237115_("menu.returnToMenu");
        }
    }

    @Inject(method = "createPauseMenu", at = @At(value = "TAIL"))
    private void find_me$checkForCustomMenu(CallbackInfo ci) {
        if (!Objects.equals(this.find_me$customMenu, "")) {
            // Objects.equals(null, "") is false, so a null mode gets past the first test and has
            // to be caught here.
            if (this.find_me$customMenu != null) {
                if (this.f_252482_ != null) {
                    this.f_252482_.f_93623_ = false;
                }
            }
        }
    }

    @Inject(method = "render", at = @At(value = "HEAD"))
    public void find_me$customMenuRender(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo ci) {
        if (!Objects.equals(this.find_me$customMenu, "")) {
            if (Objects.equals(this.find_me$customMenu, "replacement")) {
                Component pauseText = Component.m_237115_("pause.title." + this.find_me$customMenu);

                // Centring: half of the m_85445_ value minus half the text width. For example, 480
                // and 60 give x = 210. Vertically the text sits at one sixth of m_85446_, less
                // half of f_92710_.
                int pauseTextCX = (int)(Minecraft.m_91087_().m_91268_().m_85445_() / 2.0 - (Minecraft.m_91087_().f_91062_.m_92852_(pauseText) / 2.0));
                int pauseTextCY = (int)((Minecraft.m_91087_().m_91268_().m_85446_() / 6.0) - (Minecraft.m_91087_().f_91062_.f_92710_ / 2.0));

                // The random value goes into the top byte as alpha and is OR-ed with 16711680
                // (0xFF0000), so the first layer is red with varying translucency.
                int RGB = Mth.m_216271_(RandomSource.m_216327_(), 155, 245);
                int textRandom = 255;
                // A draw of 1 makes the second layer black (0); anything else leaves it white
                // (255).
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
                    textRandom = 0;
                }
                // The red layer uses the old offsets. The offsets are then re-rolled, and the
                // opaque layer is drawn at the new ones, so the two copies separate. With a width
                // of 420 the horizontal spread is ±60.
                pGuiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, pauseText, pauseTextCX + this.find_me$pauseTextX, pauseTextCY + this.find_me$pauseTextY, RGB << 24 | 16711680, true);
                this.find_me$pauseTextX = Mth.m_216271_(RandomSource.m_216327_(), Minecraft.m_91087_().m_91268_().m_85445_() / -7, Minecraft.m_91087_().m_91268_().m_85445_() / 7);
                this.find_me$pauseTextY = Mth.m_216271_(RandomSource.m_216327_(), -4, 4);
                pGuiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, pauseText, pauseTextCX + this.find_me$pauseTextX, pauseTextCY + this.find_me$pauseTextY, 0xff000000 | textRandom << 16 | textRandom << 8 | textRandom, true);
            } else if (Objects.equals(this.find_me$customMenu, "event")) {
            }
        }
    }

    /**
     * A second TAIL hook on createPauseMenu; it does nothing while no screen is current.
     */
    @Inject(method = "createPauseMenu", at = @At("TAIL"))
    private void find_me$makeConfig(CallbackInfo ci) {
        if (Minecraft.m_91087_().f_91080_ != null) {
            Minecraft.m_91087_().f_91080_.m_274333_(); // function to reorganize everything :)
        }
    }

    @Inject(method = "render", at = @At(value = "TAIL"))
    private void find_me$tips(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo ci) {
        // 2E07 ns is 20 ms, but the counter moves at most once per rendered frame. At 30 fps each
        // frame takes about 33 ms, so 600 steps last roughly 20 s rather than 12.
        if (System.nanoTime() - this.find_me$startingTime >= 2E07) { // 0.02s
            this.find_me$startingTime = System.nanoTime();
            if (this.find_me$tipTimer >= 600) { // about 12 seconds
                this.find_me$tipTimer = 0;
                // Only the index is re-rolled; the type chosen at construction stays the same, and
                // the same index can come up again.
                this.find_me$tipID = this.find_me$tipsRandom();
            } else {
                this.find_me$tipTimer++;
            }
        }

        if (Minecraft.m_91087_().f_91080_ != null) {
            // Centred at half of f_96543_, 30 above f_96544_, in colour 16777215 (0xFFFFFF).
            pGuiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237115_("tips." + this.find_me$typeTip + "." + this.find_me$tipID), Minecraft.m_91087_().f_91080_.f_96543_ / 2, Minecraft.m_91087_().f_91080_.f_96544_ - 30, 16777215);
        }
    }

    @Unique
    private int find_me$tipsRandom() {
        Random random = new Random();
        // Counts are recomputed on every call, which scans every tip key again.
        this.find_me$tipMax = this.find_me$getTipsMax();
        // The upper bound is exclusive. A type with no tips gives nextInt(0, 0), which throws
        // IllegalArgumentException.
        return random.nextInt(0, this.find_me$tipMax.get(this.find_me$typeTip));
    }

    @Unique
    private String find_me$tipsRandomType() {
        Random random = new Random();
        this.find_me$tipTypes = new ArrayList<>(List.of("mechanic", "entities", "others"));
        return this.find_me$tipTypes.get(random.nextInt(0, this.find_me$tipTypes.size()));
    }

    @Unique
    private Map<String, Integer> find_me$getTipsMax() {
        Map<String, Integer> map = new HashMap<>();
        this.find_me$tipTypes = new ArrayList<>(List.of("mechanic", "entities", "others"));
        for (String type : this.find_me$tipTypes) {
            int i = 0;
            // Counts consecutive keys from 0 until the lookup returns the key unchanged. If
            // tips.mechanic.0 to .4 exist and .5 does not, mechanic maps to 5; any gap ends the
            // count.
            while (!Component.m_237115_("tips." + type + "." + i).getString().equals("tips." + type + "." + i)) {
                i++;
            }
            map.put(type, i);
        }
        return map;
    }
}

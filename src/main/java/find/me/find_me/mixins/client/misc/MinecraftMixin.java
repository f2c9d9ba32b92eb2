/*
 * Hooks the client's main loop for the mod. It can refuse to stop the game and runs a one-shot
 * renderer call when a flag asks for it. It records each screen passed to setScreen and loads and
 * ticks the boss-fight game after each frame is rendered. It also forwards window resizes to that
 * game's screen and forces the initial screen to a TitleScreen.
 */
package find.me.find_me.mixins.client.misc;

import com.mojang.blaze3d.platform.InputConstants;

import find.me.bossfight_game.Main;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;
import find.me.find_me.handlers.PlayerNoCheatingHandler;
import find.me.find_me.overlays.TextOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftMixin {

    @Shadow @Final public LevelRenderer f_91060_;

    @Shadow public static Minecraft m_91087_() {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    @Inject(method = "stop", at = @At("HEAD"), cancellable = true)
    private void find_me$preventStop(CallbackInfo ci) {
        // When neither NO_CLOSING nor DO_NOT_PAUSE is on, stop proceeds untouched and wantStopGame
        // keeps its value.
        if (!ClientConfig.NO_CLOSING.get() && !PlayerNoCheatingHandler.DO_NOT_PAUSE) {
            return;
        }
        if (!PlayerClientVariables.wantStopGame) {
            PlayerClientVariables.wantStopGame = true;
        }
        // Cancels only when canStopGame is false, m_84830_ on the window handle with 269 returns
        // false and DO_NOT_PAUSE is off; with DO_NOT_PAUSE on, stop goes ahead after setting
        // wantStopGame.
        if (!PlayerClientVariables.canStopGame && !InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 269) && !PlayerNoCheatingHandler.DO_NOT_PAUSE) {
            // Started only from 0, so repeated stop attempts don't restart a timer that is already
            // running.
            if (TextOverlay.fakeCrashTimer == 0) {
                TextOverlay.fakeCrashTimer = 1;
            }
            ci.cancel();
        }
    }

    @Inject(method="runTick",at=@At("HEAD"))
    private void find_me$ScrambleBlocks(boolean p_95372_, CallbackInfo ci) {
        if (PlayerClientVariables.shuffleTextures) {
            this.f_91060_.m_109818_();
            // Cleared after the call, so m_109818_ runs once per request rather than on every
            // tick.
            PlayerClientVariables.shuffleTextures = false;
        }
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void find_me$getScreen(Screen newScreen, CallbackInfo ci) {
        // Recorded at HEAD, before the original method acts on the screen.
        ClientSideHandler.newScreen = newScreen;
    }

    @Inject(method = "runTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/GameRenderer;render(FJZ)V", shift = At.Shift.AFTER))
    private void find_me$bossfightTick(boolean renderLevel, CallbackInfo ci) {
        // Loads lazily after the game renderer has drawn, on each frame until Main.loaded is set,
        // rather than at startup.
        if (!Main.loaded) {
            Main.load(Minecraft.m_91087_());
        }
        if (Main.isPlaying) {
            Main.tick();
        }
    }

    @Inject(method = "resizeDisplay", at = @At("TAIL"))
    private void find_me$resize(CallbackInfo ci) {
        // Called after the game resizes, using the recomputed window sizes.
        if (Main.isPlaying) {
            if (Main.screen != null) {
                Main.screen.resize(Minecraft.m_91087_(), Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_());
            }
        }
    }

    @ModifyArg(method = "setInitialScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V"), index = 0)
    private Screen find_me$JustTitleScreen(Screen screen) {
        // Discards the screen that setInitialScreen chose and always passes a new
        // TitleScreen(true) to setScreen.
        return new TitleScreen(true);
    }
}

/*
 * Routes each mouse button event to the mod's own click handling before the vanilla onPress runs.
 * It adjusts the button number and scales the stored cursor position to GUI coordinates. It then
 * sends the click to the boss-fight game if that game is playing, and otherwise to the buttons of
 * an open CustomChallengeScreen or GameplayConfigScreen.
 */
package find.me.find_me.mixins.client.misc;

import find.me.bossfight_game.Main;
import find.me.find_me.api.event.EventConfig;
import find.me.find_me.client.screen.CustomChallengeScreen;
import find.me.find_me.client.screen.challenge.CharacterButton;
import find.me.find_me.client.screen.config.GameplayConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {
    @Shadow private double f_91507_;
    @Shadow private double f_91508_;
    @Shadow @Final private Minecraft f_91503_;
    @Shadow private int f_91509_;

    @Inject(method = "onPress", at = @At("HEAD"))
    public void find_me$gameMouse(long window, int button, int action, int modifiers, CallbackInfo ci) {
        boolean flag = action == 1;
        // Button 0 is reported as 1 when it is pressed with modifier bit 2 set, or when it is
        // released while f_91509_ is positive; the change reaches only the handlers below, not the
        // original method.
        if (Minecraft.f_91002_) {
            if (button == 0) {
                if (flag) {
                    if ((modifiers & 2) == 2) {
                        button = 1;
                    }
                } else if (this.f_91509_ > 0) {
                    button = 1;
                }
            }
        }
        // Scaled as raw * m_85445_() / m_85443_(); for example, 960 * 480 / 1920 = 240.
        double mouseX = this.f_91507_ * this.f_91503_.m_91268_().m_85445_() / (double)this.f_91503_.m_91268_().m_85443_();
        double mouseY = this.f_91508_ * this.f_91503_.m_91268_().m_85446_() / (double)this.f_91503_.m_91268_().m_85444_();
        if (Main.isPlaying) {
            Main.mouseClicked(mouseX, mouseY);
        } else if (Minecraft.m_91087_().f_91080_ != null && Minecraft.m_91087_().f_91080_ instanceof CustomChallengeScreen screen) {
            // Every character button gets the press; none of them stops the loop.
            for (CharacterButton button2 : screen.characterButtons) {
                button2.CheckPress(mouseX, mouseY, button);
            }
        } else if (Minecraft.m_91087_().f_91080_ != null && Minecraft.m_91087_().f_91080_ instanceof GameplayConfigScreen screen) {
            for (EventConfig button3 : screen.eventButtons) {
                // The first event button that reports a hit ends the loop; the return leaves only
                // this hook, because it is not cancellable.
                if (button3.CheckPress(mouseX, mouseY, button)) {
                    return;
                }
            }
        }
    }
}

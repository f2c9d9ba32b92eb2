/*
 * Feeds key presses into the boss-fight game's menu navigation while that game is running. The
 * keyPress hook passes on presses made during play. When Main.screen exists and no battle attack
 * is in progress, the helper clears the key's binding state and maps fixed key codes onto focus
 * moves or selection.
 */
package find.me.find_me.mixins.client.misc;

import com.mojang.blaze3d.platform.InputConstants;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.screens.BattleScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.KeyboardHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin {
    /**
     * Runs before Forge's key input hook. It acts only on the initial key press, so release and
     * repeat events are ignored.
     */
    @Inject(method = "keyPress",
            at = @At(value = "INVOKE", target = "Lnet/minecraftforge/client/ForgeHooksClient;onKeyInput(IIII)V", shift = At.Shift.BEFORE))
    private void find_me$onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (Main.isPlaying && action == 1) {
            find_me$GameKeyBind(key, scancode);
        }
    }
    @Unique private void find_me$GameKeyBind(int key, int scancode) {
        // With no screen there is nothing to navigate, and no binding is released.
        if (Main.screen == null) {
            return;
        }
        // A BattleScreen with a non-null currentAttack keeps every key; any other screen, or a
        // battle screen between attacks, handles navigation.
        if (!(Main.screen instanceof BattleScreen screen) || screen.currentAttack == null) {
            InputConstants.Key inputKey = InputConstants.m_84827_(key, scancode);

            // 标记按键为已释放
            KeyMapping.m_90837_(inputKey, false);

            // Arrow keys move the focus, Z selects
            if (key == 262) {
                // Each arrow code passes its own direction to nextButton: 262 gives 1, 263 gives
                // 2, 265 gives 3 and 264 gives 4.
                Main.screen.nextButton(1);
            }
            if (key == 263) {
                Main.screen.nextButton(2);
            }
            if (key == 265) {
                Main.screen.nextButton(3);
            }
            if (key == 264) {
                Main.screen.nextButton(4);
            }
            if (key == 90) {
                Main.screen.selectFocused();
            }
        }
    }
}

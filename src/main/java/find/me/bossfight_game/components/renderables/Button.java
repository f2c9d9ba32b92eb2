/*
 * Texture-based button. render updates the hover state, picks a texture row and counts down a
 * click cooldown. onClick runs the action and moves the owning screen's focus to this button. Only
 * render lowers the cooldown, so clicks stay blocked unless render keeps being called.
 */
package find.me.bossfight_game.components.renderables;

import com.mojang.blaze3d.systems.RenderSystem;

import find.me.bossfight_game.components.GameScreen;
import find.me.bossfight_game.components.ScreenComponent;
import find.me.bossfight_game.components.screens.BattleScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class Button extends ScreenComponent {

    private int width = 150;
    private int height = 20;

    private Runnable onPress;

    private ResourceLocation BUTTON = ResourceLocation.parse("textures/gui/widgets.png");

    public boolean isHovered = false;
    public boolean isFocused = false;

    private int cooldown = 0;

    public Button(int x, int y, int width, int height, Runnable onPress) {
        super(x, y);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    @Override
    public void render(GuiGraphics guiGraphics, double mouseX, double mouseY) {
        int state;
        // The bounds are half-open here: the pixel at x + width is outside, unlike in
        // checkButtonFocus.
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();

        state = 1;
        // State 1 draws the texture row at v = 66, and state 2 draws the highlighted row at v =
        // 86.
        if (this.isFocused || isHovered) {
            state = 2;
        }

        if(cooldown != 0) {
            cooldown--;
        }

        guiGraphics.m_280027_(BUTTON, x, y, width, height, 20, 4, 200, 20, 0, 46 + state * 20);
    }

    public void onClick(GameScreen screen) {
        if (cooldown != 0) {
            return;
        }

        // On a battle screen, clicks are ignored while an attack is running.
        if (screen instanceof BattleScreen) {
            if (((BattleScreen) screen).currentAttack != null) {
                return;
            }
        }

        // Blocks further clicks for the next 20 render calls.
        cooldown = 20;

        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        this.onPress.run();

        // The component at focusedButton must be a Button, or the cast throws. If this button is
        // not in the list, the old focus is cleared and no new focus is set.
        Button button = (Button) screen.components.get(screen.focusedButton);
        button.isFocused = false;

        for (int i = 0; i < screen.components.size(); i++) {
            if (screen.components.get(i) == this) {
                this.isFocused = true;
                screen.focusedButton = i;
                break;
            }
        }
    }

    public boolean checkButtonFocus(double mouseX, double mouseY) {
        // The bounds are inclusive here, so an edge counts as inside, unlike for isHovered.
        return this.x <= mouseX && this.y <= mouseY && this.x + width >= mouseX && this.y + height >= mouseY;
    }
}

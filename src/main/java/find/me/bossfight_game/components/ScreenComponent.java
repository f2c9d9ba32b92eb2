/*
 * Base for anything placed on a GameScreen: an x, y position that button navigation compares, and
 * a render that draws nothing by default.
 */
package find.me.bossfight_game.components;

import net.minecraft.client.gui.GuiGraphics;

public class ScreenComponent {
    public int x;
    public int y;
    public ScreenComponent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void render(GuiGraphics guiGraphics, double mouseX, double mouseY) {

    }
}

/*
 * Background drawer whose rendering is exactly the inherited BackgroundDrawer behaviour, with
 * nothing added.
 */
package find.me.bossfight_game.components.screens;

import find.me.bossfight_game.components.BackgroundDrawer;

import net.minecraft.client.gui.GuiGraphics;

public class NothingBackgroundDrawer extends BackgroundDrawer {
    @Override
    public void renderBackground(GuiGraphics guiGraphics) {
        super.renderBackground(guiGraphics);
    }
}

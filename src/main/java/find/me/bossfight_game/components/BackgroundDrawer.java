/*
 * Draws the shared background by passing the wavy post shader a value from Util.m_137550_()
 * divided by 100000, then calling m_83947_(true) on the client's m_91385_().
 */
package find.me.bossfight_game.components;

import find.me.find_me.api.shaders.ShaderManager;

import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class BackgroundDrawer {
     public void renderBackground(GuiGraphics guiGraphics) {
         // requireNonNull throws if ShaderManager.getShader returns null for this path.
         Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/wavy.json"))).m_110023_((float) Util.m_137550_() / 100000);
         Minecraft.m_91087_().m_91385_().m_83947_(true);
     }
}

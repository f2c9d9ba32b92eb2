/*
 * Draws a 40 by 60 portrait, a hover overlay and the level held at aiIndex in the open
 * CustomChallengeScreen's ai array, and changes that level on click. The owning screen must call
 * render and CheckPress itself. The level is only read or changed while the client's current
 * screen is a CustomChallengeScreen.
 */
package find.me.find_me.client.screen.challenge;

import find.me.find_me.client.screen.CustomChallengeScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public class CharacterButton {
    private final int x;
    private final int y;
    private final ResourceLocation image;

    private final int aiIndex;
    private int cooldown;

    public CharacterButton(ResourceLocation image, int x, int y, int aiIndex) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.aiIndex = aiIndex;

        this.cooldown = 0;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        guiGraphics.m_280411_(image, x, y, 40, 60, 0, 0, 16, 128, 16, 128);
        // The hit box includes both edges, so it covers 41 by 61 pixels; CheckPress uses the same
        // test.
        if (mouseX >= this.x && mouseX <= this.x + 40 && mouseY >= this.y && mouseY <= this.y + 60) {
            guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/misc/challenge/button_hovering.png"), this.x, this.y, 40, 60, 0, 0, 16, 128, 16, 128);
        }

        if (Minecraft.m_91087_().f_91080_ instanceof CustomChallengeScreen nscreen) {
            Font font = Minecraft.m_91087_().f_91062_;
            String posLevelDisplay = nscreen.ai[this.aiIndex] + "";
            // Example: a 12-pixel-wide level on a button at x 100 gives x 127, and y is one font
            // line height above y + 59.
            int posLevelDisplayX = x + 39 - Minecraft.m_91087_().f_91062_.m_92895_(nscreen.ai[this.aiIndex] + "");
            int posLevelDisplayY = y + 59;

            guiGraphics.m_280137_(font, posLevelDisplay, posLevelDisplayX, posLevelDisplayY - Minecraft.m_91087_().f_91062_.f_92712_, 16777215);
        }
    }

    public void CheckPress(double mouseX, double mouseY, int button) {
        if (mouseX >= this.x && mouseX <= this.x + 40 && mouseY >= this.y && mouseY <= this.y + 60) {
            // Every other call is skipped through the cooldown toggle
            if (this.cooldown != 0) {
                this.cooldown = 0;
            } else {
				if (Minecraft.m_91087_().f_91080_ instanceof CustomChallengeScreen nscreen) {
					int i = 0;
					// Button 1 lowers the level and button 0 raises it. Any other button gives a
					// step of 0, but still sets the cooldown and plays the sound.
					if (button == 1) {
						i = -1;
					} else if (button == 0) {
						i = 1;
					}
					// A step that would reach 21 or -1 is rejected, so levels stay within 0 to 20;
					// clicking to raise a level of 20 leaves it at 20.
					if (nscreen.ai[this.aiIndex] + i != 21 && nscreen.ai[this.aiIndex] + i != 0 - 1) {
						nscreen.ai[this.aiIndex] += i;
					}
					this.cooldown = 1;
				}
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            }
        }
    }
}

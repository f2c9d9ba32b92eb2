// Stand-in for the host (net.minecraftforge.client.event), written for this project.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    private final GuiGraphics graphics;
    private final float partialTick;
    public RenderGuiEvent(GuiGraphics graphics, float partialTick) { this.graphics = graphics; this.partialTick = partialTick; }
    public GuiGraphics getGuiGraphics() { return graphics; }
    public float getPartialTick() { return partialTick; }

    public static class Pre extends RenderGuiEvent {
        /** Posted once a frame as the HUD starts drawing, so the frame before has ended. */
        public Pre(GuiGraphics graphics, float partialTick) { super(graphics, partialTick); }
    }
}

// Stand-in for the host (net.minecraftforge.client.event), written for this project.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;
    private final GuiGraphics graphics;
    public ScreenEvent(Screen screen, GuiGraphics graphics) { this.screen = screen; this.graphics = graphics; }
    public Screen getScreen() { return screen; }
    public GuiGraphics getGuiGraphics() { return graphics; }

    public static class BackgroundRendered extends ScreenEvent {
        public BackgroundRendered(Screen screen, GuiGraphics graphics) { super(screen, graphics); }
    }

    public static class Render extends ScreenEvent {
        private final float partialTick;
        /**
         * Only the partial tick is kept here; Forge's Render events also carry the mouse position.
         */
        public Render(Screen screen, GuiGraphics graphics, float partialTick) { super(screen, graphics); this.partialTick = partialTick; }
        public float getPartialTick() { return partialTick; }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics graphics, float partialTick) { super(screen, graphics, partialTick); }
        }
    }
}

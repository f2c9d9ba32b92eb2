/*
 * A clickable toggle button for one event id in a config screen, drawn with a vertical scroll
 * offset. Its state lives in CommonConfig.EVENT_STRINGS: an id present there is disabled, and
 * render reads that list on every call to grey the button out. CheckPress flips the id's
 * membership on a left click and saves the config. A cooldown flag then blocks further toggles
 * until a call finds f_91067_.m_91560_() false.
 */
package find.me.find_me.api.event;

import find.me.find_me.client.screen.config.GameplayConfigScreen;
import find.me.find_me.config.CommonConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

import org.jetbrains.annotations.NotNull;

public class EventConfig {

    public String id;
    /**
     * Set once from the config at construction and never refreshed by CheckPress; render asks the
     * config directly instead.
     */
    public boolean toggle;
    public boolean isHovering;
    private int cooldown;

    private final int x;
    private final int y;
    private final int width = 95;
    private final int height = 20;
    private final ResourceLocation BUTTON = ResourceLocation.parse("textures/gui/widgets.png");
    public boolean isHovered = false;

    public EventConfig(String id, int x, int y){
        this.id = id;
        this.toggle = isToggled();
        this.isHovering = false;
        this.x = x;
        this.y = y;
        this.cooldown = 0;
    }

    private boolean isToggled(){
        return !CommonConfig.EVENT_STRINGS.get().contains(id);
    }

    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float scroll){
        // The button is drawn at y + scroll, so the hover box shifts by the same amount; right and
        // bottom edges are exclusive here.
        isHovered = mouseX >= x && mouseY >= y + scroll && mouseX < x + width && mouseY < y + height + scroll;
        int hover = 1;
        if(isHovered)
            hover = 2;
        if(!isToggled())
            guiGraphics.m_280246_(0.5f, 0.5f, 0.5f, 1.0f);
        // The last argument picks the texture row: 66 when not hovered, 86 when hovered.
        guiGraphics.m_280027_(BUTTON, x, (int) (y + scroll), width, height, 20, 4, 200, 20, 0, 46 + hover * 20);
        // The label is centred at x + 47 and placed 6 pixels below the scrolled top, from 20 / 2 -
        // 9 / 2 = 10 - 4 with integer division.
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237113_(id), x + width / 2, y + (int) scroll + height / 2 - (9 / 2), 16777215);
        // Resets the tint so the grey used for a disabled id does not carry over to whatever is
        // drawn next.
        guiGraphics.m_280246_(1f, 1f, 1f, 1f);
    }

    public boolean CheckPress(double mouseX, double mouseY, int button){
        // Scroll comes from the open GameplayConfigScreen's yScroll, or stays 0 for any other
        // screen. Bounds here include the right and bottom edges.
        var scroll = 0f;
        if(Minecraft.m_91087_().f_91080_ instanceof GameplayConfigScreen screen)
            scroll = screen.yScroll;
        if(mouseX >= x && mouseX <= x + width && mouseY >= y + scroll && mouseY <= y + scroll + height){
            if(cooldown == 0){

                if(button == 0){
                    // The config list is copied into a new ArrayList, edited, written back with
                    // set and persisted with save; removeIf drops every copy of the id if it
                    // appears more than once.
                    List<String> list = new ArrayList<>(CommonConfig.EVENT_STRINGS.get());

                    if(list.contains(id)){
                        list.removeIf(string -> Objects.equals(string, id));
                    }else {
                        list.add(id);
                    }

                    CommonConfig.EVENT_STRINGS.set(list);
                    CommonConfig.EVENT_STRINGS.save();
                }

                // The cooldown and click sound apply to any button, but only button 0 changes the
                // list.
                cooldown = 1;
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            }else if(!Minecraft.m_91087_().f_91067_.m_91560_()){
                cooldown = 0;
            }
            // True for any press inside the bounds, even when the cooldown blocked the toggle.
            return true;
        }
        return false;
    }
}

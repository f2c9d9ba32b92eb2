/*
 * Lists one EventConfig row per entry of FindMeEvents.EVENTS_KEYS in a column near the right edge,
 * and scrolls that column with the mouse wheel through yScroll. The column heading and every
 * EventConfig.render call are offset by yScroll. A back button returns to lastScreen. m_7861_
 * repeats the title-screen shader and musicSwitch handling of the other config screens.
 */
package find.me.find_me.client.screen.config;

import find.me.find_me.api.event.EventConfig;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.NotNull;

public class GameplayConfigScreen extends Screen {

    private final Screen lastScreen;
    /**
     * 0 shows the top of the list, and wheel handling keeps the value between 0 and the floor
     * computed from eventButtons.size().
     */
    public float yScroll;
    public List<EventConfig> eventButtons = new ArrayList<>();

    protected GameplayConfigScreen(Component title, Screen previous) {
        super(title);
        this.lastScreen = previous;
        this.yScroll = 0;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Rebuilt on every call so that running this method again does not append duplicate rows.
        eventButtons = new ArrayList<>();
        int factor = 0;
        int i = this.f_96544_ / 4 + 48;
        for(ResourceLocation key : FindMeEvents.EVENTS_KEYS.keySet()) {
            // Rows go at x f_96543_ - 100 and y factor * 25 + 20, so the third key (factor 2) sits
            // at y 70. Their order follows the key-set iteration of EVENTS_KEYS.
            this.eventButtons.add(new EventConfig(FindMeEvents.EVENTS_KEYS.get(key).getID(), this.f_96543_ - 100, factor * 25 + 20));
            factor++;
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), backButton -> {
            if(this.f_96541_ != null) {
                this.f_96541_.m_91152_(this.lastScreen);
            }
        }).m_252987_(this.f_96543_ / 2 - 100, 94 + i, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gui, int xMouse, int yMouse, float delta) {
        // The shared background is drawn only when the parent is a CommonConfigScreen. Otherwise
        // m_280273_ is drawn instead.
        if(this.lastScreen instanceof CommonConfigScreen) {
            MainConfigScreen.renderBG(gui);
        }else {
            this.m_280273_(gui);
        }
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);
        // The heading shifts with yScroll so that it scrolls together with the rows.
        gui.m_280653_(this.f_96547_, Component.m_237115_("config.gameplay.event"), this.f_96543_ - 50, (int) (5 + yScroll), 16777215);
        super.m_88315_(gui, xMouse, yMouse, delta);
        // Rows are drawn after super.m_88315_, so they appear over the screen's widgets.
        for(EventConfig event : eventButtons) {
            event.render(gui, xMouse, yMouse, this.yScroll);
        }
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        if(ClientSideHandler.newScreen instanceof TitleScreen || ClientSideHandler.newScreen == null) {
            ClientSideHandler.musicSwitch = 2;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
            if(((ModProgressionFile.checkModProgressionInteger("menuProgression") == 0 && ClientConfig.CUSTOM_BG.get() == 0) || ClientConfig.CUSTOM_BG.get() == 1) && !ClientSideHandler.is3AM) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            }
        }
    }

    private void saveBoolean(ForgeConfigSpec.BooleanValue value, boolean state) {
        value.set(state);
        value.save();
    }

    private void saveInteger(ForgeConfigSpec.IntValue value, int index) {
        value.set(index);
        value.save();
    }

    @Override
    public boolean m_6050_(double xMouse, double yMouse, double value) {
        // The wheel region starts 110 in from the right edge, 10 left of where the rows begin.
        if (xMouse < this.f_96543_ - 110) {
            // Pass the scroll event to the screen if it is not over the buttons
            return super.m_6050_(xMouse, yMouse, value);
        } else {
            // Scroll the buttons
            if (this.yScroll > 0) {
                // A positive yScroll is reset to 0, and this wheel step is otherwise ignored.
                this.yScroll = 0f;
            } else if (value > 0 && yScroll != 0 || value < 0) {
                // Upward steps are skipped while already at 0, and each unit of value moves 20,
                // capped at 0. For example, yScroll -40 with value 1 becomes -20.
                this.yScroll = Math.min(0f, this.yScroll + (float) value * 20f);
            }
            // The floor is size * -15 - 50. With 8 events it is -170, so yScroll -160 with value
            // -1 would reach -180 and is clamped to -170.
            if (this.yScroll < eventButtons.size() * -15 - 50) {
                this.yScroll = eventButtons.size() * -15 - 50;
            }
        }
        // Both branches end up returning super's result, so scrolling over the rows still reaches
        // super.m_6050_.
        return super.m_6050_(xMouse, yMouse, value);
    }
}

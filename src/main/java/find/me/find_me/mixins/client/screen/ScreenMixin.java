/*
 * Adds behaviour to every Screen: glitching title-screen buttons, a repositioning pass for image
 * buttons in 3AM mode, and extra buttons chosen by the current screen type. On the title screen,
 * each non-text Button is snapshotted the first time it is seen. After that, a random roll can
 * start a countdown of a few frames, during which the button jitters and is relabelled. Once the
 * countdown ends, the button is restored from the snapshot. The added hook builds buttons and
 * pushes them straight into the screen's three widget lists.
 */
package find.me.find_me.mixins.client.screen;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.client.screen.CustomChallengeScreen;
import find.me.find_me.client.screen.ModInfoScreen;
import find.me.find_me.client.screen.config.ClientConfigScreen;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

import org.joml.Vector2d;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public abstract class ScreenMixin {

    @Shadow @Final public List<Renderable> f_169369_;

    /**
     * The four maps are filled together in find_me$setButton. A key in find_me$button_positions
     * therefore means the other three maps hold it too, and the glitch and reset helpers depend on
     * that.
     */
    @Unique public Map<Button, Vector2d> find_me$button_positions = new HashMap<>();
    @Unique public Map<Button, Vector2d> find_me$button_dimensions = new HashMap<>();
    @Unique public Map<Button, Integer> find_me$button_timer = new HashMap<>();
    @Unique public Map<Button, Component> find_me$button_message = new HashMap<>();

    @Shadow public int f_96543_;

    @Shadow @Final private List<GuiEventListener> f_96540_;

    @Shadow @Final private List<NarratableEntry> f_169368_;

    @Inject(method = "render", at = @At(value = "TAIL"))
    public void find_me$renderButton(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (Minecraft.m_91087_().f_91080_ != null) {
            // Skipped entirely when the "essential" mod is loaded.
            if (Minecraft.m_91087_().f_91080_ instanceof TitleScreen && !ModList.get().isLoaded("essential")) {
                for (Renderable renderable : this.f_169369_) {
                    if (renderable instanceof Button button && !(renderable instanceof PlainTextButton)) {
                        Random random = new Random();
                        if (!this.find_me$button_positions.containsKey(button)) {
                           this.find_me$setButton(button);
                        } else if (this.find_me$button_timer.get(button) > 0) {
                            this.find_me$glitchButton(button, random);
                        } else if (this.find_me$button_message.get(button) != button.m_6035_()) {
                            this.find_me$resetButton(button);
                        }
                        // One chance in 250 per button per frame. replace only overwrites keys
                        // that already exist, and setButton has already added this one. The
                        // countdown is 5 to 14 frames, and a new roll during a countdown restarts
                        // it.
                        if (random.nextInt(0, 250) == 1) {
                            this.find_me$button_timer.replace(button, random.nextInt(5, 15));
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "render", at = @At(value = "TAIL"))
    public void find_me$offset3AM(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (Minecraft.m_91087_().f_91080_ != null) {
            if (Minecraft.m_91087_().f_91080_ instanceof TitleScreen && ClientSideHandler.is3AMFaster()) {
                for (Renderable renderable : this.f_169369_) {
                    if (renderable instanceof ImageButton imageButton) {
                        // Checking first avoids repeating the m_264152_ call on every frame once
                        // the button already sits at twice f_96543_.
                        if (imageButton.m_252907_() != this.f_96543_ * 2) {
                            imageButton.m_264152_(0, this.f_96543_ * 2);
                        }
                    }
                }
            }
        }
    }

    @Unique
    private void find_me$setButton(Button button) {
        this.find_me$button_positions.put(button, new Vector2d(button.m_252754_(), button.m_252907_()));
        this.find_me$button_timer.put(button, 0);
        this.find_me$button_message.put(button, button.m_6035_());
        this.find_me$button_dimensions.put(button, new Vector2d(button.m_5711_(), button.m_93694_()));
    }

    @Unique
    private void find_me$glitchButton(Button button, Random random) {
        // When this reaches 0, the next frame takes the reset branch instead.
        this.find_me$button_timer.replace(button, this.find_me$button_timer.get(button) - 1);
        // Offsets are applied to the stored origin, so the jitter never builds up. Bounds are
        // exclusive; an origin x of 100 lands between 80 and 119.
        button.m_252865_((int)this.find_me$button_positions.get(button).x + random.nextInt(-20, 20));
        button.m_253211_((int)this.find_me$button_positions.get(button).y + random.nextInt(-4, 4));
        // Built from the stored text plus a formatting prefix. This gives a new component each
        // frame, which the identity check in find_me$renderButton treats as changed.
        button.m_93666_(Component.m_237113_("\u00a74" + this.find_me$button_message.get(button).getString()));
        button.m_93674_((int)this.find_me$button_dimensions.get(button).x + random.nextInt(-20, 20));
    }

    @Unique
    private void find_me$resetButton(Button button) {
        // Restores position, width and the original message instance from the snapshot.
        button.m_252865_((int)this.find_me$button_positions.get(button).x);
        button.m_253211_((int)this.find_me$button_positions.get(button).y);
        button.m_93666_(this.find_me$button_message.get(button));
        button.m_93674_((int)this.find_me$button_dimensions.get(button).x);
    }

    /**
     * Tests the client's current screen (f_91080_), which may differ from this instance when the
     * hook runs.
     */
    @Inject(method = "added", at = @At("HEAD"))
    private void find_me$addingConfig(CallbackInfo ci) {
        // charAt(0) needs a non-empty progression string. Any first character other than '0' adds
        // the challenge button at (5, 3), size 100 by 20.
        if (Minecraft.m_91087_().f_91080_ instanceof SelectWorldScreen && ModProgressionFile.checkModProgressionString("deathcoreComplete").charAt(0) != '0') {
            this.find_me$addWidget(Button.m_253074_(Component.m_237115_("challenge.screen.title"), (button) -> {
                Minecraft.m_91087_().m_91152_(new CustomChallengeScreen(Minecraft.m_91087_().f_91080_));
            }).m_252987_(5, 3, 100, 20).m_253136_());
        } else if (Minecraft.m_91087_().f_91080_ instanceof PauseScreen) {
            this.find_me$addWidget(Button.m_253074_(Component.m_237115_("config.button.main"), (button) -> {
                Minecraft.m_91087_().m_91152_(new ClientConfigScreen(Component.m_237115_("config.button.client"), Minecraft.m_91087_().f_91080_));
            }).m_252987_(Minecraft.m_91087_().f_91080_.f_96543_ - 50 - 3, 3, 50, 20).m_253136_());
        } else if (Minecraft.m_91087_().f_91080_ instanceof TitleScreen) {
            this.find_me$addWidget(Button.m_253074_(Component.m_237115_("modInfo.screen.main"), (button) -> {
                // musicSwitch is set before the info screen opens.
                ClientSideHandler.musicSwitch = 1;
                Minecraft.m_91087_().m_91152_(new ModInfoScreen(Minecraft.m_91087_().f_91080_));
            }).m_252987_(Minecraft.m_91087_().f_91080_.f_96543_ - 80 - 3, 3, 80, 20).m_253136_());
        }
    }

    @Unique
    private <T extends GuiEventListener & Renderable & NarratableEntry> void find_me$addWidget(T widget) {
        // Registers the widget in each of the three lists whose element types the generic bounds
        // satisfy.
        this.f_169369_.add(widget);
        this.f_96540_.add(widget);
        this.f_169368_.add(widget);
    }
}

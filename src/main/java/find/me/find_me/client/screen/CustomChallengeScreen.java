/*
 * Lets the player set up a custom challenge and then go on to world creation. The constructor sets
 * LevelDataExt's custom flag and resets it. m_7856_ rebuilds the character buttons and adds cycle
 * buttons that write max days, overtime and hardcore directly into LevelDataExt static fields. The
 * ai array is the shared per-slot state: the two bulk buttons step every slot through changeAI,
 * each CharacterButton is built with a slot index, and the start button copies ai into
 * LevelDataExt.aiMaxs before handing over to CreateWorldScreen.
 */
package find.me.find_me.client.screen;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.client.screen.challenge.CharacterButton;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.values.BooleanConfigOption;
import find.me.find_me.config.values.MaxDayMultipler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class CustomChallengeScreen extends Screen {

    private final Screen lastScreen;
    public static final ResourceLocation BACKGROUND = ResourceLocation.parse("find_me:textures/misc/warning_screen/eye_block.png");
    public List<CharacterButton> characterButtons = new ArrayList<>();
    /**
     * Eleven slots, each held between 0 and 20 by changeAI; create reads indices 0 to 6 and 8 to
     * 9.
     */
    public int[] ai = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Five textures for the upper row; list position k becomes slot index k, so slots 0 to 4.
     */
    private final List<ResourceLocation> imagesTop = new ArrayList<>(List.of(
        ResourceLocation.parse("find_me:textures/misc/challenge/unknown_button.png"),
        ResourceLocation.parse("find_me:textures/misc/challenge/shattered_button.png"),
        ResourceLocation.parse("find_me:textures/misc/challenge/the_entity_button.png"),
        ResourceLocation.parse("find_me:textures/misc/challenge/replacement_id_3_button.png"),
        ResourceLocation.parse("find_me:textures/misc/challenge/angel_button.png")));

    /**
     * Four textures for the lower row; the loop in m_7856_ maps them to slots 5, 6, 8 and 9.
     */
    private final List<ResourceLocation> imagesBottom =
        new ArrayList<>(List.of(
            ResourceLocation.parse("find_me:textures/misc/challenge/the_bird_button.png"),
            ResourceLocation.parse("find_me:textures/misc/challenge/eyerus_button.png"),
            ResourceLocation.parse("find_me:textures/misc/challenge/gaper_button.png"),
            ResourceLocation.parse("find_me:textures/misc/challenge/bit_destroyer_button.png")));

    public CustomChallengeScreen(Screen lastScreen) {
        super(Component.m_237115_("challenge.screen.title"));
        this.lastScreen = lastScreen;
        // Runs on every construction, so opening a new instance of this screen resets the shared
        // level data again.
        LevelDataExt.custom = true;
        LevelDataExt.reset();
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) {
            return;
        }
        // Cleared first because this method can run more than once on the same instance, which
        // would otherwise stack duplicate character buttons.
        characterButtons.clear();
        final int i = this.f_96544_ / 4 + 48;

        m_142416_(Button.m_253074_(Component.m_237115_("challenge.screen.change_all_one"), (p) -> {
            // Steps all eleven slots up by one; a slot already at 20 stays at 20.
            for (int j = 0; j < ai.length; j++) {
                changeAI(j, 1);
            }
        }).m_252987_(this.f_96543_ / 2 - 195, this.f_96544_ - 50, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("challenge.screen.change_all_neg_one"), (p) -> {
            // Steps all eleven slots down by one; a slot already at 0 stays at 0.
            for (int j = 0; j < ai.length; j++) {
                changeAI(j, -1);
            }
        }).m_252987_(this.f_96543_ / 2 - 195, this.f_96544_ - 25, 150, 20).m_253136_());

        // The button shows the first MaxDayMultipler value, but setDayMax is written only when the
        // player cycles it, so until then the field keeps whatever value it already had.
        m_142416_(CycleButton.m_168894_(MaxDayMultipler::getKey).m_168961_(MaxDayMultipler.values).m_168948_(MaxDayMultipler.values[0]).m_168936_(this.f_96543_ / 2 + 45, this.f_96544_ - 50, 150, 20, Component.m_237115_("challenge.screen.maxDays"), (p, val) ->
        {
            LevelDataExt.setDayMax = val.value;
        })).m_257544_(
            Tooltip.m_257550_(Component.m_237115_("challenge.screen.maxDays_tooltip")));

        m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[0]).m_168936_(this.f_96543_ / 2 + 45, this.f_96544_ - 25, 73, 20, Component.m_237115_("challenge.screen.increase_overtime"), (p, val) ->
        {
            LevelDataExt.overtimeIncrease = val.value;
        })).m_257544_(
            Tooltip.m_257550_(Component.m_237115_("challenge.screen.increase_overtime_tooltip")));
        // Hardcore starts on the second option value, while overtime starts on the first; as with
        // the other cycle buttons, the field changes only on a click.
        m_142416_(CycleButton.m_168894_(BooleanConfigOption::getKey).m_168961_(BooleanConfigOption.values).m_168948_(BooleanConfigOption.values[1]).m_168936_(this.f_96543_ / 2 + 45 + 79, this.f_96544_ - 25, 73, 20, Component.m_237115_("challenge.screen.hardcore"), (p, val) ->
        {
            LevelDataExt.hardcore = val.value;
        })).m_257544_(
            Tooltip.m_257550_(Component.m_237115_("challenge.screen.hardcore_tooltip")));


        // Button indices skip slot 7, which has no character button
        for (int k = 0; k < imagesTop.size() + imagesBottom.size(); k++) {
            // Each row is split into (count + 1) equal steps, and button k sits at step k + 1.
            // With f_96543_ = 440 the width is 400: the top row uses steps of 400 / 6 = 66, giving
            // x = 66, 132 … 330, and the bottom row uses 400 / 5 = 80, giving x = 80, 160, 240,
            // 320.
            final int width = this.f_96543_ - 40;
            if (k < imagesTop.size()) {
                if (k < 7) {
                    characterButtons.add(new CharacterButton(imagesTop.get(k), (k + 1) * (width / (imagesTop.size() + 1)), this.f_96544_ / 2 - 70, k));
                } else {
                    characterButtons.add(new CharacterButton(imagesTop.get(k), (k + 1) * (width / (imagesTop.size() + 1)), this.f_96544_ / 2 - 70, k + 1));
                }
            } else {
                if (k < 7) {
                    // Bottom row: k - 5 picks both the texture and the column, and k = 5 and 6
                    // keep their own slot numbers.
                    characterButtons.add(new CharacterButton(imagesBottom.get(k - 5), (k + 1 - 5) * (width / (imagesBottom.size() + 1)), this.f_96544_ / 2, k));
                } else {
                    // k = 7 and 8 become slots 8 and 9.
                    characterButtons.add(new CharacterButton(imagesBottom.get(k - 5), (k + 1 - 5) * (width / (imagesBottom.size() + 1)), this.f_96544_ / 2, k + 1));
                }
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("challenge.screen.start"), (p_96787_) ->
            {
                create();
            })
            .m_252987_(this.f_96543_ / 2 - 25, this.f_96544_ - 50, 50, 20)
            .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), (p_96787_) ->
            {
                // The client reference may be null, so the switch is skipped in that case.
                if (this.f_96541_ != null) {
                    this.f_96541_.m_91152_(lastScreen);
                }
            })
            .m_252987_(this.f_96543_ / 2 - 25, this.f_96544_ - 25, 50, 20)
            .m_253136_());
    }

    @Override
    public void m_88315_(@NotNull final GuiGraphics guiGraphics, final int pMouseX, final int pMouseY, final float pPartialTick) {
        // Tints the tiled background to half brightness, then resets the colour so later drawing
        // is not darkened.
        guiGraphics.m_280246_(0.5F, 0.5F, 0.5F, 1.0F);
        guiGraphics.m_280398_(BACKGROUND, 0, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, 32, 32);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // Posted after the background is drawn so that event listeners draw over it rather than
        // under it.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, guiGraphics));

        // The shader effect runs only when both the FLASHING_LIGHTS and SHADERS options are on.
        if (this.f_96541_ != null && ClientConfig.FLASHING_LIGHTS.get() && ClientConfig.SHADERS.get()) {
            // The time value is scaled down by 100000 before it is passed to the hell shader;
            // requireNonNull throws if that shader is not registered.
            float f = Util.m_137550_() / 100000.0F;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/hell.json"))).m_110023_(f);
            this.f_96541_.m_91385_().m_83947_(true);
        }

        for (CharacterButton button : characterButtons) {
            button.render(guiGraphics, pMouseX, pMouseY);
        }

        final int i = this.f_96544_ / 4 + 48;
        // The title is drawn 85 above f_96544_ / 4 + 48; with f_96544_ = 240 that gives 108 - 85 =
        // 23. 16777215 is 0xFFFFFF, white.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, i - 85, 16777215);

        // Called last so that the widgets are drawn on top of the character buttons and the title.
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    private void create() {
        // Slot 7 is always 1
        LevelDataExt.aiMaxs = new int[]{ai[0], ai[1], ai[2], ai[3], ai[4], ai[5], ai[6], 1, ai[8], ai[9]};
        // The values in LevelDataExt must be set before this call, because this is where control
        // passes to world creation.
        CreateWorldScreen.m_232896_(Minecraft.m_91087_(), this);
    }

    private void changeAI(int num, int add) {
        // Keeps each value within 0..20
        if (!(ai[num] + add == 21) && !(ai[num] + add == -1)) {
            ai[num] += add;
        }
    }
}

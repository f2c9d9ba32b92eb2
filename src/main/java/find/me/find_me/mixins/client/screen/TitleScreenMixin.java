/*
 * Reworks the vanilla title screen through Mixin hooks, choosing its look from an integer
 * progression level. That level is read from the mod's progression file, replaced by the CUSTOM_BG
 * config value minus one when that value is non-zero, and forced to 3 at the 3 a.m. hour when
 * CUSTOM_BG is 0. The init hook fixes the level, prepares data files and shaders, and can hand off
 * to FlashingLightsScreen on a first start. Render hooks then swap or tint the background, shake
 * the logo and splash, draw overlays for each level and scale render's color calls by a fade
 * counter, while the tick hook advances the scrolling title's frame. State lives in per-instance
 * @Unique fields, and several hooks also read and write static flags in ClientSideHandler and
 * PlayerClientVariables. Until init runs, the level keeps its default 0 and the star list stays
 * empty.
 */
package find.me.find_me.mixins.client.screen;

import com.mojang.blaze3d.platform.IconSet;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import find.me.find_me.api.misc.ErrorReporter;
import find.me.find_me.api.misc.RenderHelper;
import find.me.find_me.api.misc.files.FindMeDataFolderAPI;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.client.screen.FlashingLightsScreen;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.versions.mcp.MCPVersion;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {
    /**
     * Shadowed so find_me$renderDoubleSplash can call m_280672_ on it a second time; that hook
     * checks it for null first.
     */
    @Shadow @Nullable private SplashRenderer f_96721_;
    /**
     * Together with f_96715_, this drives the fade value that find_me$renderDoubleSplash and
     * find_me$renderGlitchedLogo compute: when it is true, the value is the elapsed milliseconds
     * since f_96715_, divided by 1000, minus 1, clamped to 0..1.
     */
    @Shadow @Final private boolean f_96714_;
    @Shadow private long f_96715_;
    /**
     * Used only by find_me$renderGlitchedLogo for an extra m_280037_ call while the level is 2.
     */
    @Shadow @Final private LogoRenderer f_263781_;
    @Mutable @Shadow @Final public static Component f_169438_ = find_me$copyrightText();
    /**
     * Flipped on every call to find_me$MoveTitle. find_me$RandomTitleShake and
     * find_me$SplashTextWidth read it to choose +3 or -3, so the logo and splash jump to
     * alternating sides.
     */
    @Unique private boolean find_me$titleSide = true;
    /**
     * Background frame index in 0..5, stepped downward by find_me$Background;
     * find_me$bgFrameChange counts the calls between steps.
     */
    @Unique private int find_me$bgFrame = 0;
    @Unique private int find_me$bgFrameChange = 0;
    @Unique private boolean find_me$checkButton = false;
    /**
     * Star sprite row in 0..3. It advances once find_me$starHoldFrame has counted up to 20 render
     * calls.
     */
    @Unique private int find_me$starFrame = 0;
    @Unique private int find_me$starHoldFrame = 0;
    /**
     * Local copy of the first-start state. It is false only after init took the
     * FlashingLightsScreen path, and the quit-button hooks read it next to
     * ClientSideHandler.startUp.
     */
    @Unique private boolean find_me$startUp = true;
    /**
     * Fade counter that starts at -20 and is raised by one per render in find_me$blackScreen until
     * it passes 20. The setColor hooks scale by this value divided by 20, clamped at 0, so at 10
     * every color argument is halved.
     */
    @Unique private int find_me$blackFlash = -20;
    /**
     * Null until the loading-mods line first needs it. It then holds either an Integer or one
     * fixed String chosen by find_me$randomModsLoaded, and that choice lasts for the life of this
     * screen instance.
     */
    @Unique private Object find_me$modsLoaded = null;
    @Unique private int find_me$progression = 0;
    /**
     * Count of remaining render calls that show the blink texture. At 0, a new blink may start.
     */
    @Unique private int find_me$eye_blink = 0;
    /**
     * The two eye-block textures alternate in find_me$putBlockBG. BLACK is drawn for the rising
     * squares and BLOOD for the falling drops.
     */
    @Unique private final ResourceLocation NEW_BACKGROUND = ResourceLocation.parse("find_me:textures/misc/title/background_1/eye_block.png");
    @Unique private final ResourceLocation NEW_BACKGROUND_BLINK = ResourceLocation.parse("find_me:textures/misc/title/background_1/eye_block_blink.png");
    @Unique private final ResourceLocation BLACK = ResourceLocation.parse("find_me:textures/screens/black.png");
    @Unique private final ResourceLocation BLOOD = ResourceLocation.parse("find_me:textures/misc/title/blood.png");
    /**
     * The six swirlingObjects lists are parallel: index i in each one describes the same object.
     * Every add and remove in find_me$doingSwirlingObject touches all six, and that must stay so
     * or the indexes drift apart.
     */
    @Unique private List<String> find_me$swirlingObjects_Texture = new ArrayList<>();
    @Unique private List<Float> find_me$swirlingObjects_Rotation = new ArrayList<>();
    @Unique private List<Float> find_me$swirlingObjects_Size = new ArrayList<>();
    @Unique private List<Vector2d> find_me$swirlingObjects_Position = new ArrayList<>();
    @Unique private List<Vector2d> find_me$swirlingObjects_Velocity = new ArrayList<>();
    /**
     * Spawn counter. A new swirling object appears once it reaches 6.
     */
    @Unique private int find_me$swirlingObjects_Timer = 0;
    @Unique private List<Integer> find_me$swirlingObjects_Frame = new ArrayList<>();
    /**
     * These three parallel lists are shared by find_me$progression2Squares (level 1, squares
     * rising) and find_me$blood (level 4, drops falling). Only one of the two runs for a given
     * level.
     */
    @Unique private List<Vector2d> find_me$blackSquares_Position = new ArrayList<>();
    @Unique private List<Vector2d> find_me$blackSquares_Size = new ArrayList<>();
    @Unique private List<Float> find_me$blackSquares_Velocity = new ArrayList<>();
    /**
     * Entries have the form "starN_R" as built by find_me$getStars, for example "star3_5".
     */
    @Unique private List<String> find_me$stars = new ArrayList<>();
    /**
     * Each entry is a (column, row) cell of the matrix overlay. It only appears when both
     * coordinates are exact whole numbers.
     */
    @Unique private List<Vector2d> find_me$matrix_Position = new ArrayList<>();
    /**
     * Counts 0..5; matrix entries move down one row when it reaches 5.
     */
    @Unique private int find_me$movement_timer = 0;
    /**
     * Fractional frame of the scrolling title, raised by 0.75 per tick in find_me$tickLogo.
     */
    @Unique private float find_me$titleFrame = (float) (0.0);
    @Unique private final ResourceLocation find_me$TITLE = ResourceLocation.parse("find_me:textures/misc/mod_info/credits/find_me_title.png");
    /**
     * Horizontal scroll offset of the title, raised by 2 per tick and wrapped to 0 at 225.
     */
    @Unique private int find_me$titleTimer = 0;

    /**
     * Called at the end of the init HEAD hook on the normal, non-first-start path.
     */
    @Shadow public abstract void m_274333_();

    /**
     * Replaces the texture of each matching blit call in render. Because find_me$Background also
     * advances the level-2 frame counters, every such call moves the animation on.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V"), index = 0)
    private ResourceLocation find_me$ChangeBG(ResourceLocation texture) {
        return find_me$Background();
    }

    /**
     * At level 3, the third blit argument (index 2) becomes 0; at any other level it passes
     * through unchanged.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V"), index = 2)
    private int find_me$ChangeBGWidth(int width) {
        if(find_me$progression == 3) {
            return 0;
        }
        return width;
    }

    /**
     * Runs just before the background blit. Level 1 gets a red tint, 0.75 with flashing lights on
     * and 0.25 with them off. Level 2 is dimmed to 0.25 grey only when flashing lights are off,
     * and other levels keep the current color.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V", shift = At.Shift.BEFORE))
    private void find_me$changeColorOfBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (find_me$progression == 1) {
            if ((boolean) ClientConfig.FLASHING_LIGHTS.get()) {
                guiGraphics.m_280246_(0.75f, 0.0f, 0.0f, 1);
            } else {
                guiGraphics.m_280246_(0.25f, 0.0f, 0.0f, 1);
            }
        } else if (find_me$progression == 2) {
            if(!(boolean) ClientConfig.FLASHING_LIGHTS.get()) {
                guiGraphics.m_280246_(0.25f, 0.25f, 0.25f, 1);
            }
        }
    }

    /**
     * Runs just after the background blit and restores full white first, so the tints from the
     * hook above do not leak into later draws.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V", shift = At.Shift.AFTER))
    private void find_me$changeColorOfBackgroundBack(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 1);
        if (find_me$progression == 3) {
            find_me$3AmTitleScreen(guiGraphics);
        }
        // Undoes the window title that find_me$3AmTitleScreen sets, once ClientSideHandler.is3AM
        // no longer holds.
        if (Objects.equals(PlayerClientVariables.windowTitle, Component.m_237115_("titleScreen.3am.title").getString()) && !(ClientSideHandler.is3AM)) {
            PlayerClientVariables.setTitle("");
        }
    }

    /**
     * Picks the background texture for the current level. Level 2 animates frames 5 down to 0,
     * stepping on every second call: with bgFrame 0 and bgFrameChange 0, the first call only
     * raises the counter to 1, and the second wraps the frame to 5 and resets the counter. While
     * ClientSideHandler.startUp is set, level 2 falls through to the black texture, as do levels 0
     * and 4.
     */
    @Unique
    private ResourceLocation find_me$Background() {
        if (find_me$progression == 2) {
            if (find_me$bgFrameChange >= 1) {
                find_me$bgFrame--;
                if (find_me$bgFrame < 0) {
                    find_me$bgFrame = 5;
                }
                find_me$bgFrameChange = 0;
            } else {
                find_me$bgFrameChange++;
            }
            if (!(ClientSideHandler.startUp)) {
                return ResourceLocation.parse("find_me:textures/misc/title/background_2/bg_frame_" + find_me$bgFrame + ".png");
            }
        } else if (find_me$progression == 1) {
            return ResourceLocation.parse("find_me:textures/misc/title/static/static_frame_0.png");
        } else if (find_me$progression == 3) {
            return ResourceLocation.parse("find_me:textures/misc/title/none.png");
        }
        return ResourceLocation.parse("find_me:textures/screens/black.png");
    }
    /**
     * Flips find_me$titleSide on every call, even at level 0 where no shake is added, so the
     * splash hook sees an alternating side.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/LogoRenderer;renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IF)V"), index = 1)
    private int find_me$MoveTitle(int titleX) {
        find_me$titleSide = !find_me$titleSide;
        int x = 0;
        if(find_me$progression >= 1) {
            x = find_me$RandomTitleShake();
        }
        return titleX + x;
    }

    /**
     * Builds the logo offset from a base of +3 or -3, following find_me$titleSide, plus a draw
     * between -2 and 2. For example, with the side true and a draw of 1, the offset is 4.
     */
    @Unique
    private int find_me$RandomTitleShake() {
        int x = 0;
        if(find_me$titleSide) {
            x+=3;
        } else {
            x-=3;
        }
        x += Mth.m_216271_(RandomSource.m_216327_(), -2, 2);
        // When an extra draw from 0 to 20 equals 1, a large jump is added. The loop keeps
        // redrawing from -25..25 until the value lies outside -14..14, so a draw of -18 turns an
        // offset of 4 into -14.
        if (Mth.m_216271_(RandomSource.m_216327_(), 0, 20) == 1) {
            int i = 0;
            while (i > -15 && i < 15) {
                i = Mth.m_216271_(RandomSource.m_216327_(), -25, 25);
            }
            x += i;
        }
        return x;
    }

    /**
     * Runs before vanilla init. Shaders are registered first because every later getShader result
     * goes through requireNonNull. The data folder and progression file are created before the
     * level and star strings are read from them.
     */
    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void find_me$SetRandomBackground(CallbackInfo ci) {
        find_me$registryShaders();
        f_169438_ = find_me$copyrightText();
        FindMeDataFolderAPI.makeFindMeDataDirectory(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        ModProgressionFile.makeModProgression(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        find_me$stars = find_me$getStars();
        FindMeDataFolderAPI.checkIfDataFolderExists(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        find_me$progression = ModProgressionFile.checkModProgressionInteger("menuProgression");

        // A non-zero CUSTOM_BG overrides the stored level, for example 3 gives level 2. The 3 a.m.
        // check below only applies when CUSTOM_BG is 0.
        if ((int) ClientConfig.CUSTOM_BG.get() != 0) {
            find_me$progression = (int) ClientConfig.CUSTOM_BG.get() - 1;
        }

        // Sets the window icon from a resource looked up by name. An IOException is printed and
        // init carries on.
        try {
            Minecraft.m_91087_().m_91268_().m_280655_(((Objects.requireNonNull(Minecraft.m_91087_().m_91099_().m_10507_("§kfind_us"))).m_10445_()), IconSet.RELEASE);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        if(ClientSideHandler.is3AM && (int) ClientConfig.CUSTOM_BG.get() == 0) {
            find_me$progression = 3;
        }

        // Init can run again after the fade has finished (blackFlash above 20); at level 0 this
        // turns menu_progression_one back on.
        if (find_me$blackFlash > 20 && find_me$progression == 0) {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
        }

        // Unless it is the 3 a.m. hour or CUSTOM_BG is 4, menu_progression_one is turned on at
        // level 0 and off at every other level.
        if (!ClientSideHandler.is3AMFaster() && (int) ClientConfig.CUSTOM_BG.get() != 4) {
            if (find_me$progression == 0) {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
            } else {
                Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
            }
        }
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);

        // On a first start, the global flag is set and this screen is replaced by
        // FlashingLightsScreen, which receives f_91080_. The rest of init is cancelled, and the
        // stored flag is cleared so the next init takes the normal path.
        if (ModProgressionFile.checkModProgressionBoolean("startUp")) {
            ClientSideHandler.startUp = true;
            find_me$startUp = false;
            Minecraft.m_91087_().m_91152_(new FlashingLightsScreen(Minecraft.m_91087_().f_91080_));
            ci.cancel();
            ModProgressionFile.setModProgressionBoolean("startUp", false);
            return;
        } else if (!ModProgressionFile.checkModProgressionBoolean("startUp")){
            find_me$startUp = true;
            ClientSideHandler.startUp = false;
        }
        this.m_274333_();
    }

    /**
     * Shakes the splash like the logo, using the side last set by find_me$MoveTitle. The random
     * part is wider (-4..4), and a jump happens when a draw from 0 to 50 equals 1, redrawn from
     * -30..30 until it lies outside -19..19.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/SplashRenderer;render(Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/client/gui/Font;I)V"), index = 1)
    private int find_me$SplashTextWidth(int oldX) {
        if (find_me$progression < 1) {
            return oldX;
        }
        int newX = oldX;
        if (find_me$titleSide) {
            newX += 3;
        } else {
            newX -= 3;
        }
        newX += Mth.m_216271_(RandomSource.m_216327_(), -4, 4);
        if (Mth.m_216271_(RandomSource.m_216327_(), 0, 50) == 1) {
            int i = 0;
            while (i > -20 && i < 20) {
                i = Mth.m_216271_(RandomSource.m_216327_(), -30, 30);
            }
            newX += i;
        }
        return newX;
    }

    // Marks the quit button for the two hooks below; declared before them so it runs first.
    @ModifyArg(method = "init", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private Component find_me$getButton(Component message) {
        find_me$checkButton = Objects.equals(message, Component.m_237115_("menu.quit"));
        return message;
    }

    /**
     * Once the quit button is marked and neither first-start flag is set, its action is swapped:
     * it sets PlayerClientVariables.canStopGame and then calls m_91395_. During a first start, the
     * original action is kept.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 1)
    private Button.OnPress find_me$putButton(Button.OnPress pressed) {
        if (find_me$checkButton) {
            if (!find_me$startUp && !(ClientSideHandler.startUp)) {
                return button -> {
                    PlayerClientVariables.canStopGame = true;
                    Minecraft.m_91087_().m_91395_();
                };
            }
        }
        return pressed;
    }

    /**
     * During a first start, the quit button's x gets twice the current screen's width added. For a
     * width of 427 and x of 104, it moves to 958, past the right edge whenever x is not negative.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/Button$Builder;bounds(IIII)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private int find_me$putButton(int x) {
        if (find_me$checkButton) {
            if (Minecraft.m_91087_().f_91080_ != null) {
                if (find_me$startUp || ClientSideHandler.startUp) {
                    return x+(Minecraft.m_91087_().f_91080_.f_96543_*2);
                }
            }
        }
        return x;
    }

    /**
     * Runs at the end of render. Below level 2 it only advances the fade. From level 2 on, it
     * first draws one star per entry of find_me$stars with a hover tooltip.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void find_me$putStarsAndStartUp(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (find_me$progression < 2) {
            find_me$blackScreen(guiGraphics);
            return;
        }

        // ranks turns the rank digit into a letter, dif turns the star type into its progression
        // key, and starType picks sprite sheet star1 for types 1 to 3 and star2 for types 4 and 5.
        Map<Integer, String> ranks = new HashMap<>(Map.of(
                1, "F",
                2, "D",
                3, "C",
                4, "B",
                5, "A",
                6, "S",
                7, "P"
        ));
        Map<Integer, String> dif = new HashMap<>(Map.of(
                1, "supervisedComplete",
                2, "controlledComplete",
                3, "unrestrainedComplete",
                4, "deathcoreComplete",
                5, "hardestChallengeComplete"
        ));
        Map<Integer, Integer> starType = new HashMap<>(Map.of(
                1, 1,
                2, 1,
                3, 1,
                4, 2,
                5, 2
        ));

        if(!find_me$stars.isEmpty()) {
            for (int count = 0; count < find_me$stars.size(); count++) {
                // The last character of an entry is its rank digit, so a rank of 2 gets the yellow
                // tint. "star4_2" is drawn yellow with star2.png and rank D.
                if (find_me$stars.get(count).charAt(find_me$stars.get(count).length() - 1) == '2') {
                    guiGraphics.m_280246_(1f, 1f, 0.25f, 1f);
                } else {
                    guiGraphics.m_280246_(1f, 1f, 1f, 1f);
                }
                // Index 4 holds the type digit and index 6 the rank digit. Rank 7 maps to P, which
                // switches the texture to star3.png.
                int t = Integer.parseInt("" + find_me$stars.get(count).charAt(4));
                float addedScale = 1f;
                ResourceLocation texture = ResourceLocation.parse("find_me:textures/misc/title/stars/star" + starType.get(t) + ".png");
                String rank = ranks.get(Integer.parseInt(String.valueOf(find_me$stars.get(count).charAt(6))));
                if (Objects.equals(rank, "P")) {
                    texture = ResourceLocation.parse("find_me:textures/misc/title/stars/star3.png");
                }
                // With addedScale 1, each star is 20 by 20 at x = 3 + 20 * count and y = 3. It
                // uses row find_me$starFrame of a 1-by-4 sheet sized 64 by 256.
                RenderHelper.renderSpriteSheet(guiGraphics, texture, (int) (3.0f + ((30f - 20f * addedScale / 2f) * count)), (int) (13f - 20f * addedScale / 2f), (int) (20f * addedScale), (int) (20f * addedScale), 64f, 256f, new Vec2(1f, 4f), new Vec2(0f, find_me$starFrame));
                // The score is the stored string minus its first two characters, so "5_1200" gives
                // "1200".
                String score = "";
                String data = String.valueOf(ModProgressionFile.checkModProgressionString(dif.get(Integer.parseInt("" + find_me$stars.get(count).charAt(4)))));
                for (int i = 0; i < data.length(); i++) {
                    if (i > 1) {
                        score += data.charAt(i);
                    }
                }
                // The hover box matches the drawn star: x from 3 + 20 * count to 20 further, y
                // from 3 to 23. The tooltip text comes from titleScreen.star.<type> with RR
                // replaced by the rank letter and HS by the score.
                if (mouseX >= 3.0f + ((30f - 20f * addedScale / 2f) * count) && mouseX <= 3.0f + ((30f - 20f * addedScale / 2f) * count) + (30f - 20f * addedScale / 2f) && mouseY >= 3 && mouseY <= 30f - 20f * addedScale / 2f + 3) {
                    guiGraphics.m_280554_(Minecraft.m_91087_().f_91062_, FormattedText.m_130775_(Component.m_237115_("titleScreen.star." + (find_me$stars.get(count).charAt(4))).getString().replace("RR", rank).replace("HS", score)), 3, 26, 90, 16777215);
                }
            }
            // The hold counter runs 0..20 before resetting, so the sprite row changes every 21
            // render calls and cycles 0, 1, 2, 3.
            if (find_me$starHoldFrame >= 20) {
                find_me$starHoldFrame = 0;
                if (find_me$starFrame >= 3) {
                    find_me$starFrame = 0;
                } else {
                    find_me$starFrame++;
                }
            } else {
                find_me$starHoldFrame++;
            }
        }
        find_me$blackScreen(guiGraphics);
    }

    @Unique
    private void find_me$blackScreen(GuiGraphics guiGraphics) {
        // Runs until blackFlash passes 20, and pauses while startUp is set. While blackFlash is
        // still 0 or below (21 frames from -20), each frame re-applies the shader states, clears
        // startUp and builds the widgets again through m_6574_, which clears the old ones first.
        if (find_me$blackFlash <= 20 && Minecraft.m_91087_().f_91080_ != null) {
            if(!(ClientSideHandler.startUp)) {
                float alpha = (float) find_me$blackFlash;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha == 0) {
                    if(ShaderManager.idShaders.get(0) != null) {
                        ShaderManager.idShaders.get(0).setState(false);
                    }
                    // The overworld and menu shaders are enabled; menu_progression_one is enabled
                    // only at level 0 when it is not the 3 a.m. hour and CUSTOM_BG is 0.
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/overworld.json"))).setState(true);
                    if(!ClientSideHandler.is3AMFaster() && (int) ClientConfig.CUSTOM_BG.get() == 0 && find_me$progression == 0) {
                        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(true);
                    }
                    Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);
                    ClientSideHandler.startUp = false;
                    find_me$blackFlash += 1;
                    ((TitleScreen) (Object) this).m_6574_(Minecraft.m_91087_(), ((TitleScreen) (Object) this).f_96543_, ((TitleScreen) (Object) this).f_96544_);
                } else {
                    find_me$blackFlash += 1;
                }
            }
        }
        // Published on every call, including after the fade has ended, so
        // ClientSideHandler.blackFlash tracks this screen's counter.
        ClientSideHandler.blackFlash = find_me$blackFlash;
    }

    /**
     * Builds one entry per completed difficulty from the first character of its stored string, and
     * skips a difficulty whose first character is '0'. A supervisedComplete of "3_..." gives
     * "star1_3". If that key reads "-1", a data_folder error is reported and the list comes back
     * empty.
     */
    @Unique
    private List<String> find_me$getStars() {
        List<String> stars = new ArrayList<>();

        if (Objects.equals(ModProgressionFile.checkModProgressionString("supervisedComplete"), "-1")) {
            ErrorReporter.criticalError("data_folder");
            return stars;
        }

        char supervised = ModProgressionFile.checkModProgressionString("supervisedComplete").charAt(0);
        char controlled = ModProgressionFile.checkModProgressionString("controlledComplete").charAt(0);
        char unrestrained = ModProgressionFile.checkModProgressionString("unrestrainedComplete").charAt(0);
        char deathcore = ModProgressionFile.checkModProgressionString("deathcoreComplete").charAt(0);
        char hardestChallenge = ModProgressionFile.checkModProgressionString("hardestChallengeComplete").charAt(0);

        if (supervised != '0') {
            stars.add("star1_" + supervised);
        }
        if (controlled != '0') {
            stars.add("star2_" + controlled);
        }
        if (unrestrained != '0') {
            stars.add("star3_" + unrestrained);
        }
        if (deathcore != '0') {
            stars.add("star4_" + deathcore);
        }
        if (hardestChallenge != '0') {
            stars.add("star5_" + hardestChallenge);
        }

        return stars;
    }

    /**
     * Cancelling here returns from render before the mod update indicator and anything after it
     * are drawn, for as long as the global first-start flag is set.
     */
    @Inject(method = "render", at= @At(value = "INVOKE", target = "Lnet/minecraftforge/client/gui/TitleScreenModUpdateIndicator;render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$stopModUpdate(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if(ClientSideHandler.startUp) {
            ci.cancel();
        }
    }

    /**
     * While the first-start flag is set, render stops right before the background blit, so none of
     * the screen is drawn past that point.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$cancelBG(GuiGraphics guiGraphics, int mouseX, int mouseY, float _partialTick, CallbackInfo ci) {
        if(ClientSideHandler.startUp) {
            ci.cancel();
        }
    }

    /**
     * Runs on every frame, so a stop request made anywhere switches canStopGame on the next
     * render.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void find_me$startUp(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (PlayerClientVariables.wantStopGame) {
            PlayerClientVariables.canStopGame = true;
        }
    }

    /**
     * Level 0 only: the eye block is drawn in grey before the logo. A blink starts when a draw
     * from 1 to 300 equals 1 and no blink is running, and then lasts 10 to 15 frames. The frame
     * that starts a blink still shows the open texture. Afterwards the color is reset, a
     * BackgroundRendered event is posted and the matrix overlay is drawn.
     */
    @Inject(method = "render", at= @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/LogoRenderer;renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IF)V", shift = At.Shift.BEFORE))
    private void find_me$putBlockBG(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (Minecraft.m_91087_().f_91080_ != null) {
            if (find_me$progression == 0) {
                guiGraphics.m_280246_(0.5F, 0.5F, 0.5F, 1F);
                ResourceLocation bgTexture = NEW_BACKGROUND;
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 300) == 1 && find_me$eye_blink == 0) {
                    find_me$eye_blink = Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
                } else {
                    if (find_me$eye_blink > 0) {
                        find_me$eye_blink -= 1;
                        bgTexture = NEW_BACKGROUND_BLINK;
                    }
                }
                guiGraphics.m_280398_(bgTexture, 0, 0, 0, 0F, 0F, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, 32, 32);
                guiGraphics.m_280246_(1F, 1F, 1F, 1F);
                MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(Minecraft.m_91087_().f_91080_, guiGraphics));
                find_me$matrixBG(guiGraphics);
            }
        }
    }
    /**
     * Draws the splash a second time at the unshifted width, with the same fade vanilla uses. At
     * 1.5 s after f_96715_, f1 is 0.5, and the value from Mth.m_14167_(127.5) is shifted into the
     * top byte of the color.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/SplashRenderer;render(Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/client/gui/Font;I)V", shift = At.Shift.AFTER))
    private void find_me$renderDoubleSplash(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        float f = this.f_96714_ ? (float)(Util.m_137550_() - this.f_96715_) / 1000.0F : 1.0F;
        float f1 = this.f_96714_ ? Mth.m_14036_(f - 1.0F, 0.0F, 1.0F) : 1.0F;
        int i = Mth.m_14167_(f1 * 255.0F) << 24;
        if (this.f_96721_ != null && Minecraft.m_91087_().f_91080_ != null) {
            this.f_96721_.m_280672_(guiGraphics, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91062_, i);
        }
    }

    /**
     * Runs before the logo. The swirling objects (level 2) and rising squares (level 1) go under
     * it. At level 2, an extra logo is drawn with PlayerClientVariables.logoGlitch set, and the
     * flag is cleared right after on every frame. Level 4 adds the scrolling title.
     */
    @Inject(method = "render", at= @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/LogoRenderer;renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IF)V", shift = At.Shift.BEFORE))
    private void find_me$renderGlitchedLogo(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        find_me$doingSwirlingObject(guiGraphics);
        if (find_me$progression == 1) {
            find_me$progression2Squares(guiGraphics);
        }
        if (Minecraft.m_91087_().f_91080_ != null) {
            if (find_me$progression == 2) {
                PlayerClientVariables.logoGlitch = true;
                float f = this.f_96714_ ? (float) (Util.m_137550_() - this.f_96715_) / 1000.0F : 1.0F;
                float f1 = this.f_96714_ ? Mth.m_14036_(f - 1.0F, 0.0F, 1.0F) : 1.0F;
                this.f_263781_.m_280037_(guiGraphics, Minecraft.m_91087_().f_91080_.f_96543_, f1);
            }
        }
        PlayerClientVariables.logoGlitch = false;
        if (find_me$progression == 4) {
            find_me$logoTitle(guiGraphics);
        }
    }

    /**
     * Rewrites the branding lines. Level 3 blanks them. The "Minecraft <version>" line becomes the
     * find_me version, and the loading-mods line shows a value picked once in place of the real
     * mod count. Any other line passes through.
     */
    @ModifyArg(method = "lambda$render$12", at = @At (value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)I"), index = 1)
    private @org.jetbrains.annotations.Nullable String find_me$sillyBranding(@org.jetbrains.annotations.Nullable String bread) {
        if (find_me$progression == 3) {
            return "";
        }
        String butter = "Minecraft " + MCPVersion.getMCVersion();
        int tModCount = ModList.get().size();
        if (Objects.equals(bread, butter)) {
            return "find_me " + ModList.get().getModFileById("find_me").versionString();
        } else if (Objects.equals(bread, ForgeI18n.parseMessage("fml.menu.loadingmods", new Object[]{tModCount}))) {
            if (find_me$modsLoaded == null) {
                find_me$randomModsLoaded();
            }
            if (find_me$modsLoaded == "01100100_01110101_01101101_01100010") {
                return ("01100100_01110101_01101101_01100010 mods loaded");
            }
            return ForgeI18n.parseMessage("fml.menu.loadingmods", new Object[]{find_me$modsLoaded});
        }
        return bread;
    }

    /**
     * First draws randomNum from 0..3. A 1 followed by a 1 from 0..2 gives 69, and a 3 followed by
     * a 1 from 0..4 gives the fixed string. Otherwise a draw from 0..1 gives 0 on 1 and 999 on 0.
     */
    @Unique
    private void find_me$randomModsLoaded() {
        Random random = new Random();
        int randomNum = random.nextInt(0, 4);
        if (randomNum == 1 && random.nextInt(0, 3) == 1) {
            find_me$modsLoaded = 69;
        } else if (randomNum == 3 && random.nextInt(0, 5) == 1) {
            find_me$modsLoaded = "01100100_01110101_01101101_01100010";
        } else if (random.nextInt(0, 2) == 1) {
            find_me$modsLoaded = 0;
        } else {
            find_me$modsLoaded = 999;
        }
    }

    /**
     * Replaces the text of this drawString call with the titleScreen.copytext.above translation,
     * or with an empty string at level 3.
     */
    @ModifyArg(method = "lambda$render$13", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)I"), index = 1)
    private @NotNull String find_me$newVersion(@org.jetbrains.annotations.Nullable String text) {
        if (find_me$progression == 3) {
            return "";
        }
        return Component.m_237115_("titleScreen.copytext.above").getString();
    }

    /**
     * Level 2 only. The spawn counter gains 2 when a draw from 0 up to 3 * (count / 2 + 1) equals
     * 1, and 1 otherwise. With 4 live objects the bound is 9, so more objects means fewer double
     * steps. Each new object starts at size 0.6 with a random angle and a position off one screen
     * edge.
     */
    @Unique
    private void find_me$doingSwirlingObject(GuiGraphics guiGraphics) {
        if (find_me$progression != 2) {
            return;
        }
        Random random = new Random();
        if (random.nextInt(0, 3 * (find_me$swirlingObjects_Position.size() / 2 + 1)) == 1) {
            find_me$swirlingObjects_Timer += 2;
        } else {
            find_me$swirlingObjects_Timer += 1;
        }
        if (find_me$swirlingObjects_Timer >= 6) {
            find_me$swirlingObjects_Timer = 0;
            find_me$swirlingObjects_Size.add((float) 0.6f);
            find_me$swirlingObjects_Texture.add(find_me$swirlingTextures());
            find_me$swirlingObjects_Rotation.add(random.nextFloat(0, 360));
            find_me$swirlingObjects_Position.add(find_me$SwirlingPosition());
            Vector2d position = new Vector2d(Minecraft.m_91087_().m_91268_().m_85445_() / 2D, Minecraft.m_91087_().m_91268_().m_85446_() / 2D);
            // The velocity is the distance to the window center divided by -(size / 0.002) * 2,
            // which is -600 at size 0.6. The update subtracts it, so the object moves toward the
            // center. Starting 613 left of the center, it moves about 1.02 per frame, and over the
            // 300 frames its size lasts it covers roughly half that distance.
            find_me$swirlingObjects_Velocity.add(new Vector2d(((position.x - find_me$swirlingObjects_Position.get(find_me$swirlingObjects_Position.size() - 1).x) / ((-1 * (find_me$swirlingObjects_Size.get(find_me$swirlingObjects_Size.size() - 1) / 0.002)) * 2D)), ((position.y - find_me$swirlingObjects_Position.get(find_me$swirlingObjects_Position.size() - 1).y) / ((-1 * (find_me$swirlingObjects_Size.get(find_me$swirlingObjects_Size.size() - 1) / 0.002)) * 2D))));
            find_me$swirlingObjects_Frame.add(0);
        }
        if (find_me$swirlingObjects_Rotation.isEmpty()) {
            return;
        }
        PoseStack poseStack = guiGraphics.m_280168_();
        // Everything is translated by half of the window's m_85445_ and m_85446_, and the matching
        // negative translate at the end undoes it. Each object's rotation is kept between m_85836_
        // and m_85849_.
        poseStack.m_252880_(Minecraft.m_91087_().m_91268_().m_85445_() / 2F, Minecraft.m_91087_().m_91268_().m_85446_() / 2F, 0.0F);
        for (int i = 0; i < find_me$swirlingObjects_Rotation.size(); i++) {
            poseStack = guiGraphics.m_280168_();
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252393_.m_252977_(find_me$swirlingObjects_Rotation.get(i)));
            if (0.5f - find_me$swirlingObjects_Size.get(i) / 2 <= 0) {
                guiGraphics.m_280246_(0.25f, 0.0f, 0.0f, 1);
            } else {
                // Smaller objects get lighter: size 0.6 gives 0.45, 0.2, 0.2, and sizes near 0
                // approach 0.75, 0.5, 0.5. The first branch needs a size of 1 or more.
                guiGraphics.m_280246_(0.75f - find_me$swirlingObjects_Size.get(i) / 2, 0.5f - find_me$swirlingObjects_Size.get(i) / 2, 0.5f - find_me$swirlingObjects_Size.get(i) / 2, 1);
            }
            // The animation counter grows by the integer part of 1 / size, so it speeds up as the
            // object shrinks: +1 at size 0.6, +10 at size 0.1. Counts up to 15, 30 and 45 pick
            // suffixes _1, _2 and _3, and larger counts show _2 until the counter is reset to 0 at
            // 75.
            find_me$swirlingObjects_Frame.set(i, (int) (find_me$swirlingObjects_Frame.get(i) + (1 / find_me$swirlingObjects_Size.get(i))));
            ResourceLocation frame;
            if (find_me$swirlingObjects_Frame.get(i) <= 15) {
                frame = ResourceLocation.parse(find_me$swirlingObjects_Texture.get(i) + "_1.png");
            } else if (find_me$swirlingObjects_Frame.get(i) <= 30) {
                frame = ResourceLocation.parse(find_me$swirlingObjects_Texture.get(i) + "_2.png");
            } else if (find_me$swirlingObjects_Frame.get(i) <= 45) {
                frame = ResourceLocation.parse(find_me$swirlingObjects_Texture.get(i) + "_3.png");
            } else {
                frame = ResourceLocation.parse(find_me$swirlingObjects_Texture.get(i) + "_2.png");
                if (find_me$swirlingObjects_Frame.get(i) >= 75) {
                    find_me$swirlingObjects_Frame.set(i, 0);
                }
            }
            guiGraphics.m_280411_(frame, (int) find_me$swirlingObjects_Position.get(i).x, (int) find_me$swirlingObjects_Position.get(i).y, (int) (100 * find_me$swirlingObjects_Size.get(i)), (int) (100 * find_me$swirlingObjects_Size.get(i)), 0.0f, 0.0f, 16, 128, 16, 128);
            poseStack.m_252781_(Axis.f_252393_.m_252977_(-find_me$swirlingObjects_Rotation.get(i)));
            // The rotation speed, 1 / size degrees per frame, also rises as the object shrinks.
            find_me$swirlingObjects_Rotation.set(i, find_me$swirlingObjects_Rotation.get(i) + (1 / find_me$swirlingObjects_Size.get(i)));
            find_me$swirlingObjects_Position.set(i, new Vector2d(find_me$swirlingObjects_Position.get(i).x - find_me$swirlingObjects_Velocity.get(i).x, find_me$swirlingObjects_Position.get(i).y - find_me$swirlingObjects_Velocity.get(i).y));
            // An object is dropped at size 0.001 or below, and i is stepped back so the element
            // that moves into slot i is not skipped.
            if (find_me$swirlingObjects_Size.get(i) <= 0.001) {
                find_me$swirlingObjects_Size.remove(i);
                find_me$swirlingObjects_Texture.remove(i);
                find_me$swirlingObjects_Rotation.remove(i);
                find_me$swirlingObjects_Position.remove(i);
                find_me$swirlingObjects_Velocity.remove(i);
                find_me$swirlingObjects_Frame.remove(i);
                i -= 1;
            } else {
                find_me$swirlingObjects_Size.set(i, find_me$swirlingObjects_Size.get(i) - 0.002f);
            }
            poseStack.m_85849_();
        }
        poseStack.m_252880_(Minecraft.m_91087_().m_91268_().m_85445_() / -2F, Minecraft.m_91087_().m_91268_().m_85446_() / -2F, 0.0F);
    }

    /**
     * nextInt(1, 5) picks one of four edges: left or right with a random y, or top or bottom with
     * a random x. The start point lies 400 beyond that edge.
     */
    @Unique
    private Vector2d find_me$SwirlingPosition() {
        Random random = new Random();
        int x, y, randomMain = random.nextInt(1, 5);
        if (randomMain == 1) {
            x = -400; y = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
        } else if (randomMain == 2) {
            x = Minecraft.m_91087_().m_91268_().m_85445_() + 400; y = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85446_());
        } else if (randomMain == 3) {
            x = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_()) ; y = -400;
        } else {
            x = random.nextInt(0, Minecraft.m_91087_().m_91268_().m_85445_()) ; y = Minecraft.m_91087_().m_91268_().m_85446_() + 400;
        }
        return new Vector2d(x,y);
    }

    /**
     * A draw from 0 to 24 equal to 1 picks a rare texture, otherwise a common one. Only base paths
     * are returned; the swirling code adds _1, _2 or _3 and .png.
     */
    @Unique
    private String find_me$swirlingTextures() {
        Random random = new Random();
        List<String> common = new ArrayList<>(List.of(
                "find_me:textures/misc/title/swirling_objects/grass_block_object",
                "find_me:textures/misc/title/swirling_objects/none_block_object",
                "find_me:textures/misc/title/swirling_objects/wood_plank_object"
        ));
        List<String> rare = new ArrayList<>(List.of(
                "find_me:textures/misc/title/swirling_objects/nothing_left_object",
                "find_me:textures/misc/title/swirling_objects/clock_object"
        ));
        if (random.nextInt(0, 25) == 1) {
            return rare.get(random.nextInt(0, rare.size()));
        }
        return common.get(random.nextInt(0, common.size()));
    }

    /**
     * The presence of nether.json is taken as the sign that ShaderManager.registerShaders already
     * ran, so repeated inits do not register again.
     */
    @Unique
    private void find_me$registryShaders() {
        if (ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/nether.json")) != null) {
            return;
        }
        ShaderManager.registerShaders();
    }

    /**
     * After the panorama, the time in ms divided by 100000 is passed to the first id shader, but
     * only while it is active. 1,000,000 ms gives 10.0.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/renderer/PanoramaRenderer;render(FF)V", shift = At.Shift.AFTER))
    private void find_me$introGlitch(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        float time = Util.m_137550_() / 100000f;
        Shader shader = ShaderManager.idShaders.get(0);
        if (shader == null) {
            return;
        }
        if (shader.getState()) {
            shader.m_110023_(time);
        }
    }

    @Unique
    private static Component find_me$copyrightText() {
        if(find_me$3am() || !ClientConfig.SPEC.isLoaded() || (int) ClientConfig.CUSTOM_BG.get() == 4) {
            return Component.m_237113_("");
        }
        return Component.m_237115_("titleScreen.copytext.text");
    }

    /**
     * Formats the current time in the system default zone as a two-digit hour. 03:45 gives "03",
     * which parses to 3.
     */
    @Unique
    private static boolean find_me$3am() {
        ZonedDateTime now = ZonedDateTime.now();
        DateTimeFormatter customFormat = DateTimeFormatter.ofPattern("HH");
        String formatedDate = now.format(customFormat);
        return Integer.parseInt(formatedDate) == 3;
    }

    /**
     * At the 3 a.m. hour with CUSTOM_BG 0, the singleplayer, multiplayer and online buttons get
     * 3am labels. Other labels and other times pass through.
     */
    @ModifyArg(method = "createNormalMenuOptions", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private Component find_me$changeMainButtonNames(Component component) {
        if (ClientSideHandler.is3AMFaster() && (int) ClientConfig.CUSTOM_BG.get() == 0) {
            if (Objects.equals(component, Component.m_237115_("menu.singleplayer"))) {
                return Component.m_237115_("titleScreen.3am.singleplayer");
            } else if (Objects.equals(component, Component.m_237115_("menu.multiplayer"))) {
                return Component.m_237115_("titleScreen.3am.multiplayer");
            } else if (Objects.equals(component, Component.m_237115_("menu.online"))) {
                return Component.m_237115_("titleScreen.3am.realms");
            }
        }
        return component;
    }

    /**
     * Under the same condition, every button built directly in init is relabelled. The mods button
     * gets its own 3am label, and every other label becomes titleScreen.3am.none.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private Component find_me$changeInitButtonNames(Component component) {
        if (ClientSideHandler.is3AMFaster() && (int) ClientConfig.CUSTOM_BG.get() == 0) {
            if (Objects.equals(component, Component.m_237115_("fml.menu.mods"))) {
                return Component.m_237115_("titleScreen.3am.mods");
            } else {
                return Component.m_237115_("titleScreen.3am.none");
            }
        }
        return component;
    }

    /**
     * Level 3 overlay. It turns the static shader off if it is on, sets the 3am window title when
     * it differs and ClientSideHandler.is3AM holds, and then draws 30 rows, 10 apart, of the
     * bg_text translation repeated 15 times. Each row is red-coded and shifted by -1 or 0 at alpha
     * 0.25.
     */
    @Unique
    private void find_me$3AmTitleScreen(GuiGraphics guiGraphics) {
        if (Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).getState()) {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).setState(false);
        }
        if (!Objects.equals(PlayerClientVariables.windowTitle, Component.m_237115_("titleScreen.3am.title").getString()) && ClientSideHandler.is3AM) {
            PlayerClientVariables.setTitle(Component.m_237115_("titleScreen.3am.title").getString());
        }
        for (int i = 0; i < 30; ++i) {
            String text = "";
            for (int l = 0; l < 15; ++l) {
                text += Component.m_237115_("titleScreen.3am.bg_text").getString();
            }
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.25F);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "§4" + text, Mth.m_216271_(RandomSource.m_216327_(), -1, 0), 10 * i, 16777215);
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * With a 1-in-3 draw, a square of side 5 to 10 is added at the bottom edge, at a random x that
     * keeps it inside the width, with a speed between 0.5 and 2. Squares move up every frame and
     * are removed once fully above the top. A side of 8 goes when y drops below -8.
     */
    @Unique
    private void find_me$progression2Squares(GuiGraphics guiGraphics) {
        if (Minecraft.m_91087_().f_91080_ == null) {
            return;
        }
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
            int size = Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
            find_me$blackSquares_Size.add(new Vector2d(size, size));
            find_me$blackSquares_Position.add(new Vector2d(Mth.m_216271_(RandomSource.m_216327_(), 0, (int) (Minecraft.m_91087_().f_91080_.f_96543_ - find_me$blackSquares_Size.get(find_me$blackSquares_Size.size() - 1).x)), Minecraft.m_91087_().f_91080_.f_96544_));
            find_me$blackSquares_Velocity.add(Mth.m_216267_(RandomSource.m_216327_(), 0.5f, 2f));
        }
        for (int i = 0; i < find_me$blackSquares_Position.size(); i++) {
            find_me$blackSquares_Position.set(i, new Vector2d(find_me$blackSquares_Position.get(i).x, find_me$blackSquares_Position.get(i).y - find_me$blackSquares_Velocity.get(i)));
            guiGraphics.m_280411_(BLACK, (int) find_me$blackSquares_Position.get(i).x, (int) find_me$blackSquares_Position.get(i).y, (int) find_me$blackSquares_Size.get(i).x, (int) find_me$blackSquares_Size.get(i).y, 0.0f, 0.0f, 16, 128, 16, 128);
            if (find_me$blackSquares_Position.get(i).y < (-find_me$blackSquares_Size.get(i).y)) {
                find_me$blackSquares_Size.remove(i);
                find_me$blackSquares_Velocity.remove(i);
                find_me$blackSquares_Position.remove(i);
                i -= 1;
            }
        }
    }

    /**
     * Level 0 overlay. nextInt(1, 2) can only return 1, so a new column start at row 0 is added on
     * every call, with x in 0..width/2. Then 50 lines of width/2 characters are drawn, and a cell
     * shows the symbol when an entry equals (column, row) exactly.
     */
    @Unique
    private void find_me$matrixBG(GuiGraphics guiGraphics) {
        if (Minecraft.m_91087_().f_91080_ == null) {
            return;
        }
        Random random = new Random();
        if (random.nextInt(1, 2) == 1) {
            find_me$matrix_Position.add(new Vector2d(random.nextInt(0, Minecraft.m_91087_().f_91080_.f_96543_ / 2), 0d));
        }
        for (int i = 0; i < 50; i++) {
            String text = "";
            for (int l = 0; l < (Minecraft.m_91087_().f_91080_.f_96543_ / 2); l++) {
                String character;
                if (find_me$matrix_Position.contains(new Vector2d(l, i))) {
                    character = "\uD83D\uDC41";
                } else {
                    character = " ";
                }
                text += character;
            }
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 0.25F);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "§k§4" + text, 0, 10 * i, 16777215);
        }
        // Entries move down one row every sixth call, when the timer reaches 5. They are kept
        // until their row passes f_96544_, even though rows past 49 are not drawn.
        for (int i = 0; i < find_me$matrix_Position.size(); i++) {
            if (find_me$movement_timer >= 5) {
                find_me$matrix_Position.set(i, new Vector2d(find_me$matrix_Position.get(i).x, find_me$matrix_Position.get(i).y + 1d));
            }
            if (find_me$matrix_Position.get(i).y > Minecraft.m_91087_().f_91080_.f_96544_) {
                find_me$matrix_Position.remove(i);
                i -= 1;
            }
        }
        if (find_me$movement_timer >= 5) {
            find_me$movement_timer = 0;
        } else {
            find_me$movement_timer += 1;
        }
    }

    /**
     * The four setColor hooks scale each argument of the setColor calls in render's own body by
     * the fade factor. At blackFlash 5 the factor is 0.25, so 1, 1, 1, 1 becomes 0.25 on every
     * channel.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 0)
    private float find_me$blackRed(float red) {
        float black = (float) find_me$blackFlash / 20;
        if (black < 0) {
            black = 0;
        }
        return red * black;
    }

    /**
     * Green gets the same factor as red, so the tint keeps its hue while it brightens.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 1)
    private float find_me$blackGreen(float green) {
        float black = (float) find_me$blackFlash / 20;
        if (black < 0) {
            black = 0;
        }
        return green * black;
    }

    /**
     * Blue gets the same factor, so a counter at or below 0 turns the color fully black.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 2)
    private float find_me$blackBlue(float blue) {
        float black = (float) find_me$blackFlash / 20;
        if (black < 0) {
            black = 0;
        }
        return blue * black;
    }

    /**
     * Alpha is scaled as well, so while the counter is at or below 0 these draws are also fully
     * transparent.
     */
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 3)
    private float find_me$blackAlpha(float alpha) {
        float black = (float) find_me$blackFlash / 20;
        if (black < 0) {
            black = 0;
        }
        return alpha * black;
    }

    /**
     * At level 1 with flashing lights on, the static shader gets the ms/100000 time on every frame
     * and m_83947_(true) is called on m_91385_.
     */
    @Inject(method = "render", at = @At(value = "TAIL"))
    private void find_me$doShader(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (find_me$progression == 1 && (boolean) ClientConfig.FLASHING_LIGHTS.get()) {
            float time = Util.m_137550_() / 100000f;
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_static.json"))).m_110023_(time);
            Minecraft.m_91087_().m_91385_().m_83947_(true);
        }
    }

    /**
     * Draws the blood drops behind the scrolling title. The frame is floor(titleFrame) - 1, with
     * -1 mapped to 5, so titleFrame 0 to 5.25 gives sheet rows 0 to 5 of the 1-by-6 sheet. The x
     * moves left by titleTimer with -6..5 of jitter, and the y is 15 or 14.
     */
    @Unique
    private void find_me$logoTitle(GuiGraphics guiGraphics) {
        if (Minecraft.m_91087_().f_91080_ == null) {
            return;
        }
        Random random = new Random();
        int frame = (int) Math.floor(find_me$titleFrame)-1;
        if (frame == -1) {
            frame = 5;
        }
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1F);
        find_me$blood(guiGraphics);
        RenderHelper.renderSpriteSheetSlice(guiGraphics, find_me$TITLE, (int) (-6-find_me$titleTimer+(random.nextInt(-6, 6))), 15+random.nextInt(-1,1), 225, 65, (int) ((Minecraft.m_91087_().f_91080_.f_96543_ + 225) + 12), 65, 720f, 1452f, new Vec2(1f, 6f), new Vec2(0f, Math.round(frame)));
    }

    /**
     * Runs each tick. titleTimer takes the even values 0 to 224. Without a jump, the frame goes 0,
     * 0.75, 1.5, ... 5.25 and then back to 0. A 1-in-55 draw jumps straight to a whole frame from
     * 0 to 4.
     */
    @Inject(method = "tick", at = @At(value = "HEAD"))
    private void find_me$tickLogo(CallbackInfo ci) {
        float frame = find_me$titleFrame;
        find_me$titleTimer += 2;
        if (find_me$titleTimer >= 225) {
            find_me$titleTimer = 0;
        }
        Random random = new Random();
        if (random.nextInt(0, 55) == 1) {
            frame = random.nextInt(0, 5);
        } else if (frame >= 5) {
            frame = 0;
        } else {
            frame += 0.75F;
        }
        find_me$titleFrame = frame;
    }

    /**
     * Level 4 drops. With a 1-in-12 draw, a drop of side 4 to 8 starts just above the top and
     * falls at 0.5 to 2 per frame. It is removed once it is fully below the bottom, with i stepped
     * back after removal.
     */
    @Unique
    private void find_me$blood(GuiGraphics guiGraphics) {

        if (Minecraft.m_91087_().f_91080_ == null) {
            return;
        }

        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 12) == 1) {
            int size = Mth.m_216271_(RandomSource.m_216327_(), 4, 8);
            find_me$blackSquares_Size.add(new Vector2d(size, size));
            find_me$blackSquares_Position.add(new Vector2d(Mth.m_216271_(RandomSource.m_216327_(), 0, (int) (Minecraft.m_91087_().f_91080_.f_96543_ - find_me$blackSquares_Size.get(find_me$blackSquares_Size.size() - 1).x)), -size));
            find_me$blackSquares_Velocity.add(Mth.m_216267_(RandomSource.m_216327_(), 0.5f, 2f));
        }
        for (int i = 0; i < find_me$blackSquares_Position.size(); i++) {
            find_me$blackSquares_Position.set(i, new Vector2d(find_me$blackSquares_Position.get(i).x, find_me$blackSquares_Position.get(i).y + find_me$blackSquares_Velocity.get(i)));

            int amount = 10;
            float alpha = find_me$getBloodAlpha((int) find_me$blackSquares_Position.get(i).y);

            // Nine trail copies, for l from 10 down to 2, are placed l tenths of the way toward
            // the screen center, shaded 1/l and shrunk by l/1.5. At l = 2 a copy sits 20% of the
            // way, at half brightness and 75% size. The drop itself is drawn last at full size.
            for (int l = amount; l > 1; l--) {
                int xDis = (int) ((((Minecraft.m_91087_().f_91080_.f_96543_/2D) - find_me$blackSquares_Position.get(i).x) / amount) * l);
                int yDis = (int) ((((Minecraft.m_91087_().f_91080_.f_96544_/2D) - find_me$blackSquares_Position.get(i).y) / amount) * l);
                guiGraphics.m_280246_(1f/l, 1f/l, 1f/l, alpha);
                guiGraphics.m_280411_(BLOOD, (int) find_me$blackSquares_Position.get(i).x + xDis, (int) find_me$blackSquares_Position.get(i).y + yDis, (int) (find_me$blackSquares_Size.get(i).x/(l/1.5)), (int) (find_me$blackSquares_Size.get(i).y/(l/1.5)), 0.0f, 0.0f, 16, 128, 16, 128);
            }
            guiGraphics.m_280246_(1f, 1f, 1f, alpha);
            guiGraphics.m_280411_(BLOOD, (int) find_me$blackSquares_Position.get(i).x, (int) find_me$blackSquares_Position.get(i).y, (int) find_me$blackSquares_Size.get(i).x, (int) find_me$blackSquares_Size.get(i).y, 0.0f, 0.0f, 16, 128, 16, 128);
            if (find_me$blackSquares_Position.get(i).y > ((Minecraft.m_91087_().f_91080_.f_96544_) + find_me$blackSquares_Size.get(i).y)) {
                find_me$blackSquares_Size.remove(i);
                find_me$blackSquares_Velocity.remove(i);
                find_me$blackSquares_Position.remove(i);
                i -= 1;
            }
        }
        guiGraphics.m_280246_(1f, 1f, 1f, 1f);
    }

    /**
     * Fades drops in over the first 25 px, so y = 10 gives 0.4, and fades them out below three
     * quarters of the height. For a height of 240 the threshold is 180, and the alpha is 2 -
     * y/180: 0.5 at y = 270 and 0 at y = 360.
     */
    @Unique
    private float find_me$getBloodAlpha(int y) {
        if (Minecraft.m_91087_().f_91080_ == null) {
            return 0;
        }
        if (y < 25) {
            return (float) y/25f;
        } else if (y > (Minecraft.m_91087_().f_91080_.f_96544_/4)*3) {
            return 1f-(((float) y/(((float) Minecraft.m_91087_().f_91080_.f_96544_/4f) * 3f)) - 1f);
        }
        return 1f;
    }
}

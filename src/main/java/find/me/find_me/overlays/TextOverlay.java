/*
 * Draws a client-side HUD layer of full-screen flashes, random black boxes, jittering centred
 * text, a score panel, debug readouts and fading error text, driven by public static flags and
 * timers set elsewhere and by the player's capability variables. Two Forge handlers, renderGUI and
 * renderScreen, store the event's GuiGraphics and partial tick, set a stage number (2 or 3), call
 * renderOverlays to set render state and run overlay, then reset the stage to 0. overlay wraps
 * each group of drawing in target(n) and release(). renderRectangle and renderTexts draw only
 * while currentStage is non-zero and equals targetStage, so calls made outside those handlers, or
 * after release(), draw nothing. The timers here advance once per overlay call, not once per game
 * tick.
 */
package find.me.find_me.overlays;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.PlayerClientVariables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class TextOverlay {
    /**
     * Each handler sets this from its event before drawing, and the two draw helpers read it. It
     * still points at the last event's graphics after the handler returns, so the stage check, not
     * a null check, is what stops stray drawing.
     */
    private static GuiGraphics guiGraphics = null;
    private static float partialTick = 0.0f;
    /**
     * 0 outside a handler, 2 during RenderGuiEvent.Pre and 3 during ScreenEvent.Render.Post. The
     * draw helpers refuse to draw while it is 0.
     */
    private static int currentStage = 0;
    /**
     * The stage that a group of overlay code has claimed through target(). release() sets it to 0,
     * which also blocks drawing until the next successful target() call.
     */
    private static int targetStage = 1;

    public static int blackOpacity = 0;
    public static int whiteOpacity = 0;

    public static boolean deleteWorld = false;

    public static boolean blackSquares = false;
    public static int blackSquaresTimer = 0;
    /**
     * Number of random boxes drawn on each overlay call while blackSquares is on.
     */
    public static int blackSquaresAmount = 42;

    public static boolean showDarkBlue = false;

    /**
     * 0 means idle. Any other value starts the flash sequence traced in overlay.
     */
    public static int zapShootTimer = 0;
    /**
     * Side lengths of the box that the later zap frames centre on the midpoint of m_85445_() and
     * m_85446_().
     */
    public static float zapShootSizeX = 15f;
    public static float zapShootSizeY = 15f;

    /**
     * Positive values run the two-colour full-screen sequence in overlay. The sequence ends by
     * parking the timer at -2, which the > 0 test then ignores.
     */
    public static int fakeCrashTimer = 0;

    /**
     * Drawn at the bottom-left while errorTimer is positive. overlay only reads errorTimer, so
     * other code must count it down.
     */
    public static String errorText = "";
    public static int errorTimer = 0;

    /**
     * Claims a drawing group for the running handler. target(2) succeeds only when currentStage is
     * 2, which happens only inside renderGUI. target(1) succeeds in either handler: with
     * currentStage 3 the first test fails, and the second sets targetStage to 3 and returns true,
     * so the draw helpers see matching stages. Outside a handler currentStage is 0 and both tests
     * fail.
     */
    private static boolean target(int target) {
        if (target == currentStage) {
            targetStage = target;
            return true;
        } else if (target == 1 && currentStage != 0) {
            targetStage = currentStage;
            return true;
        }
        return false;
    }

    /**
     * Ends a group. With targetStage at 0 the stage test in both draw helpers fails until target()
     * succeeds again.
     */
    private static void release() {
        targetStage = 0;
    }

    /**
     * Queues one flat-coloured quad with corners (x1, y1) and (x2, y2) into the graphics' buffer
     * source, using the pose's current matrix. zLevel is negated to give the vertex z, and color
     * is packed ARGB.
     */
    public static void renderRectangle(float x1, float y1, float x2, float y2, float zLevel, int color) {
        if (currentStage == 0 || currentStage != targetStage) {
            return;
        }

        // Unpacks the channels: 0x80FF0000 gives a = 128, r = 255, g = 0, b = 0. The unsigned
        // shift keeps alpha in 0..255; a signed shift would give -1 for every colour with alpha
        // 255.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int a = (color >>> 24);

        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        VertexConsumer vertexconsumer = guiGraphics.m_280091_().m_6299_(RenderType.m_285907_());
        // The corners go round the rectangle in order (x2,y2), (x2,y1), (x1,y1), (x1,y2), so the
        // quad never crosses itself whichever corner is the smaller one.
        vertexconsumer.m_252986_(matrix4f, x2, y2, -zLevel).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, x2, y1, -zLevel).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, x1, y1, -zLevel).m_6122_(r, g, b, a).m_5752_();
        vertexconsumer.m_252986_(matrix4f, x1, y2, -zLevel).m_6122_(r, g, b, a).m_5752_();
    }

    /**
     * Draws text at the given scale and rotation rot. The pose is moved to x + scaledX*scale, y +
     * scaledY*scale, rotated and scaled there, then moved back by half the unscaled text size, so
     * rotation and scale turn about the text's centre. With customText_task 0 and rot 0, the
     * top-left lands at (x, y): a width of 41 gives a half-size of 20, and x + 20*s - 20*s = x.
     * With customText_task 1, scaledX is 0, so the text is centred horizontally on x instead.
     */
    public static void renderTexts(String text, float x, float y, float zLevel, float rot, float scale, int color, int customText_task) {
        if (currentStage == 0 || currentStage != targetStage) {
            return;
        }

        Font font = Minecraft.m_91087_().f_91062_;
        float scaledX = ((font.m_92895_(text) - 1) * 0.5f);
        float scaledY = ((font.f_92710_ - 1) * 0.5f);
        if (customText_task == 1) {
            scaledX = 0;
            scaledY = ((font.f_92710_ - 1) * 0.5f);
        }

        PoseStack matrixstack = guiGraphics.m_280168_();
        matrixstack.m_85836_();

        matrixstack.m_252880_(x + (scaledX * scale), y + (scaledY * scale), -zLevel);
        matrixstack.m_252781_(Axis.f_252393_.m_252977_(rot));
        matrixstack.m_85841_(scale, scale, 1f);
        matrixstack.m_252880_(((font.m_92895_(text) - 1) * -0.5f), ((font.f_92710_ - 1) * -0.5f), 0);

        Matrix4f matrix4f = matrixstack.m_85850_().m_252922_();
        // The text is drawn at origin (0, 0), so all of its placement comes from the pose steps
        // above.
        font.m_271703_(text, 0, 0, color, false, matrix4f, guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);

        matrixstack.m_85849_();
    }

    /**
     * Marks stage 2 for one overlay pass. LOWEST priority makes Forge call this after
     * higher-priority handlers of the same event. currentStage goes back to 0 afterwards, so any
     * draw call made between events is dropped.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void renderGUI(RenderGuiEvent.Pre event) {
        currentStage = 2;

        guiGraphics = event.getGuiGraphics();
        partialTick = event.getPartialTick();

        renderOverlays(event);

        currentStage = 0;
    }

    /**
     * The same pass for ScreenEvent.Render.Post, with stage 3, which admits only overlay's
     * target(1) group.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void renderScreen(ScreenEvent.Render.Post event) {
        currentStage = 3;

        guiGraphics = event.getGuiGraphics();
        partialTick = event.getPartialTick();

        renderOverlays(event);

        currentStage = 0;
    }

    /**
     * Skips the whole pass when m_85449_() is zero or negative. Otherwise it turns on depth
     * writes, depth testing and blending with the default function, turns off culling, and runs
     * overlay. Afterwards it sets a fixed state (culling on, blending off) rather than restoring
     * the state found on entry.
     */
    private static void renderOverlays(Event event) {
        Minecraft minecraft = Minecraft.m_91087_();

        double ui_scaler = minecraft.m_91268_().m_85449_();
        if (!(ui_scaler <= 0)) {
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.disableCull();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Resetting the shader colour to opaque white keeps a colour left by earlier rendering
            // from tinting everything drawn here.
            RenderSystem.setShaderColor(1, 1, 1, 1);

            overlay(event);

            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
            RenderSystem.enableCull();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
    }

    /**
     * Runs two groups. The target(1) group runs in both handlers and queues, in order: the zap and
     * fake-crash flashes, intro text, the stats panel, the dark-blue fill, the black fill, event
     * text, random boxes, the debug line and error text. The depth test, not only this order,
     * decides what covers what. The target(2) group runs only inside renderGUI. A null event
     * works, since event is never read.
     */
    public static void overlay(@Nullable Event event) {
        if (target(1)) {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Entity entity = Minecraft.m_91087_().f_91074_;

                Random rand = new Random();

                Player player = Minecraft.m_91087_().f_91074_;
                if (player == null) return;
                // If the player lacks the capability, a fresh default PlayerVariables is used, so
                // the checks below read default values instead of failing.
                FindMePlayerVariables.PlayerVariables var = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

                //AT ALL TIMES
                if (zapShootTimer != 0) {
                    // Trace from zapShootTimer = 1: successive calls raise it to 2, 3, 4 and 5,
                    // and the call that finds 5 sets it to 0. Each of these five calls draws the
                    // full fill. The centre box is added only when the new value exceeds 2, which
                    // happens at 3, 4 and 5. Each handler call that reaches this block advances
                    // the timer.
                    if (zapShootTimer > 4) {
                        zapShootTimer = 0;
                    } else {
                        zapShootTimer += 1;
                    }

                    // Covers (0, 0) to (m_85445_(), m_85446_()) at zLevel 1.
                    renderRectangle(0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), 1f, -16119286);

                    if (zapShootTimer > 2) {
                        // The box corners are the midpoint plus and minus half of zapShootSizeX
                        // and zapShootSizeY. With 400 by 240 and size 15, it spans 192.5..207.5 by
                        // 112.5..127.5, at zLevel -2.
                        renderRectangle((Minecraft.m_91087_().m_91268_().m_85445_() / 2f) - (zapShootSizeX / 2f), (Minecraft.m_91087_().m_91268_().m_85446_() / 2f) - (zapShootSizeY / 2f), (Minecraft.m_91087_().m_91268_().m_85445_() / 2f) + (zapShootSizeX / 2f), (Minecraft.m_91087_().m_91268_().m_85446_() / 2f) + (zapShootSizeY / 2f), -2f, -1);
                    }
                }
                if (fakeCrashTimer > 0) {
                    // Trace from 1: values 2..14 (13 calls) use the first colour and 15..29 (15
                    // calls) use the second. The call that reaches 29 sets -2, so the > 0 test
                    // ends the sequence without reusing 0.
                    fakeCrashTimer += 1;

                    if (fakeCrashTimer < 15) {
                        renderRectangle(0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), 1f, -16119286);
                    } else {
                        renderRectangle(0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), 1f, -16777216);

                        if (fakeCrashTimer >= 29) {
                            fakeCrashTimer = -2;
                        }
                    }
                }

                // This will show the intro text
                if (((var.TeleportText >= 200 && var.TeleportText <= 260) || (var.TeleportText >= 320 && var.TeleportText <= 400)) && var.BlackOverlay == false) {
                    // Reached for TeleportText 200..260 or 320..400 inclusive, with BlackOverlay
                    // off. Values 200..214 also fall in the black-fill ranges below, so both the
                    // text and the fill are queued for them.
                    introText(player);
                }

                // THIS WILL DISPLAY STATS
                if ((Boolean) ClientConfig.SHOW_STATS.get() && !Minecraft.m_91087_().m_91104_()) {
                    // Hidden when m_91104_() is true or SHOW_STATS is off. The config value is
                    // cast to Boolean, so it must hold one.
                    scorePoints(player);
                }


                //THIS WILL DARK BLUE SCREEN
                if (showDarkBlue) {
                    // Full fill at zLevel 1 while showDarkBlue is set. It is queued after the
                    // stats text and before the black fill.
                    renderRectangle(0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), 1f, -16777151);
                }

                // This will show black screens
                if ((var.TeleportText != -1.0 &&
                        ((var.TeleportText < 10.0)
                                || var.TeleportText == 11.0
                                || var.TeleportText == 13.0
                                || (var.TeleportText >= 200.0 && var.TeleportText < 215.0)
                                || (var.TeleportText > 260.0 && var.TeleportText < 320.0)
                                || (var.TeleportText > 400.0 && var.TeleportText <= 405.0))) || var.BlackOverlay) {
                    // Black fill at zLevel 0. TeleportText -1 never triggers it on its own, even
                    // though it is below 10. For example, 5, 11, 13, 210, 300 and 403 fill, while
                    // 10, 12, 215, 260, 320 and 405.5 do not. BlackOverlay fills whatever
                    // TeleportText holds.
                    renderRectangle(0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), 0f, -16777216);
                }

                //text stuff
                if (FindMeVariables.WorldVariables.TextOverlayEventShow) {
                    // Main line: x is m_85445_()/2 minus half the width scaled by 1.75, so with
                    // customText_task 0 the text is centred. With 400 and width 40, x = 200 - 35 =
                    // 165, covering 165..235. y gets a -5..5 jitter on each call. The colour ORs
                    // to RGB 0xFFFFFF, with alpha drawn again from 205..255 each call, so the line
                    // flickers.
                    renderTexts(FindMeVariables.WorldVariables.TextOverlayMessage, (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92895_(FindMeVariables.WorldVariables.TextOverlayMessage) * 1.75f) / 2f)), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                    // Three faint copies at zLevel 2 with alpha 25..75 ghost around the main line.
                    // Each copy has its own x jitter of -5..5 and y jitter of -7..7 around the
                    // same centre.
                    for (int i = 0; i < 3; i++) {
                        //Fake text
                        renderTexts(FindMeVariables.WorldVariables.TextOverlayMessage, (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92895_(FindMeVariables.WorldVariables.TextOverlayMessage) * 1.75f) / 2f)) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                    }
                }

                // This will do black squres
                if (blackSquares) {
                    // widthXY is the box side, 0..16, because nextInt's bound is exclusive. Each
                    // top-left corner is drawn from 0 up to the extent minus that side, so the box
                    // stays inside (0,0)-(m_85445_(), m_85446_()). If an extent is not above
                    // widthXY, the range is empty and nextDouble throws. Positions are new on
                    // every call, so the boxes jump each frame.
                    int widthXY = 0;
                    double unScaleX = 0;
                    double unScaleY = 0;
                    if ((rand.nextInt(1, 2) == 1)) {
                        for (int i = 0; i < blackSquaresAmount; i++) {
                            widthXY = rand.nextInt(0, 17);
                            unScaleX = rand.nextDouble((double) 0f, (double) (Minecraft.m_91087_().m_91268_().m_85445_()) - widthXY);
                            unScaleY = rand.nextDouble((double) 0f, (double) (Minecraft.m_91087_().m_91268_().m_85446_()) - widthXY);
                            renderRectangle((float) unScaleX, (float) unScaleY, ((float) unScaleX + widthXY), ((float) unScaleY + widthXY), 0, -16777216);
                        }
                    }
                } else {
                    // blackSquaresTimer is only wrapped back to 0 here, while blackSquares is off.
                    // Nothing in this class increments it.
                    if (blackSquaresTimer >= 40) {
                        blackSquaresTimer = 0;
                    }
                }


                //debug mode text stuff
                if (FindMeVariables.WorldVariables.DebugMode == true) {
                    // customText_task 1 centres the text on x, so setting x to half the width plus
                    // 15 puts the left edge near 15. For a width of 61: x = 45.5, the scaled
                    // half-span is 33, and the text starts at 12.5. y is 20 above m_85446_().
                    renderTexts("DEBUG MODE", ((float) (Minecraft.m_91087_().f_91062_.m_92895_("DEBUG MODE") / 2.0) + 15.0F), (float) ((Minecraft.m_91087_().m_91268_().m_85446_()) - 20), 0.0F, 0.0F, 1.1F, 2113929215, 1);

                    if (FindMeVariables.WorldVariables.DebugModeMenu == true) {
                        // The detail list appears only when both DebugMode and DebugModeMenu are
                        // set.
                        debugStuff(player);
                    }
                }

                // This is responsible for render error text
                if (errorTimer > 0) {
                    // Stays fully opaque while errorTimer is above 20.
                    int opecity = 0xff;

                    if (errorTimer <= 20) {
                        // The text fades over the last 20 values of errorTimer, using integer
                        // division: 20 gives 255 - 12 = 243, 5 gives 204, and 1 gives 4, the
                        // lowest alpha the font renderer does not turn opaque. The > 0
                        // guard above keeps the divisor from being zero. errorTimer is not counted
                        // down here.
                        opecity = Math.max(4, opecity - (0xff / errorTimer));
                    }

                    // y is the window height minus (line height + 5), so the text ends 5 pixels
                    // above the bottom.
                    renderTexts(errorText, 5f, Minecraft.m_91087_().m_91268_().m_85446_() - (Minecraft.m_91087_().f_91062_.f_92710_ + 5), 0.0F, 0.0F, 1f, ((opecity << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                }
            }
            // Closes group 1, even when there is no player, so nothing more is drawn until
            // target(2) succeeds.
            release();
        }

        // Only true inside renderGUI (currentStage 2). During renderScreen this group is skipped.
        if (target(2)) {
            if (Minecraft.m_91087_().f_91074_ != null) {
                FindMePlayerVariables.PlayerVariables var = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

                //text
                if (FindMeVariables.WorldVariables.DebugModeMenu == false) {
                    // The version string is drawn only when the menu is off, m_91104_() is false
                    // and TeleportText is exactly -1.
                    if (!Minecraft.m_91087_().m_91104_() && var.TeleportText == -1.0) {
                        // Drawn twice: first in colour -13158601 at (5, 5), then in colour -1 at
                        // (4, 4). The first copy shows as a one-pixel offset down and right of the
                        // second.
                        renderTexts(PlayerClientVariables.version, 5f, 5f, -1f, 0f, 1.175F, -13158601, 0);
                        renderTexts(PlayerClientVariables.version, 4f, 4f, -1f, 0f, 1.175F, -1, 0);
                    }
                }
            }
            // Leaves targetStage at 0, the state both handlers expect before the next pass.
            release();
        }
    }

    /**
     * Lists world and player values down the top-left corner, one line every 10 pixels from y 1 to
     * 71, then one at 91. Each line uses customText_task 1, which centres text on x. Setting x to
     * half the measured width plus a small offset therefore puts the left edge slightly left of
     * that offset, because of the 1.1 scale. BaseXYZ values are cast to int for display. A missing
     * capability gives default values.
     */
    private static void debugStuff(Player player) {
        FindMePlayerVariables.PlayerVariables var = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        renderTexts("Moon_Type: " + FindMeVariables.WorldVariables.MoonType, ((float) (Minecraft.m_91087_().f_91062_.m_92895_("Moon_Type: " + FindMeVariables.WorldVariables.MoonType) / 2.0) + 5.0F), 1.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("Player_PlayStyle: " + player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables()).PlayStyle, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("Player.PlayStyle: " + var.PlayStyle) / 2.0) + 8.5F), 11.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("Player_PlayStyle_Offence: " + player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables()).OffenceNumber, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("Player_PlayStyle_Offence: " + player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables()).OffenceNumber) / 2.0) + 9.25f), 21.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("Player_PlayStyle_Defence: " + player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables()).DefenceNumber, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("Player_PlayStyle_Offence: " + player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables()).DefenceNumber) / 2.0) + 9.25f), 31.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("ShowEventOverlay: " + FindMeVariables.WorldVariables.TextOverlayEventShow, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("ShowEventOverlay: " + FindMeVariables.WorldVariables.TextOverlayEventShow) / 2.0) + 6.75F), 41.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("OvertimeMultipler: " + FindMeVariables.WorldVariables.OverTimeMultipler, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("OvertimeMultipler: " + FindMeVariables.WorldVariables.OverTimeMultipler) / 2.0) + 8.5f), 51.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("TimeMultipler: " + FindMeVariables.WorldVariables.TimeMultipler, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("TimeMultipler: " + FindMeVariables.WorldVariables.TimeMultipler) / 2.0) + 5.75F), 61.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("BaseX: " + ((int) var.BaseXYZ[0]) + " " + "BaseY: " + ((int) var.BaseXYZ[1]) + " " + "BaseZ: " + ((int) var.BaseXYZ[2]), (float) ((Minecraft.m_91087_().f_91062_.m_92895_("BaseX: " + ((int) var.BaseXYZ[0]) + " " + "BaseY: " + ((int) var.BaseXYZ[1]) + " " + "BaseZ: " + ((int) var.BaseXYZ[2])) / 2.0) + 10.5f), 71.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
        renderTexts("CrazynessMultipler: " + FindMeVariables.WorldVariables.CrazynessMultipler, (float) ((Minecraft.m_91087_().f_91062_.m_92895_("CrazynessMultipler: " + FindMeVariables.WorldVariables.CrazynessMultipler) / 2.0) + 5.78f), 91.0F, 0.0F, 0.0F, 1.1F, -1174405121, 1);
    }

    /**
     * Picks one of five translation keys using two tests, var.InFindMe and m_91092_().m_7035_().
     * In FindMe it uses intro.4 when m_7035_() is true, else intro.mooncore when Mooncore is set,
     * else intro.3. Outside FindMe it uses intro.2 or intro.1, chosen by m_7035_(). Nothing is
     * drawn when m_91092_() is null. Every choice draws one main line and three faint copies, in
     * the same layout as the event text in overlay.
     */
    private static void introText(Player player) {
        FindMePlayerVariables.PlayerVariables var = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());



        if (var.InFindMe && Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().m_91092_() != null) {
            if (Minecraft.m_91087_().m_91092_().m_7035_()) {
                // One glitch offset of -10..10 per axis is shared by the main line and its copies,
                // so the whole cluster jumps together while each copy still adds its own smaller
                // jitter.
                int GlichX = Mth.m_216271_(RandomSource.m_216327_(), -10, 10);
                int GlichY = Mth.m_216271_(RandomSource.m_216327_(), -10, 10);


                renderTexts(Component.m_237115_("overlay.intro.4").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.4")) * 1.75f) / 2f)) + GlichX, (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + GlichY + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0f, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);

                for (int i = 0; i < 3; i++) {
                    //Fake text
                    renderTexts(Component.m_237115_("overlay.intro.4").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.4")) * 1.75f) / 2f)) + GlichX + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + GlichY + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                }
            } else if (FindMeVariables.WorldVariables.Mooncore) {
                //In mooncore?
                renderTexts(Component.m_237115_("overlay.intro.mooncore").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.mooncore")) * 1.75f) / 2f)) + 4f, (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0f, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);

                // The mooncore line and its copies sit 4 pixels right of centre, as intro.3 does
                // below.
                for (int i = 0; i < 3; i++) {
                    //Fake text
                    renderTexts(Component.m_237115_("overlay.intro.mooncore").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.mooncore")) * 1.75f) / 2f)) + 4f + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                }
            } else {
                renderTexts(Component.m_237115_("overlay.intro.3").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.3")) * 1.75f) / 2f)) + 4f, (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0f, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);

                for (int i = 0; i < 3; i++) {
                    //Fake text
                    renderTexts(Component.m_237115_("overlay.intro.3").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.3")) * 1.75f) / 2f)) + 4f + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                }
            }
        } else {
            // Outside FindMe the same null checks apply, so with no m_91092_() no intro text
            // appears.
            if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().m_91092_() != null) {
                if (Minecraft.m_91087_().m_91092_().m_7035_()) {
                    int GlichX = Mth.m_216271_(RandomSource.m_216327_(), -10, 10);
                    int GlichY = Mth.m_216271_(RandomSource.m_216327_(), -10, 10);

                    renderTexts(Component.m_237115_("overlay.intro.2").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.2")) * 1.75f) / 2f)) + GlichX, (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + GlichY + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0f, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);

                    for (int i = 0; i < 3; i++) {
                        //Fake text
                        renderTexts(Component.m_237115_("overlay.intro.2").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.2")) * 1.75f) / 2f)) + GlichX + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + GlichY + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                    }
                } else {
                    // intro.1 is the only variant with neither the glitch offset nor the 4-pixel
                    // shift.
                    renderTexts(Component.m_237115_("overlay.intro.1").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.1")) * 1.75f) / 2f)), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5)), 1f, 0.0f, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 205, 255) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);

                    for (int i = 0; i < 3; i++) {
                        //Fake text
                        renderTexts(Component.m_237115_("overlay.intro.1").getString(), (float) ((Minecraft.m_91087_().m_91268_().m_85445_() / 2.0) - ((Minecraft.m_91087_().f_91062_.m_92852_(Component.m_237115_("overlay.intro.1")) * 1.75f) / 2f)) + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), (float) ((Minecraft.m_91087_().m_91268_().m_85446_() / 2.0) - ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.75) / 2f) + Mth.m_216271_(RandomSource.m_216327_(), -7, 7)), 2f, 0.0F, 1.75f, ((Mth.m_216271_(RandomSource.m_216327_(), 25, 75) << 24) & 0xFF000000) | (0xff0000 & 0x00FF0000) | (0xff00 & 0x0000FF00) | (0xff & 0x000000FF), 0);
                    }
                }
            }
        }
    }

    /**
     * Floating score changes drawn by scorePoints. Each draw calls onRender on every entry, and an
     * entry is removed once its delete flag is set.
     */
    public static List<ScoreText> scoreAdded = new ArrayList<>();
    /**
     * Shown after "Rank: " in the stats panel.
     */
    public static String showRank = "#";

    /**
     * Draws three right-aligned lines: score from Stats[0], deaths from Stats[2], and showRank.
     * Each line is drawn first in colour -13158601 at zLevel 1, one pixel right and down, then in
     * colour -1 at zLevel 0. x is m_85445_() minus the width scaled by 1.15, minus 5; with 400 and
     * width 50 the line spans 337.5..395. Rows start at the line height times 1.15 minus 5 and
     * step down 15 pixels.
     */
    private static void scorePoints(Player player) {
        FindMePlayerVariables.PlayerVariables var = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        long ScoreAmount = var.Stats[0];

        //score text shadow
        renderTexts("Score: " + ScoreAmount, (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Score: " + ScoreAmount) * 1.15F) - 4f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) - 4f), 1.0F, 0.0F, 1.15F, -13158601, 0);
        //score text
        renderTexts("Score: " + ScoreAmount, (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Score: " + ScoreAmount) * 1.15F) - 5f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) - 5f), 0.0F, 0.0F, 1.15F, -1, 0);


        //deaths text shadow
        renderTexts("Deaths: " + var.Stats[2], (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Deaths: " + var.Stats[2]) * 1.15F) - 4f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) + 15f - 4f), 1.0F, 0.0F, 1.15F, -13158601, 0);
        //deaths text
        renderTexts("Deaths: " + var.Stats[2], (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Deaths: " + var.Stats[2]) * 1.15F) - 5f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) + 15f - 5f), 0.0F, 0.0F, 1.15F, -1, 0);

        //Rank text shadow
        renderTexts("Rank: " + showRank, (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Rank: " + showRank) * 1.15F) - 4f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) + 30f - 4f), 1.0F, 0.0F, 1.15F, -13158601, 0);
        //Rank text
        renderTexts("Rank: " + showRank, (float) (Minecraft.m_91087_().m_91268_().m_85445_() - (Minecraft.m_91087_().f_91062_.m_92895_("Rank: " + showRank) * 1.15F) - 5f), (float) ((Minecraft.m_91087_().f_91062_.f_92710_ * 1.15F) + 30f - 5f), 0.0F, 0.0F, 1.15F, -1, 0);


        // An index loop lets entries be removed while looping. After remove(i), the next entry
        // slides into index i, and i-- keeps it from being skipped.
        for (int i = 0; i < scoreAdded.size(); i++) {
            ScoreText scoreText = scoreAdded.get(i);

            // Called once per draw, before the entry's fields are read.
            scoreText.onRender();

            String prefix = "+";
            // Zero and positive scores get "+". Negative scores already carry "-" from string
            // conversion, so 5 shows "+5", 0 shows "+0" and -3 shows "-3".
            if (scoreText.score < 0) {
                prefix = "";
            }

            // Packs color.x, y, z and w from the top byte down, the same ARGB layout used by the
            // other colours here, so color.x is the alpha: (255, 255, 0, 0) gives 0xFFFF0000.
            renderTexts(prefix + scoreText.score, scoreText.x, scoreText.y, 0.0F, 0.0F, 1.15F, ((int) scoreText.color.x << 24) | ((int) scoreText.color.y << 16) | ((int) scoreText.color.z << 8) | (int) scoreText.color.w, 0);

            // An entry flagged during onRender is still drawn on this call and removed afterwards.
            if (scoreText.delete) {
                scoreAdded.remove(i);
                i--;
            }
        }
    }
}

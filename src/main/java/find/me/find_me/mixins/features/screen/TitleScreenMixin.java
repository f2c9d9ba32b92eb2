/*
 * Reworks the vanilla title screen: a looping six-frame background that runs forward or backward,
 * a jittering logo and splash, an animated star icon, full-screen start-up sequences and a config
 * button in place of the accessibility button. The hook at the head of init creates the mod's data
 * and progression files and rolls per-screen random values. When a start-up sequence is due, it
 * also cancels init so no buttons are built. The render hooks then advance per-instance counters
 * each frame, and when a sequence ends they clear ClientSideHandler.startUp and call init again so
 * the buttons appear. The Button.builder and bounds hooks share find_me$checkButton, so the label
 * hook must run before the press and bounds hooks for the same button.
 */
package find.me.find_me.mixins.features.screen;

import find.me.find_me.api.misc.files.FindMeDataFolderAPI;
import find.me.find_me.api.misc.files.ModProgressionAPI;
import find.me.find_me.client.screen.MainConfigScreen;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {
    /**
     * Flipped on every logo render; the logo and splash offsets use it to alternate 3 pixels right
     * and left.
     */
    @Unique private boolean find_me$titleSide = true;
    /**
     * Index 0 to 5 into the bg_frame textures.
     */
    @Unique private int find_me$bgFrame = 0;
    /**
     * Rolled on each init; 0 plays the background frames forward, any other value backward, and
     * the title only shakes while it is at most 1.
     */
    @Unique private int find_me$randomBackground = 0;
    /**
     * Counts renders between frame steps, so the frame changes on every second call.
     */
    @Unique private int find_me$bgFrameChange = 0;
    @Unique private boolean find_me$checkButton = false;
    /**
     * Rolled on each init from 0 to 250; values above 230 (20 of 251) swap the quit label.
     */
    @Unique private int find_me$RNG = 0;

    @Unique private int find_me$starFrame = 0;

    @Unique private int find_me$starHoldFrame = 0;
    /**
     * 0 when idle; counts 1 to 120 while the progression start-up sequence plays.
     */
    @Unique private int find_me$startUpTimer = 0;
    @Unique private String find_me$startUpTexture = "ready_eyes";
    /**
     * 0 when idle; counts up while the short eye sequence plays.
     */
    @Unique private int find_me$startUpEyeTimer = 0;
    /**
     * True until the first init decides, so only the first init of an instance can start the eye
     * sequence.
     */
    @Unique private boolean find_me$startUpEye = true;

    /**
     * Counts black-overlay renders from 0 to 21; it is never reset, so the flash happens once per
     * screen instance.
     */
    @Unique private int find_me$blackFlash = 0;

    /**
     * Quit label key, chosen once per instance so that re-running init keeps the same text.
     */
    @Unique private String find_me$quitText = "";

    @Unique private boolean find_me$checkConfig = false;

    @Shadow protected abstract void init();

    @Shadow protected abstract boolean checkDemoWorldPresence();

    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V"), index = 0)
    private ResourceLocation find_me$ChangeBG(ResourceLocation rl){
        return find_me$Background1();
    }
    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/LogoRenderer;renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IF)V"), index = 1)
    private int find_me$MoveTitle(int x){
        find_me$titleSide = !find_me$titleSide;
        int num = 0;
        if (find_me$randomBackground <= 1){
            num = this.find_me$RandomTitleShake();
        }
        return x+num;
    }
    @Unique
    private int find_me$RandomTitleShake(){
        int shake = 0;
        if (find_me$titleSide){
            shake += 3;
        }
        else{
            shake -= 3;
        }
        // Example: side true gives +3, a jitter of -1 gives +2, and if the 1-to-50 roll hits 1 a
        // jolt of up to 15 either way is added.
        shake += Mth.m_216271_(RandomSource.m_216327_(), -2, 2);
        if (Mth.m_216271_(RandomSource.m_216327_(), 1,50) == 1){
            shake += Mth.m_216271_(RandomSource.m_216327_(), -15, 15);
        }
        return shake;
    }
    @Unique
    private ResourceLocation find_me$Background1(){
        // bgFrameChange goes 0 to 1 on one call, and the next call steps the frame and resets it;
        // forward wraps 5 to 0, backward wraps 0 to 5.
        if (find_me$randomBackground == 0){
            if (find_me$bgFrameChange >= 1){
                find_me$bgFrame++;
                if (find_me$bgFrame >= 6){
                    find_me$bgFrame = 0;
                }
                find_me$bgFrameChange = 0;
            }
            else{
                find_me$bgFrameChange++;
            }
        }
        else{
            if (find_me$bgFrameChange >= 1){
                find_me$bgFrame--;
                if (find_me$bgFrame < 0){
                    find_me$bgFrame = 5;
                }
                find_me$bgFrameChange = 0;
            }
            else{
                find_me$bgFrameChange++;
            }
        }
        // While either start-up timer runs, the black texture replaces the frame.
        if (find_me$startUpTimer == 0 && find_me$startUpEyeTimer == 0) {
            return ResourceLocation.parse("find_me:textures/misc/title/background_2/bg_frame_" + find_me$bgFrame + ".png");
        }
        else{
            return ResourceLocation.parse("find_me:textures/screens/black.png");
        }
    }
    @Inject(method = "init", at = @At(value = "HEAD"), cancellable = true)
    private void find_me$SetRandomBackground(CallbackInfo info){
        find_me$randomBackground = Mth.m_216271_(RandomSource.m_216327_(), 0, 1);
        Random random = new Random();
        // The files are created before the progression check below reads startUp.
        FindMeDataFolderAPI.makeFindMeDataDirectory(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        ModProgressionAPI.makeModProgression(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        find_me$RNG = random.nextInt(0,251);
        // A saved startUp flag wins: the long sequence starts, and the cancel means no buttons
        // exist until render calls init again.
        if (ModProgressionAPI.checkModProgressionBoolean("startUp")){
            find_me$startUpTimer = 1;
            ClientSideHandler.startUp = true;
            find_me$startUpEye = false;
            info.cancel();
        }
        else if (find_me$startUpEye && !ClientSideHandler.introTitle) {
            find_me$startUpEye = false;
            ClientSideHandler.startUp = true;
            find_me$startUpEyeTimer = 1;
            info.cancel();
        }
        else if (ClientSideHandler.introTitle){
            find_me$startUpEye = false;
        }
    }

    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/SplashRenderer;render(Lnet/minecraft/client/gui/GuiGraphics;ILnet/minecraft/client/gui/Font;I)V"), index = 1)
    private int find_me$SplashTextWidth(int x){
        int newX = x;
        if (find_me$titleSide){
            newX += 3;
        }
        else{
            newX -= 3;
        }
        newX += Mth.m_216271_(RandomSource.m_216327_(), -4, 4);
        if (Mth.m_216271_(RandomSource.m_216327_(), 1,50) == 1){
            newX += Mth.m_216271_(RandomSource.m_216327_(), -20, 20);
        }
        return newX;
    }
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private Component find_me$getButton(Component message){
        // Recomputed for every builder call and read by the press and bounds hooks of the same
        // button.
        find_me$checkButton = Objects.equals(message, Component.m_237115_("menu.quit"));
        // Example: with RNG 240 outside start-up, the label becomes quit.text.1, 2 or 3, because
        // the nextInt upper bound is exclusive.
        if (find_me$RNG > 230 && find_me$checkButton && !find_me$startUpEye && !ClientSideHandler.startUp){
            if (Objects.equals(find_me$quitText, "")) {
                Random random = new Random();
                find_me$quitText = "quit.text." + random.nextInt(1, 4);
            }
            return Component.m_237115_(find_me$quitText);
        }
        else if (find_me$checkButton && (find_me$startUpEye || ClientSideHandler.startUp)){
            // During start-up the quit label is emptied, and the bounds hook also moves the button
            // away.
            return Component.m_237113_("");
        }
        else{
            return message;
        }
    }
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 1)
    private Button.OnPress find_me$putButton(Button.OnPress pressed) {
        // The flag is set before m_91395_ is called, so it is already true when that call runs.
        if (find_me$checkButton && !find_me$startUpEye && !ClientSideHandler.startUp) {
            return button -> {
                PlayerClientVariables.canStopGame = true;
                Minecraft.m_91087_().m_91395_();
            };
        } else {
            return pressed;
        }
    }
    // Pushes the quit button off screen during the start up sequence
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/Button$Builder;bounds(IIII)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private int find_me$putButton(int x){
        // Adding twice the width moves the button past the right edge; with a width of 320, x
        // grows by 640.
        if (find_me$checkButton && Minecraft.m_91087_().f_91080_ != null && (find_me$startUpEye || ClientSideHandler.startUp)){
            return x+(Minecraft.m_91087_().f_91080_.f_96543_*2);
        }
        else{
            return x;
        }
    }
    @Inject(method = "render", at = @At(value = "TAIL"))
    private void find_me$putStarsAndStartUp(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo info){
        List<String> stars = find_me$getStars();
        int count = 0;
        if (stars.isEmpty()){
            return;
        }
        // Each star is drawn 20 by 20 at y 3, spaced 8 pixels apart: star 0 at x 3, star 1 at x
        // 11.
        while (count < stars.size()){
            ResourceLocation resourceLocation = ResourceLocation.parse("find_me:textures/misc/title/stars/"+ stars.get(count) +"_frame_" + find_me$starFrame + ".png");
            guiGraphics.m_280411_(resourceLocation,3+(8*count), 3, 20, 20, 0, 0, 16, 128, 16, 128);
            count++;
        }
        // Frames advance once starHoldFrame reaches 20, so each of the frames 0 to 3 lasts 21
        // renders.
        if (find_me$starHoldFrame >= 20){
            find_me$starHoldFrame = 0;
            if (find_me$starFrame >= 3){
                find_me$starFrame = 0;
            }
            else{
                find_me$starFrame++;
            }
        }
        else{
            find_me$starHoldFrame++;
        }
        // Only reached when render is not cancelled earlier, and skipped during the eye timer;
        // blackFlash runs from 0 to 20 and then stops.
        if (find_me$blackFlash <= 20 && Minecraft.m_91087_().f_91080_ != null && find_me$startUpEyeTimer == 0) {
            // The first ten frames are solid black; later frames go black only when the 1-to-2
            // roll gives 1, which makes the screen flicker.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1 || find_me$blackFlash < 10) {
                ResourceLocation resourceLocation = ResourceLocation.parse("find_me:textures/screens/black.png");
                guiGraphics.m_280411_(resourceLocation, 0, 0, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, 0, 0, 16, 128, 16, 128);
            }
            // At frame 10 the eye sequence ends: startUp is cleared before init so that the re-run
            // init builds the buttons.
            if (find_me$blackFlash == 10 && ClientSideHandler.startUp){
                ClientSideHandler.startUp = false;
                this.init();
            }
            find_me$blackFlash++;
        }
    }
    @Unique
    private List<String> find_me$getStars(){
        List<String> temp = new ArrayList<>();
        temp.add("star1");
        return temp;
    }

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/client/gui/TitleScreenModUpdateIndicator;render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$stopModUpdate(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo info){
        // Cancelling ends render at this point, so nothing after it, including the tail hook,
        // draws while a timer runs before introTitle is set.
        if ((find_me$startUpTimer != 0 || find_me$startUpEyeTimer != 0) && !ClientSideHandler.introTitle){
            info.cancel();
        }
    }

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V", shift = At.Shift.BEFORE), cancellable = true)
    private void find_me$cancelBG(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo info){
        // Together with the head hook, this leaves only the start-up image on screen during the
        // sequence.
        if ((find_me$startUpTimer != 0 || find_me$startUpEyeTimer != 0) && !ClientSideHandler.introTitle){
            info.cancel();
        }
    }

    @Inject(method = "render", at = @At(value = "HEAD"))
    private void find_me$startUp(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick, CallbackInfo info){
        if (find_me$startUpTimer != 0){
            // The image shows for timer values 41 to 120; each render, a 1-in-5 roll swaps between
            // eyes and text.
            if (find_me$startUpTimer > 40 && Minecraft.m_91087_().f_91080_ != null) {
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
                    if (Objects.equals(find_me$startUpTexture, "ready_eyes"))
                        find_me$startUpTexture = "ready_text";
                    else
                        find_me$startUpTexture = "ready_eyes";
                }
                ResourceLocation resourceLocation = ResourceLocation.parse("find_me:textures/misc/title/start_up/"+find_me$startUpTexture+".png");
                int movement = 0;
                // Vertical shake of up to 10 pixels applies only for timer values 41 to 49.
                if (find_me$startUpTimer < 50){
                    movement = Mth.m_216271_(RandomSource.m_216327_(), -10, 10);
                }
                guiGraphics.m_280411_(resourceLocation, 0, movement, Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96544_, 0, 0, 16, 128, 16, 128);
            }
            // At 120 the sequence ends: introTitle is set and the progression flag is saved as
            // false, so the check in init no longer starts it, and then init builds the buttons.
            if (find_me$startUpTimer < 120){
                find_me$startUpTimer++;
            }
            else{
                find_me$startUpTimer = 0;
                ClientSideHandler.startUp = false;
                ClientSideHandler.introTitle = true;
                ModProgressionAPI.setModProgressionBoolean("startUp", false);
                this.init();
            }
        }
        else{
            // The eye timer counts 1 to 21, then returns to 0 on the next render, which lets the
            // tail black flash begin.
            if (find_me$startUpEyeTimer != 0 && Minecraft.m_91087_().f_91080_ != null) {
                if (find_me$startUpEyeTimer > 20) {
                    find_me$startUpEyeTimer = 0;
                }
                else{
                    find_me$startUpEyeTimer++;
                }
            }
        }
        // wantStopGame is copied into canStopGame on every render.
        if (PlayerClientVariables.wantStopGame){
            PlayerClientVariables.canStopGame = true;
        }
    }

    // Replaces the accessibility button with the config button
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/TitleScreen;addRenderableWidget(Lnet/minecraft/client/gui/components/events/GuiEventListener;)Lnet/minecraft/client/gui/components/events/GuiEventListener;"))
    private GuiEventListener find_me$configButton(GuiEventListener widget) {
        // An accessibility button with the same position, size and label is built only to compare
        // m_264198_ values with each widget added in init; all other widgets pass through
        // unchanged.
        if (Minecraft.m_91087_().f_91080_ != null){
            // Example: a height of 240 gives y 108, so the comparison button sits at y 192; a
            // width of 320 places the config button at x 257, y 3.
            int y = Minecraft.m_91087_().f_91080_.f_96544_ / 4 + 48;
            GuiEventListener oldButton = new ImageButton(Minecraft.m_91087_().f_91080_.f_96543_ / 2 + 104, y + 72 + 12, 20, 20, 0, 0, 20, Button.f_267372_, 32, 64, button -> Minecraft.m_91087_().m_91152_(new AccessibilityOptionsScreen(Minecraft.m_91087_().f_91080_, Minecraft.m_91087_().f_91066_)), Component.m_237115_("narrator.button.accessibility"));
            GuiEventListener newButton = Button.m_253074_(Component.m_237115_("config.button.main"), button -> Minecraft.m_91087_().m_91152_(new MainConfigScreen(Minecraft.m_91087_().f_91080_))).m_252987_(Minecraft.m_91087_().f_91080_.f_96543_ - 60 - 3, 3, 60, 20).m_253136_();
            if (oldButton.m_264198_().equals(widget.m_264198_())) {
                return newButton;
            }
        }
        return widget;
    }
}

package find.me.find_me.mixins.client.screen;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Lifecycle;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.systems.ErrorWindow;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.storage.PrimaryLevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldMixin {
    @Shadow
    protected abstract void m_100972_();

    @Shadow
    protected abstract void m_269431_(PackRepository p_248955_, WorldDataConfiguration p_249731_, Consumer<WorldDataConfiguration> p_248728_);

    @Shadow
    protected abstract void m_245184_(PrimaryLevelData.SpecialWorldProperty p_249626_, LayeredRegistryAccess<RegistryLayer> p_251314_, Lifecycle p_248564_);
    @Shadow @Final private WorldCreationUiState f_267389_;

    /**
     * Set for each Button.builder call in init, so it only reflects the button currently being
     * built.
     */
    @Unique
    public boolean find_me$create = false;
    @Unique
    private int find_me$no = 0;
    @Unique
    private int find_me$goTimer = 0;

    @Unique
    private String find_me$getRandomCharacter(Random random) {
        // Returns one lowercase letter: nextInt(26) gives 0 to 25, added to 'a', so 3 gives "d".
        return "" + (char) (random.nextInt(26) + 'a');
    }

    /**
     * Records whether the button being built is selectWorld.create. The index 1 handler below
     * relies on this running first for the same call.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 0)
    private Component find_me$checkButton(Component button) {
        find_me$create = Objects.equals(button, Component.m_237115_("selectWorld.create"));
        return button;
    }

    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/Button;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)Lnet/minecraft/client/gui/components/Button$Builder;"), index = 1)
    private Button.OnPress find_me$checkButton(Button.OnPress press) {
        // Only the create button's action is replaced, and the original press is dropped. A failed
        // unlock check opens an error window; otherwise the countdown starts.
        if (find_me$create) {
            Random random = new Random();
            return button -> {
                this.find_me$checkForUnlock();
                if (this.find_me$no > 0) {
                    if (this.find_me$no == 1)
                        new ErrorWindow("§kf§ci§rn§k§ad§e_§rm§k§le", Component.m_237115_("window.peaceful.no_" + random.nextInt(1, 3)).getString(), false);
                    else
                        new ErrorWindow("§kf§ci§rn§k§ad§e_§rm§k§le", Component.m_237115_("window.unlocks.not_available").getString(), false);
                } else {
                    this.find_me$goTimer = 1;
                }
            };
        }

        return press;
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void find_me$doFadeOut(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Only while the countdown runs and a screen is open.
        if (this.find_me$goTimer > 0 && Minecraft.m_91087_().f_91080_ != null)
            guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f - (30.0f - this.find_me$goTimer));
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void find_me$doText(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (this.find_me$goTimer > 0 && Minecraft.m_91087_().f_91080_ != null) {
            // Grows once per rendered frame, so the effect's length depends on frame rate.
            this.find_me$goTimer++;
            Random random = new Random();
            // One line per timer step, 10 pixels apart. At timer 10 that is 10 lines of 100 random
            // letters, drawn at y 0 to 90.
            for (int i = 0; i < find_me$goTimer; i++){
                StringBuilder text = new StringBuilder();
                for (int l = 0; l < 100; l++) text.append(this.find_me$getRandomCharacter(random));
                guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, .25f);
                guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, "§k§" + random.nextInt(0, 7) + text, 0, (10 * i), 0xFFFFFF);
            }

            // The timer starts at 1 and goes up each frame, so this fires about 30 frames after
            // the click. Resetting to 0 first stops the effect and m_100972_ from running again.
            if (find_me$goTimer > 30) {
                this.find_me$goTimer = 0;
                m_100972_();
            }
        }
    }

    @ModifyArg(method = "renderDirtBackground", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIFFIIII)V"), index = 0)
    private ResourceLocation find_me$noBackground(ResourceLocation resourceLocation) {
        // Swaps the background texture for none.png while the countdown runs.
        if (this.find_me$goTimer > 0)
            return ResourceLocation.parse("find_me:textures/misc/title/none.png");
        return resourceLocation;
    }

    @Unique
    private void find_me$checkForUnlock() {
        Difficulty difficulty = this.f_267389_.m_267816_();
        // Reset on every check, so the result of an earlier click never carries over.
        this.find_me$no = 0;
        // The else branches bind to the inner if. find_me$no stays 0 when neither condition holds.
        // It also stays 0 when m_267790_() is true and deathcoreUnlock is set, which also sets
        // deathcore. Otherwise it is 1 when m_19028_() is at most 0, else 2.
        if (this.f_267389_.m_267790_() || difficulty.m_19028_() <= 0)
            if (ModProgressionFile.checkModProgressionBoolean("deathcoreUnlock") && this.f_267389_.m_267790_())
                WorldSettingsAPI.deathcore = true;
            else if (difficulty.m_19028_() <= 0)
                this.find_me$no = 1;
            else
                this.find_me$no = 2;
    }

    @ModifyArg(method = "tryApplyNewDataPacks", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V"))
    private Screen find_me$noExperimental(Screen screen) {
        // Hands setScreen the screen already open instead of the one vanilla built, so no prompt
        // replaces it.
        return Minecraft.m_91087_().f_91080_;
    }

    @Inject(method = "tryApplyNewDataPacks", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V", shift = At.Shift.BEFORE))
    private void find_me$noExperimentalApply(PackRepository packRepository, boolean flag, Consumer<WorldDataConfiguration> consumer, CallbackInfo ci) {
        // list2 takes only ids from m_10514_ not already in list, so no pack id ends up in both
        // lists.
        List<String> list = ImmutableList.copyOf(packRepository.m_10523_());
        List<String> list2 = packRepository.m_10514_().stream().filter((id) -> {
            return !list.contains(id);
        }).collect(ImmutableList.toImmutableList());
        // Feature flags come from the current UI state, not from the packs.
        WorldDataConfiguration worlddataconfiguration = new WorldDataConfiguration(new DataPackConfig(list, list2), this.f_267389_.m_267573_().f_243842_().f_243973_());
        this.m_269431_(packRepository, worlddataconfiguration, consumer);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void find_me$custom(CallbackInfo ci) {
        // Runs after vanilla init so the UI state exists. Hardcore is set before m_100972_ is
        // called.
        if (LevelDataExt.custom) {
            if (LevelDataExt.hardcore)
                f_267389_.m_267616_(WorldCreationUiState.SelectedGameMode.HARDCORE);
            this.m_100972_();
        }
    }
}

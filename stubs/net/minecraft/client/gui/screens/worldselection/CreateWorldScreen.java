// Stand-in for the host (net.minecraft.client.gui.screens.worldselection), written for this project.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.serialization.Lifecycle;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.storage.PrimaryLevelData;

/** Create New World: the name, game mode, difficulty, experiments (data packs), Create and Cancel. */
public class CreateWorldScreen extends Screen {
    private static final ResourceLocation LIGHT_DIRT_BACKGROUND = ResourceLocation.parse("textures/gui/light_dirt_background.png");
    final Screen last;
    final WorldCreationUiState f_267389_ = new WorldCreationUiState();
    private EditBox nameEdit;

    CreateWorldScreen(Screen last, WorldCreationContext settings) { super(Component.m_237115_("selectWorld.create")); this.last = last; f_267389_.settings = settings; }

    public static void m_232896_(Minecraft mc, Screen last) {
        PackRepository packs = mc.m_91099_();
        mc.m_91152_(new CreateWorldScreen(last, new WorldCreationContext(new WorldDataConfiguration(new DataPackConfig(List.copyOf(packs.m_10523_()), List.of()), null))));
    }

    @Override
    protected void m_7856_() {
        nameEdit = new EditBox(f_96547_, f_96543_ / 2 - 104, 40, 208, 20, Component.m_237115_("selectWorld.enterName"));
        nameEdit.m_94144_(f_267389_.name);
        m_142416_(nameEdit);
        m_142416_(CycleButton.<WorldCreationUiState.SelectedGameMode>m_168894_(m -> m.f_267396_).m_168961_(WorldCreationUiState.SelectedGameMode.values()).m_168948_(f_267389_.gameMode)
                .m_168936_(f_96543_ / 2 - 105, 70, 210, 20, Component.m_237115_("selectWorld.gameMode"), (b, mode) -> f_267389_.m_267616_(mode)));
        m_142416_(CycleButton.<Difficulty>m_168894_(d -> Component.m_237115_("options.difficulty." + d.name().toLowerCase())).m_168961_(Difficulty.values()).m_168948_(f_267389_.difficulty)
                .m_168936_(f_96543_ / 2 - 105, 100, 210, 20, Component.m_237115_("options.difficulty"), (b, d) -> f_267389_.difficulty = d));
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.experiments"), b -> m_269218_(f_96541_.m_91099_(), true, config -> {})).m_252987_(f_96543_ / 2 - 105, 130, 210, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("selectWorld.create"), b -> m_100972_()).m_252987_(f_96543_ / 2 - 155, f_96544_ - 28, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_()).m_252987_(f_96543_ / 2 + 5, f_96544_ - 28, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280039_(g);
        super.m_88315_(g, mx, my, pt);
    }

    public void m_280039_(GuiGraphics g) {
        g.m_280246_(0.25F, 0.25F, 0.25F, 1.0F);
        g.m_280398_(LIGHT_DIRT_BACKGROUND, 0, 0, 0, 0, 0, f_96543_, f_96544_, 32, 32);
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Create: the world is made with what the screen has chosen. */
    private void m_100972_() { m_245184_(PrimaryLevelData.SpecialWorldProperty.NONE, new LayeredRegistryAccess<>(), new Lifecycle()); }

    /**
     * The property, registries and lifecycle arguments are ignored, so only the name, game mode,
     * hardcore flag and difficulty reach the new world.
     */
    private void m_245184_(PrimaryLevelData.SpecialWorldProperty property, LayeredRegistryAccess<RegistryLayer> registries, Lifecycle lifecycle) {
        PrimaryLevelData data = new PrimaryLevelData(f_267389_.m_267816_(), f_267389_.m_267790_());
        data.gameType = f_267389_.gameMode.f_267460_;
        f_96541_.m_231466_().m_233157_(nameEdit.m_94155_().isBlank() ? f_267389_.name : nameEdit.m_94155_(), data);
    }

    /** New data packs chosen: experimental ones are confirmed first. */
    private void m_269218_(PackRepository packs, boolean closeOnFail, Consumer<WorldDataConfiguration> onApplied) {
        List<String> selected = List.copyOf(packs.m_10523_());
        List<String> disabled = packs.m_10514_().stream().filter(id -> !selected.contains(id)).toList();
        WorldDataConfiguration config = new WorldDataConfiguration(new DataPackConfig(selected, disabled), f_267389_.m_267573_().f_243842_().f_243973_());
        // This always asks, while the game returns at once when the configuration is unchanged,
        // asks only for experimental features, and reopens its experiments screen on Back.
        f_96541_.m_91152_(new ConfirmExperimentalFeaturesScreen(confirmed -> {
            if (confirmed) m_269431_(packs, config, onApplied);
            else f_96541_.m_91152_(this);
        }));
    }

    private void m_269431_(PackRepository packs, WorldDataConfiguration config, Consumer<WorldDataConfiguration> onApplied) {
        // The settings change at once here, while the game first reloads the data packs behind a
        // waiting screen and goes back if that fails.
        f_267389_.settings = new WorldCreationContext(config);
        onApplied.accept(config);
        System.out.println("[packs] " + String.join(", ", config.dataPacks().enabled()));
        f_96541_.m_91152_(this);
    }

    @Override
    public void m_7379_() { f_96541_.m_91152_(last); }
}

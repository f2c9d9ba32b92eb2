/*
 * Changes the hardcore entry among the world-creation game mode choices. Its display name and info
 * text are swapped for deathcore ones when the deathcoreUnlock progression flag is set, and for
 * locked ones otherwise. Every other mode keeps its vanilla text.
 */
package find.me.find_me.mixins.client.misc;

import find.me.find_me.api.misc.files.ModProgressionFile;

import java.util.Objects;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldCreationUiState.SelectedGameMode.class)
public abstract class WorldCreationUiStateMixin {

    @Mutable
    @Shadow @Final public Component f_267396_ = find_me$setDisplayName();

    @Shadow @Final private Component f_267442_;

    @Unique
    public Component find_me$setDisplayName() {
        Component oldDisplay = this.f_267396_;
        // Any name other than the hardcore key is returned unchanged.
        if (Objects.equals(oldDisplay, Component.m_237115_("selectWorld.gameMode.hardcore"))) {
            if (ModProgressionFile.checkModProgressionBoolean("deathcoreUnlock")) {
                oldDisplay = Component.m_237115_("selectWorld.gameMode.deathcore");
            } else {
                oldDisplay = Component.m_237115_("selectWorld.gameMode.locked");
            }
        }
        return oldDisplay;
    }

    @Inject(at = @At("HEAD"), method = "getInfo", cancellable = true)
    public void find_me$getInfo(CallbackInfoReturnable<Component> cir) {
        Component oldDisplay = this.f_267442_;
        // For any other info key no return value is set, so the original getInfo result is used.
        if (Objects.equals(oldDisplay, Component.m_237115_("selectWorld.gameMode.hardcore.info"))) {
            if (ModProgressionFile.checkModProgressionBoolean("deathcoreUnlock")) {
                cir.setReturnValue(Component.m_237115_("selectWorld.gameMode.deathcore_info"));
            } else {
                cir.setReturnValue(Component.m_237115_("selectWorld.gameMode.locked_info"));
            }
        }
    }
}

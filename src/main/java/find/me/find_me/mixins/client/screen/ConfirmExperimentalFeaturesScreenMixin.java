package find.me.find_me.mixins.client.screen;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.screens.worldselection.ConfirmExperimentalFeaturesScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ConfirmExperimentalFeaturesScreen.class)
public abstract class ConfirmExperimentalFeaturesScreenMixin {

    @Shadow @Final private BooleanConsumer f_244340_;

    /**
     * Cancels init at its head, so none of this screen's widgets are ever built.
     */
    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void find_me$cancelScreen(CallbackInfo ci) {
        // Passes true to the stored callback straight away, so the caller continues as if the
        // player had confirmed.
        this.f_244340_.accept(true);
        ci.cancel();
    }
}

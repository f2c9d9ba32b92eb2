/*
 * Copies the shadowed field f_93621_ into a per-widget field once each widget's constructor has
 * run, and adds a cancellable hook at the head of getY.
 */
package find.me.find_me.mixins.client.misc;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractWidget.class)
public abstract class AbstractWidgetMixin {

    @Shadow private int f_93621_;

    /**
     * Starts at 0 and keeps that value until the constructor hook fills it.
     */
    @Unique
    private int find_me$ogY = 0;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void the_shuffler$setY(int x, int y, int width, int height, Component message, CallbackInfo ci) {
        // Injected at TAIL, so it reads the value the constructor body left in place.
        find_me$ogY = f_93621_;
    }

    @Inject(method = "getY", at = @At("HEAD"), cancellable = true)
    private void the_shuffler$getY(CallbackInfoReturnable<Integer> cir) {
    }
}

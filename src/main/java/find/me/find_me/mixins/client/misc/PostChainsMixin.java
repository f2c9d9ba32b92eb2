/*
 * Restarts the time counter of the spin post-processing chain on request. Before each process
 * call, a chain whose name matches find_me:shaders/post/spin.json consumes
 * ClientSideHandler.resetShaders and sets f_110015_ back to 0.
 */
package find.me.find_me.mixins.client.misc;

import find.me.find_me.handlers.ClientSideHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PostChain.class)
public class PostChainsMixin {

    @Shadow @Final private ResourceManager f_110007_;

    @Shadow @Final private String f_110008_;

    @Shadow private float f_110015_;

    @Inject(method = "process", at = @At("HEAD"))
    private void find_me$resetTime(float partialTicks, CallbackInfo ci) {
        if (find_me$checkIfCanResetTime()) {
            // Only a matching chain clears the flag, so chains processed earlier leave it for the
            // spin chain.
            if (ClientSideHandler.resetShaders) {
                ClientSideHandler.resetShaders = false;
                this.f_110015_ = 0.0F;
            }
        }
    }

    @Unique
    private boolean find_me$checkIfCanResetTime() {
        // Rebuilt on each call; names are compared with the location's namespace:path string, and
        // a null name never matches.
        List<ResourceLocation> shaders = new ArrayList<>(List.of(ResourceLocation.parse("find_me:shaders/post/spin.json")));
        for (ResourceLocation resourceLocation : shaders) {
            if (Objects.equals(this.f_110008_, resourceLocation.toString())) {
                return true;
            }
        }
        return false;
    }
}

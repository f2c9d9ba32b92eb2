package find.me.find_me.mixins.client.screen;

import find.me.find_me.api.shaders.ShaderManager;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.ModListScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModListScreen.class)
public class ModsScreenMixin {
    @Inject(method = "init", at = @At("HEAD"))
    private void find_me$stopMenuStatic(CallbackInfo ci) {
        // Turns off the menu_progression_one shader when this screen initialises. requireNonNull
        // throws if no shader is registered under that id.
        Objects.requireNonNull(ShaderManager.getShader
                (ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
    }
}

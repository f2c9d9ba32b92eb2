/*
 * Resets shared state when the world selection screen initializes. At HEAD it switches off the
 * menu_progression_one post shader and sets two static LevelDataExt flags; at TAIL it calls
 * m_274333_ on the current screen.
 */
package find.me.find_me.mixins.client.screen;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.shaders.ShaderManager;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SelectWorldScreen.class)
public class WorldSelectScreenMixin {

    @Inject(method = "init", at = @At("HEAD"))
    private void find_me$stopMenuStatic(CallbackInfo ci) {
        // requireNonNull makes init throw NullPointerException if that shader is not registered.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);
        LevelDataExt.custom = false;
        LevelDataExt.overtimeIncrease = true;
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void find_me$add(CallbackInfo ci) {
        Minecraft.m_91087_().f_91080_.m_274333_();
    }
}

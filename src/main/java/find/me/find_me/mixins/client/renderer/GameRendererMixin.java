/*
 * Hooks the game renderer's frame and resize handling to drive the mod's shaders and sound. At the
 * start of each render call it updates SoundManager and, while Main.isPlaying is set, cancels the
 * rest of the frame. After the render's popPose it passes a time value to every enabled shader in
 * ShaderManager. The find_me$done flag, set on that popPose pass, lets later resize events forward
 * the new width and height to all shaders.
 */
package find.me.find_me.mixins.client.renderer;

import find.me.bossfight_game.Main;
import find.me.find_me.api.shaders.Shader;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SoundManager;
import find.me.find_me.config.ClientConfig;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {
	@Unique
    public boolean find_me$done = false;

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V",  shift = At.Shift.AFTER))
    public void find_me$addShaders(float partialTick, long nanoTime, boolean renderLevel, CallbackInfo ci) {
    	find_me$done = true;
    	// Shaders advance only when the client config spec is loaded, SHADERS is on, and both
    	// Minecraft checks in the brackets are false.
    	if (ClientConfig.SPEC.isLoaded() && ClientConfig.SHADERS.get() && (!Minecraft.m_91087_().f_91063_.m_172715_() && !Minecraft.m_91087_().f_91066_.f_92062_)) {
	        float f = 1.0F;
	        // The time value is m_137550_ divided by 100000, scaled by f, which is 1 here.
	        float time = (float) (Util.m_137550_() / 100000.0F) * f;
	        for(Shader s : ShaderManager.shaders) {
	        	if (s.getState()) s.m_110023_(time);
	        }
    	} else {
			return;
    	}
    }

    @Inject(method = "resize", at = @At("HEAD"))
    private void find_me$onResize(int width, int height, CallbackInfo ci) {
        // Before the first popPose pass, resizes reach the shaders only while Main.isPlaying is
        // set.
        if (find_me$done || Main.isPlaying) {
        	for (Shader s : ShaderManager.shaders) {
        		s.m_110025_(width, height);
        	}   	
        }
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void find_me$RemoveRenderingAndUpdateSound(float partialTick, long nanoTime, boolean renderLevel, CallbackInfo ci) {
    	SoundManager.update();
   		if (Main.isPlaying) ci.cancel();
    }
}

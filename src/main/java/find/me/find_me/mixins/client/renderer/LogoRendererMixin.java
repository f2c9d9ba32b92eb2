/*
 * Replaces and distorts the title logo according to a menu progression level and a glitch flag.
 * find_me$old runs at the head of renderLogo and works out find_me$progression from the saved
 * menuProgression or the CUSTOM_BG setting. For levels 0 and 3, and most frames of level 1, it
 * draws one of the mod's own logo textures and cancels the vanilla drawing. When vanilla drawing
 * goes ahead, the ModifyArg hooks on the blit call jitter its x and y and lower the edition
 * texture. The setColor hooks scale every colour channel by ClientSideHandler.blackFlash / 20.
 */
package find.me.find_me.mixins.client.renderer;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.ClientSideHandler;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LogoRenderer.class)
public class LogoRendererMixin {

	@Final	
	@Shadow
	public static ResourceLocation f_263806_;

    @Unique
    boolean find_me$edition = false;
    @Unique
    private int find_me$progression = -1;
    @Unique
    private int find_me$trueProgression = -1;
    @Unique
    public ResourceLocation MINECRAFT_LOGO_OLD = ResourceLocation.parse("find_me:textures/misc/title/logo/logo_old.png");
    @Unique
    public ResourceLocation MINECRAFT_LOGO_OLD_MINE = ResourceLocation.parse("find_me:textures/misc/title/logo/logo_old_mine.png");
    @Unique
    public ResourceLocation MINECRAFT_LOGO_OLD_CRAFT = ResourceLocation.parse("find_me:textures/misc/title/logo/logo_old_craft.png");
    @Unique
    public ResourceLocation MINECRAFT_LOGO_OLD_BLACK = ResourceLocation.parse("find_me:textures/misc/title/logo/logo_old_black.png");
    @Unique
    public ResourceLocation MINECRAFT_LOGO_REAL = ResourceLocation.parse("find_me:textures/misc/title/logo/logo_real.png");
    @Unique
	private int find_me$newIconTimer = 0;

	@Inject(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At("HEAD"))
	private void find_me$reset(GuiGraphics guiGraphics, int width, float partialTick, int y, CallbackInfo ci) {
		find_me$progression = -1;
		find_me$trueProgression = -1;
	}
	
    @ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"), index = 0)
	private ResourceLocation find_me$checkEdition(ResourceLocation resourceLocation) {
		// Compares by reference with the shadowed f_263806_, so find_me$edition records whether
		// this blit draws that texture; the x and y hooks read the flag for the same call.
		find_me$edition = (resourceLocation == f_263806_);
		return resourceLocation;
	}
	
    @ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"), index = 1)
    private int find_me$setPositionX(int x) {
    	Random random = new Random();
    	if (find_me$edition) {
	    	// Java's nextInt(0, 50) returns 0..49, so this branch fires about one frame in 50
	    	// unless logoGlitch forces it.
	    	if (random.nextInt(0, 50) == 1 || PlayerClientVariables.logoGlitch) {
	    		int i = 0;
	    		// Redraws until i falls outside -19..19; with nextInt(-30, 30) giving -30..29, the
	    		// offset ends in -30..-20 or 20..29, e.g. a draw of 25 shifts x by 25.
	    		while (i > -20 && i < 20)  {
	    			i = random.nextInt(-30, 30);
	    		}
	    		return x + i;
	    	}
	    	else {
	    		return x + random.nextInt(-7, 7);
	    	}
    	}
    	else if (PlayerClientVariables.logoGlitch) {
    		int i = 0;
    		// Same rejection loop with smaller bounds, so the offset lands in -18..-13 or 13..17.
    		while (i > -13 && i < 13)  {
    			i = random.nextInt(-18, 18);
    		}
    		return x + i;
    	}
    	else if (find_me$progression == 2 && !(Minecraft.m_91087_().f_91080_ instanceof TitleScreen)) {
    		return x + random.nextInt(-2, 2);
    	}
    	else {
    		return x;
    	}
	}
	
	@ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"), index = 2)
    private int find_me$setPositionY(int y) {
    	Random random = new Random();
    	if (find_me$edition && PlayerClientVariables.logoGlitch) {
    		if (random.nextInt(0, 40) == 1)
    		{
	    		int i = 0;
	    		// Keeps only offsets of size 3 or more, so y moves by -8..-3 or 3..7.
	    		while (i > -3 && i < 3)  {
	    			i = random.nextInt(-8, 8);
	    		}
	    		return y + i;
    		} else {
    			return y + random.nextInt(-4, 4);
    		}
    	} else if (PlayerClientVariables.logoGlitch) {
    		return y + random.nextInt(-4, 4);
	    }
    	if (find_me$progression == 1) {
    		return y + random.nextInt(-4, 4);
    	}
    	return y;
	}
	
	@ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V"), index = 2)
    private int find_me$setEditionLower(int y) {
    	if (find_me$edition) {
    		if (find_me$progression == 1) {
    			// At level 1 the edition texture is moved to y 9999, far below the logo area.
    			return 9999;
    		} else {
    			return y + 3;
    		}
    	} else {
    		if (find_me$progression == 1) {
    			return y + 12;
    		}
    	}
    	return y;
	}
	
    @Inject(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V", shift = At.Shift.BEFORE))
    private void find_me$setColor(GuiGraphics guiGraphics, int width, float partialTick, int y, CallbackInfo ci) {
		Random random = new Random();
		if (PlayerClientVariables.logoGlitch) {
			Vector3f color = find_me$color(random);
			guiGraphics.m_280246_(find_me$getColor(color.x), find_me$getColor(color.y), find_me$getColor(color.z), 1F);
    	}
        else if (random.nextInt(0, 75) == 1) {
        	guiGraphics.m_280246_(0F, 0F, 0F, 0F);
        }
    	else if (find_me$progression == 1) {
    		// At level 1, a draw of 1 from the 1..4 range gives a red value scaled by blackFlash;
    		// otherwise red, green and blue are zero.
    		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
	    		guiGraphics.m_280246_(find_me$getColor(1F), 0F, 0F, 1F);
		    }
		    else {
		    	guiGraphics.m_280246_(0F, 0F, 0F, 1F);
		    }
    	}
    }

    @Unique
    private Vector3f find_me$color(Random random){
		// nextInt(0, 4) gives 0..3: 1 is red, 2 is green, and both 0 and 3 fall to blue, so blue
		// comes up half the time.
		int color = random.nextInt(0, 4);
		if (color == 1) {
			return new Vector3f(1F, 0F, 0F);  
		} else if (color == 2) {
			return new Vector3f(0F, 1F, 0F);
		} else {
			return new Vector3f(0F, 0F, 1F);
		}
    }
	   
    @Inject(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At("HEAD"), cancellable = true)
    private void find_me$old(GuiGraphics guiGraphics, int width, float partialTick, int y, CallbackInfo ci) {
    	// CUSTOM_BG 5 hides the logo by cancelling renderLogo before anything is drawn.
    	if (ClientConfig.CUSTOM_BG.get() == 5) {
    		ci.cancel();
    		return;
    	}
    	if (find_me$progression == -1) {
    		// CUSTOM_BG 0 keeps the saved level; any other setting n maps to n - 1, e.g. CUSTOM_BG
    		// 3 gives level 2.
    		find_me$trueProgression = ModProgressionFile.checkModProgressionInteger("menuProgression");
    		if (ClientConfig.CUSTOM_BG.get() == 0) {
        		find_me$progression = find_me$trueProgression;
    		} else {
        		find_me$progression = ClientConfig.CUSTOM_BG.get() - 1;
    		}
    		// is3AM forces level 3 on the title screen, or on any screen when CUSTOM_BG is 0.
    		if (ClientSideHandler.is3AM && (Minecraft.m_91087_().f_91080_ instanceof TitleScreen || ClientConfig.CUSTOM_BG.get() == 0)) {
        		find_me$progression = 3;
    		}
    	} else {
    		// Off the title screen the level is taken from config again on each call, without the
    		// 3AM override.
    		if (Minecraft.m_91087_().f_91080_ != null && !(Minecraft.m_91087_().f_91080_ instanceof TitleScreen)) {
        		if (ClientConfig.CUSTOM_BG.get() != 0) {
            		find_me$progression = ClientConfig.CUSTOM_BG.get() - 1;
        		} else {
            		find_me$progression = find_me$trueProgression;
        		}
    		}
    	}
    	// && binds tighter than ||, so this reads (level 1 and the 1..20 draw is not 1 and the
    	// timer is 0) or level 0 or level 3. Level 1 therefore shows the black logo on most frames
    	// and falls through to vanilla drawing otherwise.
    	if (find_me$progression == 1 && Mth.m_216271_(RandomSource.m_216327_(), 1, 20) != 1 && find_me$newIconTimer == 0 || (find_me$progression == 0 || find_me$progression == 3)) {
    	    if (PlayerClientVariables.logoGlitch) {
    	        ci.cancel();
    	    }
    	    // Centres the 256-wide texture, e.g. a width of 640 gives x 192.
    	    int i = width / 2 - 128;
    	    if (find_me$progression == 1) {
    	        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
    	            guiGraphics.m_280246_(find_me$getColor(1.0F), 0.0F, 0.0F, 1.0F);
    	        }
    	        guiGraphics.m_280163_(MINECRAFT_LOGO_OLD_BLACK, i, y, 0.0F, 0.0F, 256, 44, 256, 64);
    	    } else if (find_me$progression == 0) {
    	        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1 || !ClientConfig.FLASHING_LIGHTS.get()) {
    	            guiGraphics.m_280246_(find_me$getColor(1.0F), 0.0F, 0.0F, 1.0F);
    	        }
    	        guiGraphics.m_280163_(MINECRAFT_LOGO_OLD_MINE, i, y + Mth.m_216271_(RandomSource.m_216327_(), -1, 1), 0.0F, 0.0F, 256, 44, 256, 64);
    	        guiGraphics.m_280163_(MINECRAFT_LOGO_OLD_CRAFT, i, y + Mth.m_216271_(RandomSource.m_216327_(), -1, 1), 0.0F, 0.0F, 256, 44, 256, 64);
    	        // On a draw of 1 from the 1..5 range, a third, offset copy of the old logo is
    	        // layered over the two halves.
    	        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
    	            guiGraphics.m_280163_(MINECRAFT_LOGO_OLD, i + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), y + Mth.m_216271_(RandomSource.m_216327_(), -5, 5), 0.0F, 0.0F, 256, 44, 256, 64);
    	        }
    	    } else if (find_me$progression == 3) {
    	        guiGraphics.m_280246_(find_me$getColor(1.0F), 0.0F, 0.0F, 1.0F);
    	        guiGraphics.m_280163_(MINECRAFT_LOGO_REAL, i, y - 10, 0.0F, 0.0F, 256, 44, 256, 64);
    	    }
    	    // Sends blackFlash / 20 for red, green and blue after the custom drawing, replacing
    	    // the red-only values set above.
    	    guiGraphics.m_280246_(find_me$getColor(1.0F), find_me$getColor(1.0F), find_me$getColor(1.0F), 1.0F);
    	    ci.cancel();
    	} else if (find_me$progression == 1 && find_me$newIconTimer == 0) {
    	    // While the timer is above 0 the first condition fails, so vanilla drawing runs and
    	    // the timer counts down to 0 before the black logo returns.
    	    find_me$newIconTimer = Mth.m_216271_(RandomSource.m_216327_(), 5, 7);
    	} else if (find_me$progression == 1 && find_me$newIconTimer > 0) {
    	    find_me$newIconTimer--;
    	}
    }	

    @ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 0)
    private float find_me$blackRed(float pRed) {
    	// Scales the channel by blackFlash / 20: blackFlash 10 halves it, 0 or below gives 0, and
    	// values above 20 are not capped.
    	float black = ClientSideHandler.blackFlash / 20f;
		if (black < 0f) black = 0f;
    	return pRed * black;
    }

    @ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 1)
    private float find_me$blackGreen(float pGreen) {
    	float black = ClientSideHandler.blackFlash / 20f;
		if (black < 0f) black = 0f;
    	return pGreen * black;
    }

    @ModifyArg(method = "renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IFI)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;setColor(FFFF)V"), index = 2)
    private float find_me$blackBlue(float pBlue) {
    	float black = ClientSideHandler.blackFlash / 20f;
		if (black < 0f) black = 0f;
    	return pBlue * black;
    }
    
    @Unique
    private float find_me$getColor(float color) {
    	// Uses the same blackFlash scale as the setColor hooks, applied to the colours the mod
    	// passes itself.
    	float black = ClientSideHandler.blackFlash / 20f;
		if (black < 0f) black = 0f;
    	return color * black;
    }
}

package find.me.find_me.api.misc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class TextureChangerAPI
{
	public static void changeTexture(Player player, ResourceLocation originalTexture, ResourceLocation textureSwap)
	{
		// Does nothing unless the player's level passes the m_5776_ check.
		if (player.m_9236_().m_5776_())
		{
			// The swap is handled first, then a separate texture object loaded from it is stored
			// under originalTexture's location.
			Minecraft.m_91087_().m_91097_().m_174784_(textureSwap);
			Minecraft.m_91087_().m_91097_().m_118495_(originalTexture, new SimpleTexture(textureSwap));
		}
	}


	public static void revertTexture(Player player, ResourceLocation texture)
	{
		if (player.m_9236_().m_5776_())
		{
			Minecraft.m_91087_().m_91097_().m_118513_(texture);
		}
	}
}

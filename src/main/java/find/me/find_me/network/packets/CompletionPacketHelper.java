/*
 * Client-only helper that gives the Minecraft client object a new CompleteScreen built from the
 * received stats array.
 */
package find.me.find_me.network.packets;

import find.me.find_me.client.screen.CompleteScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CompletionPacketHelper {
    public static void setScreen(int[] stats)
    {
        Minecraft.m_91087_().m_91152_(new CompleteScreen(stats));
    }
}

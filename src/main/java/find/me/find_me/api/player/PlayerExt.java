/*
 * Provides small player helpers: a check that the player's level key lies under the find_me
 * namespace, and a client-only call on the game instance.
 */
package find.me.find_me.api.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PlayerExt {

    public static boolean isPlayerInfind_meZones(Player player) {
        return player.m_9236_().m_46472_().m_135782_().m_135827_().equals("find_me");
    }

    @OnlyIn(Dist.CLIENT)
    public static void crash() {
        Minecraft.m_91087_().m_91395_();
    }
}

/*
 * Applies a fixed reset to a player: several calls on it, 15 and 5.0 set on the object from
 * m_36324_, a move to its own coordinates, and a turned view.
 */
package find.me.find_me.data;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class PlayerDataDeletion {
    public static void DeleteData(Player player) {
        player.m_6915_();
        player.m_21219_();
        player.m_150109_().m_6211_();
        player.m_36324_().m_38705_(15);
        player.m_36324_().m_38717_(5.0F);
        player.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // Aims the eyes at a point offset 10.5 along x and 0.5 along z, raised by m_20192_.
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_() + 0.5 + 10, player.m_20186_() + player.m_20192_(), player.m_20189_() + 0.5));
    }
}

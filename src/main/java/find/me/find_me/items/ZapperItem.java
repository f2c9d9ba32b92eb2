/*
 * Implements a zapper whose per-tick logic runs only when a server exists and passes the m_129792_
 * check. It toggles the static OverlayTexture.zapper flag with selection, advances a "shoot" timer
 * and slides a "StartZapperY" offset up to 0. Dropping the zapper clears the same flag under the
 * same check.
 */
package find.me.find_me.items;

import find.me.find_me.data.FindMeItems;
import find.me.find_me.overlays.OverlayTexture;

import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ZapperItem extends Item {
    public ZapperItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE)
        );
    }

    @Override
    public void m_6883_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);

        // Only runs in single player
        if(world.m_7654_() == null || !world.m_7654_().m_129792_()) return;
        Player player = ((Player)entity);

        // The flag is set when this stack is selected and cleared only once the player's m_21205_
        // item is no longer a zapper; clearing also parks the offset at -100 so the next selection
        // slides it in again.
        if(selected && !OverlayTexture.zapper) {
            OverlayTexture.zapper = true;
        }
        else if(player.m_21205_().m_41720_() != FindMeItems.ZAPPER.get() && OverlayTexture.zapper){
            OverlayTexture.zapper = false;
            itemstack.m_41784_().m_128347_("StartZapperY", -100);
        }

        // Advance the shot timer until it wraps back to 0
        if(itemstack.m_41784_().m_128459_("shoot") >= 20) {
            itemstack.m_41784_().m_128347_("shoot", 0);
        }
        else if(itemstack.m_41784_().m_128459_("shoot") != 0){
            double shootTimer = itemstack.m_41784_().m_128459_("shoot");

            itemstack.m_41784_().m_128347_("shoot", shootTimer + 2.5);
        }

        // Slide the zapper up into place while held
        if(selected) {
            // From the parked -100 the offset goes -80, -60, -40, -20, 0 over five selected ticks;
            // a positive value snaps to 0, and 0 is left as is.
            double y = itemstack.m_41784_().m_128459_("StartZapperY");
            if (y != 0) {
                if (y > 0) {
                    itemstack.m_41784_().m_128347_("StartZapperY", 0);
                } else {
                    itemstack.m_41784_().m_128347_("StartZapperY", y + 20);
                }
            }
        }
    }

    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        // The flag is cleared only when a server exists and the check that gates the tick logic
        // passes; the superclass result is returned on both paths.
        if(player.m_9236_().m_7654_() != null && Objects.requireNonNull(player.m_9236_().m_7654_()).m_129792_()) {
            OverlayTexture.zapper = false;
            return super.onDroppedByPlayer(item, player);
        }

        return super.onDroppedByPlayer(item, player);
    }
}

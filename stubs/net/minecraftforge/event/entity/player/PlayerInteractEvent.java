// Stand-in for the host (net.minecraftforge.event.entity.player), written for this project.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    public PlayerInteractEvent(Player player, BlockPos pos) { super(player); this.pos = pos; }
    public Level getLevel() { return getEntity().m_9236_(); }
    /** The block clicked, or the player's position for an item use. */
    public BlockPos getPos() { return pos; }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos) { super(player, pos); }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player) { super(player, player.m_20183_()); }
    }
}

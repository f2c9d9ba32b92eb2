// Stand-in for the host (net.minecraftforge.event.level), written for this project.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    public BlockEvent(LevelAccessor level, BlockPos pos) { this.level = level; this.pos = pos; }
    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    public static class BreakEvent extends BlockEvent {
        private final Player player;
        /**
         * Unlike Forge's BreakEvent, this one carries no block state or experience to drop, only
         * the level, position and player.
         */
        public BreakEvent(LevelAccessor level, BlockPos pos, Player player) { super(level, pos); this.player = player; }
        public Player getPlayer() { return player; }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, Entity entity) { super(level, pos); this.entity = entity; }
        public Entity getEntity() { return entity; }
    }

    /** Posted when a crop is about to grow (Pre) and when it has grown (Post). */
    public static class CropGrowEvent extends BlockEvent {
        public CropGrowEvent(LevelAccessor level, BlockPos pos) { super(level, pos); }
        public static class Pre extends CropGrowEvent { public Pre(LevelAccessor level, BlockPos pos) { super(level, pos); } }
        public static class Post extends CropGrowEvent { public Post(LevelAccessor level, BlockPos pos) { super(level, pos); } }
    }
}

// Stand-in for the host (net.minecraftforge.event.entity), written for this project.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/** Canceling it keeps the entity out of the level. */
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    private final Level level;
    public EntityJoinLevelEvent(Entity entity, Level level) { this.entity = entity; this.level = level; }
    public Entity getEntity() { return entity; }
    public Level getLevel() { return level; }
}

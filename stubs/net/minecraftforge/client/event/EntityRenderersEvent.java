// Stand-in for the host (net.minecraftforge.client.event), written for this project.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /** Puts each renderer provider into the map the launcher gives. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> map;
        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> map) { this.map = map; }
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { map.put(type, provider); }
    }
}

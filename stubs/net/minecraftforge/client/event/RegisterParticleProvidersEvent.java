// Stand-in for the host (net.minecraftforge.client.event), written for this project.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

/** Puts each particle type's provider factory (sprite set to provider) into the map the launcher gives. */
public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, Function<SpriteSet, ?>> map;
    public RegisterParticleProvidersEvent(Map<ParticleType<?>, Function<SpriteSet, ?>> map) { this.map = map; }
    public void registerSpriteSet(ParticleType<?> type, Function<SpriteSet, ?> factory) { map.put(type, factory); }
}

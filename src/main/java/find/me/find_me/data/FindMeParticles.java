/*
 * Binds each particle type from FindMeParticleTypes to the factory that builds its particles, on
 * the client only.
 */
package find.me.find_me.data;

import find.me.find_me.client.particle.Anomaly7Particle;
import find.me.find_me.client.particle.BloodParticle;
import find.me.find_me.client.particle.NothingParticle;
import find.me.find_me.client.particle.Replacement1Particle;
import find.me.find_me.client.particle.Replacement2Particle;
import find.me.find_me.client.particle.TeleportingParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * This class subscribes on the mod bus because RegisterParticleProvidersEvent is posted there, not
 * on the game bus. value = Dist.CLIENT keeps the class from loading on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FindMeParticles {
    /**
     * Registries are filled before this event fires, so the get() calls below resolve.
     */
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands each factory the sprite set loaded for that type, so every
        // provider method referenced here must take a SpriteSet. A type registered in
        // FindMeParticleTypes without a line here has no provider on the client.
        event.registerSpriteSet(FindMeParticleTypes.REPLACEMENT_1.get(), Replacement1Particle::provider);
        event.registerSpriteSet(FindMeParticleTypes.BLOOD.get(), BloodParticle::provider);
        event.registerSpriteSet(FindMeParticleTypes.REPLACEMENT_2.get(), Replacement2Particle::provider);
        event.registerSpriteSet(FindMeParticleTypes.ANOMALY_7.get(), Anomaly7Particle::provider);
        event.registerSpriteSet(FindMeParticleTypes.NOTHING.get(), NothingParticle::provider);
        event.registerSpriteSet(FindMeParticleTypes.TELEPORTING.get(), TeleportingParticle::provider);
    }
}

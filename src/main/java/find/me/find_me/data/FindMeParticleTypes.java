/*
 * Declares six particle types that take no parameters. FindMeParticles pairs each type with a
 * client-side provider, and spawning code refers to the types through these handles.
 */
package find.me.find_me.data;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeParticleTypes {
    /**
     * The ids are find_me plus each string, and particle description files are looked up under
     * those paths.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "find_me");

    /**
     * Passing false keeps the client's particle limit in force for these types, so they can be
     * culled when many particles are alive. Passing true would let them bypass it.
     */
    public static final RegistryObject<SimpleParticleType> REPLACEMENT_1 = PARTICLES.register("replacement_1", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> BLOOD = PARTICLES.register("blood", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> REPLACEMENT_2 = PARTICLES.register("replacement_2", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ANOMALY_7 = PARTICLES.register("anomaly_7", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> NOTHING = PARTICLES.register("nothing", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> TELEPORTING = PARTICLES.register("teleporting", () -> new SimpleParticleType(false));
}

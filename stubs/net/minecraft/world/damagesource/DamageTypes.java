// Stand-in for the host (net.minecraft.world.damagesource), written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268515_ = key("magic"), GENERIC = key("generic"), MOB_ATTACK = key("mob");

    private static ResourceKey<DamageType> key(String id) {
        // Registration here runs per key; the game's keys register nothing.
        RegistryAccess.INSTANCE.m_175515_(Registries.f_268580_).register(new ResourceLocation(id), new DamageType(id));
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
    }
}

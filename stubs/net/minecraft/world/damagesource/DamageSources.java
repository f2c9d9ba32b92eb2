// Stand-in for the host (net.minecraft.world.damagesource), written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Builds entity-free sources anew on each call; the game builds them once.
 */
public class DamageSources {
    private static DamageSource of(ResourceKey<DamageType> key, Entity e) {
        return new DamageSource(RegistryAccess.INSTANCE.m_175515_(Registries.f_268580_).m_246971_(key), e);
    }

    public DamageSource m_269425_() { return of(DamageTypes.f_268515_, null); }

    public DamageSource m_269341_() { return of(DamageTypes.GENERIC, null); }

    public DamageSource m_269333_(LivingEntity mob) { return of(DamageTypes.MOB_ATTACK, mob); }
}

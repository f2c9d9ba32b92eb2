package find.me.find_me.api.entity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Allows for both setting an effect AND clearing it
 */
public class MobEffectHandler {
	/**
	 * Gives a mob effect to a living entity (server side only)
	 */
	public static void giveMobEffect(Entity entity, MobEffect effect, int maxDuration, int amplifier,
			boolean ambient, boolean showParticles) {
		// Only a LivingEntity whose level returns false from m_5776_() is affected; anything else
		// is ignored silently.
		if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
			livingEntity.m_7292_(new MobEffectInstance(effect, maxDuration, amplifier, ambient, showParticles));
	}

	/**
	 * Clears a mob effect from a living entity (server side only)
	 */
	public static void clearMobEffect(Entity entity, MobEffect effect) {
		// Same guard as giveMobEffect; other entities are left untouched.
		if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
			livingEntity.m_21195_(effect);
	}
}

/*
 * A harmful effect that, for players, does three things. It deals amplifier-1 damage when the
 * amplifier is at least 1 and LevelDataExt.WaitForGametime allows it. It keeps the value from
 * m_21223_ from climbing above what it was on the first call. It occasionally spawns one BLOOD
 * particle. The recorded values live in a static map shared by every instance and are removed per
 * entity in m_6386_. The constructor passes a -0.01 ADDITION modifier for Attributes.f_22279_ to
 * m_19472_.
 */
package find.me.find_me.effects;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.data.FindMeParticleTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BleedingEffect extends MobEffect {
	public BleedingEffect() {
		super(MobEffectCategory.HARMFUL, -1);
		this.m_19472_(Attributes.f_22279_, "8a6aac6a-2e03-3649-93ec-396477caba8c", -0.01, AttributeModifier.Operation.ADDITION);

	}

	/**
	 * The health each entity had when it started bleeding; dropped when the effect ends.
	 */
	private static final Map<LivingEntity, Float> recordedHealth = new WeakHashMap<>();

	@Override
	public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
		if (entity instanceof Player player) {
			// Amplifier 1 deals 0 damage and amplifier 3 deals 2. Because of short-circuiting,
			// WaitForGametime is not called at amplifier 0.
			if(amplifier>=1&&LevelDataExt.WaitForGametime(player.m_9236_(), 5)){
			player.m_6469_(player.m_269291_().m_269425_(), amplifier-1);}
			// The first call stores the current value, and later calls only push it back down.
			// With 10 recorded, a current 12 is set to 10, while a current 6 stays 6 and the
			// record stays 10.
			Float recorded = recordedHealth.get(player);
			if(recorded == null){
				recordedHealth.put(player, player.m_21223_());
			} else {
				if (player.m_21223_() > recorded) {
					player.m_21153_(recorded);
				}
			}
			Random random = new Random();
			// Hits 39 with chance 1/(40 - amplifier), so 1 in 40 at amplifier 0. The origin is not
			// capped here, so nextInt needs the amplifier below 40.
			if (random.nextInt(amplifier, 40)==39&&entity.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_((SimpleParticleType) FindMeParticleTypes.BLOOD.get(), player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 1, 0.0, 0.0, 0.0, 1);
		}
		}
	}

	@Override
	public @NotNull List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		// Removing the entry makes a later application record a fresh starting value.
		recordedHealth.remove(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}

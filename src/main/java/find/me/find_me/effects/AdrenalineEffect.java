/*
 * A beneficial mob effect. For players, it raises the value read through m_36324_().m_38702_() to
 * at least 8. For any living entity, it triples the second component of the m_20184_ vector while
 * that component is negative. The constructor passes a 1.005 MULTIPLY_BASE modifier for
 * Attributes.f_22279_ to m_19472_.
 */
package find.me.find_me.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AdrenalineEffect extends MobEffect {
	public AdrenalineEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
		this.m_19472_(Attributes.f_22279_, "f4e9015d-d716-3c93-a00a-63c3aa0d77bb", 1.005, AttributeModifier.Operation.MULTIPLY_BASE);

	}

	@Override
	public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
		if (entity instanceof Player player) {
			// Values below 8 become exactly 8, so 5 becomes 8, while 12 is left alone.
			if (player.m_36324_().m_38702_() < 8) {
				player.m_36324_().m_38705_(8);

			}
		}
			// Only a negative second component is scaled. For example, -0.2 becomes -0.6, with the
			// first and third components copied unchanged, and zero or positive values pass
			// through as they are.
			if(entity.m_20184_().f_82480_< 0.0){
				entity.m_20256_(new Vec3(entity.m_20184_().f_82479_, entity.m_20184_().f_82480_*3, entity.m_20184_().f_82481_));
			}
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	/**
	 * Only delegates to the superclass and adds no cleanup of its own.
	 */
	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
	}

}

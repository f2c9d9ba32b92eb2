/*
 * A harmful effect that passes two ADDITION modifiers to m_19472_: -0.01 for f_22279_ and -0.05
 * for f_22288_. For players, it deals amplifier-1 damage when the amplifier is at least 2 and
 * LevelDataExt.WaitForGametime allows it. It also calls m_38703_ with amplifier/10 whenever the
 * amplifier is positive.
 */
package find.me.find_me.effects;

import find.me.find_me.api.level.LevelDataExt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CaveSicknessEffect extends MobEffect {
	public CaveSicknessEffect() {
		super(MobEffectCategory.HARMFUL, -1);
		this.m_19472_(Attributes.f_22279_, "8a6aac6a-2e03-3649-93ec-396477caba8c", -0.01, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22288_, "c9c88baf-266f-3825-8d8c-bafedd8c069f", -0.05, AttributeModifier.Operation.ADDITION);

	}

	@Override
	public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
		if (entity instanceof Player player) {
			// The threshold is 2 rather than the 1 used by BleedingEffect, so the smallest hit
			// dealt here is 1.
			if(amplifier>=2&&LevelDataExt.WaitForGametime(player.m_9236_(), 5)){
			player.m_6469_(player.m_269291_().m_269425_(), amplifier-1);}
			if(amplifier>0){
				// This is float division, so amplifier 1 passes 0.1 and amplifier 3 passes 0.3.
				player.m_36324_().m_38703_(amplifier/10f);}
		}
	}

	@Override
	public @NotNull List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;

	}
}

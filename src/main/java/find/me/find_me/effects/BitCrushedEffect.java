/*
 * A harmful effect that, for players, sometimes sets the shared PlayerClientVariables.pixelation
 * value and sends a randomly sized black ServerOverlay to server-side players through OverlaySend.
 * m_6386_ puts pixelation back to a fixed 0.002. The curative item list is always empty, and
 * m_6584_ returns true for every argument.
 */
package find.me.find_me.effects;

import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.overlays.OverlaySend;
import find.me.find_me.overlays.ServerOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector4f;

public class BitCrushedEffect extends MobEffect {
	public BitCrushedEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
		if (entity instanceof Player player) {
			Random random = new Random();
			if(player.m_7578_()){
				// nextInt(origin, 20) returns 19 with chance 1/(20 - origin). Amplifier 0 gives 1
				// in 20, and 15 or more gives 1 in 5. The cap keeps the origin below the bound,
				// which nextInt requires.
				if(random.nextInt(Math.min(amplifier, 15), 20)==19){
					PlayerClientVariables.pixelation = random.nextFloat(0.005F, 0.015F);
			}}
			// This uses the same scheme with bound 10 and a cap of 5, so amplifier 0 gives 1 in 10
			// and 5 or more gives 1 in 5. Only ServerPlayer instances receive the overlay.
			if(random.nextInt(Math.min(amplifier, 5), 10)== 9 && player instanceof ServerPlayer serverPlayer){
				// Upper bounds are exclusive, so the two size-like values fall in 10..39 and the
				// last value in 10..34.
				OverlaySend.sendOverlay(serverPlayer, new ServerOverlay("black", -1f, -1f, random.nextInt(10, 40), random.nextInt(10, 40), new Vec2(-1f, -1f), 0f, new Vector4f(255f, 255f, 255f, 255f), random.nextInt(10, 35)), false);
			}
		}
	}

	@Override
	public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		PlayerClientVariables.pixelation = 0.002F;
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

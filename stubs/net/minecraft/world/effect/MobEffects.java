// Stand-in for the host (net.minecraft.world.effect), written for this project.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffects {
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL), f_19610_ = reg("blindness", MobEffectCategory.HARMFUL),
            f_19614_ = reg("poison", MobEffectCategory.HARMFUL), f_216964_ = reg("darkness", MobEffectCategory.HARMFUL);

    private static MobEffect reg(String id, MobEffectCategory category) {
        // Colour 0 for all, unlike the game's distinct effect colours.
        return BuiltInRegistries.f_256974_.register("minecraft:" + id, new MobEffect(category, 0));
    }
}

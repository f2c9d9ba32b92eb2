/*
 * Registers four custom status effects under the "find_me" namespace. Each field resolves to its
 * effect once the MOB_EFFECTS registry event has run, and other code reaches it through get().
 */
package find.me.find_me.data;

import find.me.find_me.effects.AdrenalineEffect;
import find.me.find_me.effects.BitCrushedEffect;
import find.me.find_me.effects.BleedingEffect;
import find.me.find_me.effects.CaveSicknessEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FindMeEffects {

    /**
     * Each constructor reference runs once, at registration. That single instance then stands for
     * every application of the effect.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "find_me");

    public static final RegistryObject<MobEffect> ADRENALINE = EFFECTS.register("adrenaline", AdrenalineEffect::new);
    public static final RegistryObject<MobEffect> CAVE_SICKNESS = EFFECTS.register("cave_sickness", CaveSicknessEffect::new);
    public static final RegistryObject<MobEffect> BIT_CRUSHED = EFFECTS.register("bit_crushed", BitCrushedEffect::new);
    public static final RegistryObject<MobEffect> BLEEDING = EFFECTS.register("bleeding", BleedingEffect::new);
}

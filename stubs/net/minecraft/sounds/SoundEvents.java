// Stand-in for the host (net.minecraft.sounds), written for this project.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only seven of the game's sounds.
 */
public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = h("ambient.cave"), f_12490_ = h("ui.button.click");
    public static final SoundEvent f_11713_ = r("block.anvil.land"), f_11913_ = r("block.end_portal.spawn"), f_12118_ = r("block.gravel.hit"),
        f_12442_ = r("block.stone.break"), f_12450_ = r("block.stone.step"), f_12601_ = r("entity.zombie.attack_wooden_door"), f_215670_ = r("block.sculk_shrieker.shriek");
    static SoundEvent r(String id) { return BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(ResourceLocation.parse(id))); }
    static Holder.Reference<SoundEvent> h(String id) { return new Holder.Reference<>(ResourceKey.m_135785_(BuiltInRegistries.f_256894_.key, ResourceLocation.parse(id)), r(id)); }
}

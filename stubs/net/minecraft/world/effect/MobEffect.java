// Stand-in for the host (net.minecraft.world.effect), written for this project.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;

public class MobEffect {
    public final MobEffectCategory category;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * The colour is ignored here; the game's effect keeps it.
     */
    public MobEffect(MobEffectCategory category, int color) { this.category = category; }

    public void m_6742_(LivingEntity entity, int amplifier) {}

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public MobEffect m_19472_(Attribute a, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(a, new AttributeModifier(UUID.fromString(uuid), uuid, amount, op));
        return this;
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((a, m) -> {
            AttributeInstance i = map.m_22146_(a);
            if (i != null) { i.m_22120_(m.id()); i.m_22118_(new AttributeModifier(m.id(), m.name(), m.amount() * (amplifier + 1), m.operation())); }
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((a, m) -> { AttributeInstance i = map.m_22146_(a); if (i != null) i.m_22120_(m.id()); });
    }

    /**
     * An empty list here; Forge's default lists a milk bucket.
     */
    public List<ItemStack> getCurativeItems() { return new ArrayList<>(); }

    public String toString() { return String.valueOf(BuiltInRegistries.f_256974_.m_7981_(this)); }
}

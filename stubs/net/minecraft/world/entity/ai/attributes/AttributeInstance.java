// Stand-in for the host (net.minecraft.world.entity.ai.attributes), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public void m_22100_(double value) { base = value; }

    public void m_22118_(AttributeModifier m) { modifiers.put(m.id(), m); }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    /**
     * The result is not clamped; the game clamps it to the attribute's allowed range.
     */
    public double m_22115_() {
        double v = base, r;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) v += m.amount();
        r = v;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1 + m.amount();
        return r;
    }
}

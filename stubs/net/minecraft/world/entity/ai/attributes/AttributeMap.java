// Stand-in for the host (net.minecraft.world.entity.ai.attributes), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { supplier.values.forEach((a, v) -> instances.put(a, new AttributeInstance(v))); }

    public AttributeInstance m_22146_(Attribute a) { return instances.get(a); }
}

// Stand-in for the host (net.minecraftforge.common.capabilities), written for this project.
package net.minecraftforge.common.capabilities;

import java.util.*;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) { return (Capability<T>) get(token.getType()); }

    static synchronized Capability<?> get(String name) { return CAPS.computeIfAbsent(name, Capability::new); }
}

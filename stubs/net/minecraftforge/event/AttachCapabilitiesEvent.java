// Stand-in for the host (net.minecraftforge.event), written for this project.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilitySerializable<?>> caps = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) { this.object = object; }
    public T getObject() { return object; }
    public void addCapability(ResourceLocation key, ICapabilitySerializable<?> cap) { caps.put(key, cap); }
    public Map<ResourceLocation, ICapabilitySerializable<?>> getCapabilities() { return caps; }

    /** Posts the event for the object on the game bus: the providers attached to it, by key. */
    public static Map<ResourceLocation, ICapabilitySerializable<?>> attach(Object object) {
        AttachCapabilitiesEvent<Object> e = new AttachCapabilitiesEvent<>(object);
        MinecraftForge.EVENT_BUS.post(e);
        return e.caps;
    }

    /** What the first provider that has the capability answers, else empty. */
    public static <C> LazyOptional<C> find(Collection<ICapabilitySerializable<?>> providers, Capability<C> cap, Direction side) {
        for (ICapabilitySerializable<?> p : providers) {
            LazyOptional<C> o = p.getCapability(cap, side);
            if (o.isPresent()) return o;
        }
        return LazyOptional.empty();
    }
}

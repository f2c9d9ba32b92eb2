// Stand-in for the host (net.minecraftforge.client.event), written for this project.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Puts each dimension's effects into the map the launcher gives. */
public class RegisterDimensionSpecialEffectsEvent extends Event {
    private final Map<ResourceLocation, DimensionSpecialEffects> map;
    public RegisterDimensionSpecialEffectsEvent(Map<ResourceLocation, DimensionSpecialEffects> map) { this.map = map; }
    public void register(ResourceLocation type, DimensionSpecialEffects effects) { map.put(type, effects); }
}

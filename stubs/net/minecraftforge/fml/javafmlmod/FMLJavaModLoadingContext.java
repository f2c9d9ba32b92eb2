// Stand-in for the host (net.minecraftforge.fml.javafmlmod), written for this project.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/** Given to the mod's constructor: its own event bus and the configs it registers. */
public class FMLJavaModLoadingContext {
    private final String modId;
    private final IEventBus modBus = new EventBus();
    public final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(String modId) { this.modId = modId; }
    public IEventBus getModEventBus() { return modBus; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
}

// Stand-in for the host (net.minecraftforge.fml.event.config), written for this project.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

/** Posted on the mod bus when a config was loaded. */
public class ModConfigEvent extends Event {
    private final ModConfig config;
    public ModConfigEvent(ModConfig config) { this.config = config; }
    public ModConfig getConfig() { return config; }
}

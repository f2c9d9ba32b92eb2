/*
 * Lists the menu-background choices in a fixed order of six, each able to produce a component for
 * its display label and one for its description. getKey builds on value, while getInfo builds on
 * name.
 */
package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

public class BackgroundOption {
    public String value;
    public String name;
    public static BackgroundOption[] values = {
            new BackgroundOption("default", ""),
            new BackgroundOption("eyes", ""),
            new BackgroundOption("campfire", ""),
            new BackgroundOption("vortex", ""),
            new BackgroundOption("bloody", ""),
            new BackgroundOption("logo", ""),
    };
    public BackgroundOption(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {
        // For "eyes" the key becomes "customization.background.values.eyes".
        return Component.m_237115_("customization.background.values." + value);
    }

    public Component getInfo() {
        return Component.m_237115_("customization.background." + name + ".info");
    }



}

/*
 * Lists four music-speed choices in a fixed order, each building a label component from value and
 * a description component from name.
 */
package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

public class SpeedOption {
    public String value;
    public String name;
    public static SpeedOption[] values = {
            new SpeedOption("default", ""),
            new SpeedOption("one", ""),
            new SpeedOption("three_quarters", ""),
            new SpeedOption("half", ""),
    };
    public SpeedOption(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {
        // For "half" the key becomes "customization.music_speed.values.half".
        return Component.m_237115_("customization.music_speed.values." + value);
    }

    public Component getInfo() {
        return Component.m_237115_("customization.music_speed." + name + ".info");
    }



}

package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

/**
 * Holds the two entries for a true/false cycle button, true first, and builds keys from the
 * boolean's text.
 */
public class BooleanConfigOption {
    public boolean value;
    public String name;
    public static BooleanConfigOption[] values = {
            new BooleanConfigOption(true, ""),
            new BooleanConfigOption(false, ""),
    };
    public BooleanConfigOption(boolean value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {

        // Boolean concatenation yields "true" or "false", giving for example
        // "config.cyclebutton.values.false".
        return Component.m_237115_("config.cyclebutton.values." + value);
    }

    public Component getInfo() {
        return Component.m_237115_("config.cyclebutton." + name + ".info");
    }



}

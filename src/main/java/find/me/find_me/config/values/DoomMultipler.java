/*
 * Lists three float multiplier choices, in the order 1, 0.75, 1.25, each showing its number as
 * text.
 */
package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

public class DoomMultipler {
    public float value;
    public String name;
    public static DoomMultipler[] values = {
            new DoomMultipler( 1f, ""),
            new DoomMultipler(0.75f, ""),
            new DoomMultipler( 1.25f, ""),
    };
    public DoomMultipler(float value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {

        // Java float text is used, so 1f shows as "1.0" and 0.75f as "0.75".
        return Component.m_237113_(value + "");
    }

    public Component getInfo() {
        // Passes the same number string to `m_237115_` instead of `m_237113_`.
        return Component.m_237115_(value + "");
    }



}

/*
 * Lists four integer choices in descending order, 20, 15, 10 and 7, each turning its number into
 * text for display.
 */
package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

public class MaxDayMultipler {
    public int value;
    public String name;
    public static MaxDayMultipler[] values = {
            new MaxDayMultipler( 20, ""),
            new MaxDayMultipler(15, ""),
            new MaxDayMultipler( 10, ""),
            new MaxDayMultipler( 7, ""),

    };
    public MaxDayMultipler(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {

        // Integer text has no decimal part, so 20 shows as "20".
        return Component.m_237113_(value + "");
    }

    public Component getInfo() {
        // Passes the same number string to `m_237115_` instead of `m_237113_`.
        return Component.m_237115_(value + "");
    }



}

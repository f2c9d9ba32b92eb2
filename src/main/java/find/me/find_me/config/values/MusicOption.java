/*
 * Lists the seven background-music choices in a fixed order, each building a label component from
 * value and a description component from name.
 */
package find.me.find_me.config.values;

import net.minecraft.network.chat.Component;

public class MusicOption {
    public String value;
    public String name;
    /**
     * Seven entries, so positions run 0 to 6, the same span as the music ranges in ClientConfig.
     */
    public static MusicOption[] values = {
            new MusicOption("default", ""),
            new MusicOption("menu", ""),
            new MusicOption("tinkering_around", ""),
            new MusicOption("three_am_hits_different", ""),
            new MusicOption("freedom_from_the_walls", ""),
            new MusicOption("justice_from_the_lord", ""),
            new MusicOption("a_tale_of_anomalous", ""),
    };
    public MusicOption(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public Component getKey() {
        // For "tinkering_around" the key becomes
        // "customization.background_music.values.tinkering_around".
        return Component.m_237115_("customization.background_music.values." + value);
    }

    public Component getInfo() {
        return Component.m_237115_("customization.background_music." + name + ".info");
    }



}

// Stand-in for the host (net.minecraftforge.common), written for this project.
package net.minecraftforge.common;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.*;

/** Forge's own messages, read from assets/forge/lang/en_us.json on the class path (absent key: the key), formatted as MessageFormat patterns. */
public class ForgeI18n {
    private static Map<String, String> lang;

    public static String parseMessage(String key, Object... args) {
        if (lang == null) {
            lang = new HashMap<>();
            var in = ForgeI18n.class.getResourceAsStream("/assets/forge/lang/en_us.json");
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        }
        return MessageFormat.format(lang.getOrDefault(key, key), args);
    }
}

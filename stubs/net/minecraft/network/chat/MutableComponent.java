// Stand-in for the host (net.minecraft.network.chat), written for this project.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.resources.ResourceLocation;

/** Literal text, or a translation key with args looked up in assets/<namespace>/lang/en_us.json. */
public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANG = new ConcurrentHashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, boolean translatable, Object[] args) { this.text = text; this.translatable = translatable; this.args = args; }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (Exception ignored) {}
        return Map.of();
    }
    public static String translate(String key) {
        ResourceLocation.NAMESPACES.add("minecraft");
        for (String ns : ResourceLocation.NAMESPACES) {
            String v = LANG.computeIfAbsent(ns, MutableComponent::load).get(key);
            if (v != null) return v;
        }
        return key;
    }
    @Override public String getString() {
        if (!translatable) return text;
        Matcher m = ARG.matcher(translate(text));
        StringBuilder b = new StringBuilder();
        for (int i = 0; m.find(); ) {
            Object a = "%";
            // An argument index past the end gives an empty string here; the game instead shows
            // the whole translated text unformatted.
            if (m.group(2).equals("s")) { int n = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : i++; a = n < args.length ? args[n] : ""; }
            m.appendReplacement(b, Matcher.quoteReplacement(a instanceof Component c ? c.getString() : String.valueOf(a)));
        }
        m.appendTail(b);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }
    /** Appends the component after this one's text. */
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && c.translatable == translatable && c.text.equals(text) && Arrays.equals(c.args, args) && c.siblings.equals(siblings); }
    @Override public int hashCode() { return text.hashCode() * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return translatable ? "translation{key='" + text + "', args=" + Arrays.toString(args) + "}" : "literal{" + text + "}"; }
}

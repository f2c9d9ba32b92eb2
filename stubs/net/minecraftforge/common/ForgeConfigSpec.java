// Stand-in for the host (net.minecraftforge.common), written for this project.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import java.util.function.*;

/** The values a builder defined; once given a config (a TOML file through ModConfig) they read and write it. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }

    public boolean isLoaded() { return config != null; }

    /** Puts the default in place of each missing or invalid value, writes the comments and saves. */
    public void setConfig(CommentedConfig config) {
        this.config = config;
        for (ConfigValue<?> v : values) {
            // A value that fails its check is replaced with the default here, while Forge's own
            // spec clamps an out-of-range number to the nearer bound.
            if (!v.valid.test(config.get(v.name))) config.set(v.name, v.def);
            if (v.comment != null) config.setComment(v.name, v.comment);
        }
        save();
    }

    private void save() { if (config instanceof FileConfig f) f.save(); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        private <V extends ConfigValue<?>> V add(V v) { v.comment = comment; comment = null; values.add(v); return v; }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(name, def)); }

        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(name, def, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(name, def, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ForgeConfigSpec spec;
        private final String name;
        private final T def;
        private final Predicate<Object> valid;
        String comment;

        ConfigValue(String name, T def, Predicate<Object> valid) { this.name = name; this.def = def; this.valid = valid; }

        /** The default until the config is loaded. */
        @SuppressWarnings("unchecked")
        public T get() { return spec.config == null ? def : convert(spec.config.get(name)); }

        @SuppressWarnings("unchecked")
        T convert(Object o) { return (T) o; }

        public T getDefault() { return def; }
        public void set(T value) { spec.config.set(name, value); }
        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean def) { super(name, def, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String name, int def, int min, int max) { super(name, def, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max); }
        @Override Integer convert(Object o) { return ((Number) o).intValue(); }
    }
}

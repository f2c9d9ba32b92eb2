// Stand-in for the host (net.minecraft.resources), written for this project.
package net.minecraft.resources;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceLocation implements Comparable<ResourceLocation> {
    /** Every namespace seen so far (translations are looked up in each one's lang file). */
    public static final Set<String> NAMESPACES = ConcurrentHashMap.newKeySet();
    private final String namespace, path;
    public ResourceLocation(String namespace, String path) {
        // Bad characters throw IllegalArgumentException here, while Minecraft throws its own
        // ResourceLocationException.
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace; this.path = path;
        // Minecraft's class keeps no such set of namespaces; this stub records each one it sees.
        NAMESPACES.add(this.namespace);
    }
    public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation parse(String id) { return new ResourceLocation(id); }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation m_135820_(String id) {
        try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; }
    }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}

// Stand-in for the host (net.minecraft.nbt), written for this project.
package net.minecraft.nbt;

import java.util.*;

/** A typed map: values are Byte (booleans too), Short, Integer, Long, Float, Double, String, byte[], int[], long[], or nested tags. */
public class CompoundTag implements Tag {
    final Map<String, Object> map = new LinkedHashMap<>();
    static Object copy(Object o) { return o instanceof Tag t ? t.m_6426_() : o instanceof byte[] a ? a.clone() : o instanceof int[] a ? a.clone() : o instanceof long[] a ? a.clone() : o; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); map.forEach((k, v) -> c.map.put(k, copy(v))); return c; }
    double num(String k) { return map.get(k) instanceof Number n ? n.doubleValue() : 0; }
    public boolean m_128441_(String k) { return map.containsKey(k); }
    public void m_128473_(String k) { map.remove(k); }
    public Tag m_128365_(String k, Tag v) { map.put(k, v); return v; }
    /**
     * Primitive values are stored unwrapped here, so they give null, where the game returns their
     * tag.
     */
    public Tag m_128423_(String k) { return map.get(k) instanceof Tag t ? t : null; }
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void m_128405_(String k, int v) { map.put(k, v); }
    public void m_128350_(String k, float v) { map.put(k, v); }
    public void m_128347_(String k, double v) { map.put(k, v); }
    public void m_128359_(String k, String v) { map.put(k, v); }
    public void m_128388_(String k, long[] v) { map.put(k, v); }
    public boolean m_128471_(String k) { return num(k) != 0; }
    public int m_128451_(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
    public float m_128457_(String k) { return (float) num(k); }
    public double m_128459_(String k) { return num(k); }
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }
    public long[] m_128467_(String k) { return map.get(k) instanceof long[] a ? a : new long[0]; }
    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The element type is ignored; the game returns an empty list when the stored list holds
     * another type.
     */
    public ListTag m_128437_(String k, int type) { return map.get(k) instanceof ListTag l ? l : new ListTag(); }
    @Override public String toString() { return map.toString(); }
}

// Stand-in for the host (net.minecraft.nbt), written for this project.
package net.minecraft.nbt;

import java.io.*;
import java.util.List;

/** Binary form: per entry a type byte (1 byte .. 12 long[] as in the game's format), a name and the payload; 0 ends a compound. */
public class NbtIo {
    static final List<Class<?>> TYPES = List.of(Void.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, byte[].class, String.class, ListTag.class, CompoundTag.class, int[].class, long[].class);
    static int type(Object v) { return TYPES.indexOf(v.getClass()); }
    /**
     * Writes no root type byte or name, unlike the game's format, so the game cannot read this
     * output.
     */
    public static void write(CompoundTag c, DataOutput o) throws IOException { w(o, c); }
    /**
     * Expects no root header and, unlike the game, applies no size or depth limit.
     */
    public static CompoundTag read(DataInput in) throws IOException { return (CompoundTag) r(in, 10); }
    static void w(DataOutput o, Object v) throws IOException {
        switch (type(v)) {
            case 1 -> o.writeByte((Byte) v); case 2 -> o.writeShort((Short) v); case 3 -> o.writeInt((Integer) v);
            case 4 -> o.writeLong((Long) v); case 5 -> o.writeFloat((Float) v); case 6 -> o.writeDouble((Double) v);
            case 7 -> { o.writeInt(((byte[]) v).length); o.write((byte[]) v); }
            case 8 -> o.writeUTF((String) v);
            case 9 -> { ListTag l = (ListTag) v; o.writeByte(l.isEmpty() ? 0 : type(l.get(0))); o.writeInt(l.size()); for (Object e : l) w(o, e); }
            case 10 -> { for (var e : ((CompoundTag) v).map.entrySet()) { o.writeByte(type(e.getValue())); o.writeUTF(e.getKey()); w(o, e.getValue()); } o.writeByte(0); }
            case 11 -> { o.writeInt(((int[]) v).length); for (int x : (int[]) v) o.writeInt(x); }
            default -> { o.writeInt(((long[]) v).length); for (long x : (long[]) v) o.writeLong(x); }
        }
    }
    static Object r(DataInput in, int t) throws IOException {
        switch (t) {
            case 1: return in.readByte(); case 2: return in.readShort(); case 3: return in.readInt();
            case 4: return in.readLong(); case 5: return in.readFloat(); case 6: return in.readDouble();
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return a; }
            case 8: return in.readUTF();
            case 9: { int et = in.readByte(), n = in.readInt(); ListTag l = new ListTag(); for (int i = 0; i < n; i++) l.add(r(in, et)); return l; }
            case 10: { CompoundTag c = new CompoundTag(); for (int k; (k = in.readByte()) != 0; ) { String name = in.readUTF(); c.map.put(name, r(in, k)); } return c; }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            default: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
        }
    }
}

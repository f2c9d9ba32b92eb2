// Stand-in for the host (net.minecraft.network), written for this project.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

/** Reads and writes on a netty buffer: strings as varint length + UTF-8, arrays as varint length + elements. */
public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public FriendlyByteBuf writeBytes(byte[] v) { source.writeBytes(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public float readFloat() { return source.readFloat(); }
    public double readDouble() { return source.readDouble(); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        source.writeByte(v);
        return this;
    }
    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do { b = source.readByte(); v |= (b & 0x7F) << shift; shift += 7; if (shift > 35) throw new RuntimeException("VarInt too big"); } while ((b & 0x80) != 0);
        return v;
    }
    /**
     * Unlike the game, no 32767-character limit is enforced when writing.
     */
    public FriendlyByteBuf m_130070_(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); return writeVarInt(b.length).writeBytes(b); }
    public String m_130277_() {
        int n = readVarInt();
        // Unlike the game, the decoded text is never checked against 32767 characters, and a plain
        // RuntimeException replaces the game's DecoderException.
        if (n > 32767 * 4 || n > source.readableBytes()) throw new RuntimeException("Bad string length " + n);
        String s = source.toString(source.readerIndex(), n, StandardCharsets.UTF_8);
        source.skipBytes(n);
        return s;
    }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    /**
     * The game packs a position into one long; these three ints do not match that wire form.
     */
    public FriendlyByteBuf m_130064_(BlockPos p) { return writeInt(p.m_123341_()).writeInt(p.m_123342_()).writeInt(p.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
    public FriendlyByteBuf m_130089_(int[] a) { writeVarInt(a.length); for (int v : a) writeVarInt(v); return this; }
    public int[] m_130100_() { int[] a = new int[readVarInt()]; for (int i = 0; i < a.length; i++) a[i] = readVarInt(); return a; }
    public FriendlyByteBuf m_130091_(long[] a) { writeVarInt(a.length); for (long v : a) writeLong(v); return this; }
    public long[] m_178381_() { long[] a = new long[readVarInt()]; for (int i = 0; i < a.length; i++) a[i] = readLong(); return a; }
    public FriendlyByteBuf m_269582_(Vector3f v) { return writeFloat(v.x()).writeFloat(v.y()).writeFloat(v.z()); }
    public Vector3f m_269394_() { return new Vector3f(readFloat(), readFloat(), readFloat()); }
    /**
     * The game marks a null tag with one end-tag byte and writes a present tag directly; this
     * boolean prefix differs.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        try { if (tag != null) NbtIo.write(tag, new ByteBufOutputStream(source)); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }
    public CompoundTag m_130260_() {
        try { return readBoolean() ? NbtIo.read(new ByteBufInputStream(source)) : null; } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}

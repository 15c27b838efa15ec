// Stand-in for Minecraft's FriendlyByteBuf (not the real class): a growable in-memory byte buffer with read/write helpers.
package net.minecraft.network;

import java.nio.charset.*;
import java.util.*;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {}

    /**
     * The readable bytes are copied into a separate array, so later reads or writes on either
     * buffer leave the other unchanged. The game's constructor wraps the given Netty buffer and
     * shares its contents and indices.
     */
    public FriendlyByteBuf(FriendlyByteBuf source) {
        writeBytes(Arrays.copyOfRange(source.data, source.readerIndex, source.writerIndex));
    }

    public int readableBytes() { return writerIndex - readerIndex; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private void need(int n) {
        if (readableBytes() < n) throw new IndexOutOfBoundsException("Need " + n + " bytes, " + readableBytes() + " readable");
    }

    public FriendlyByteBuf writeByte(int v) {
        ensure(1);
        data[writerIndex++] = (byte) v;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public byte[] readBytes(int n) {
        need(n);
        byte[] out = Arrays.copyOfRange(data, readerIndex, readerIndex + n);
        readerIndex += n;
        return out;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeShort(int v) { return writeByte(v >> 8).writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | (readByte() & 0xFF)); }

    public FriendlyByteBuf writeInt(int v) { return writeShort(v >> 16).writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | (readShort() & 0xFFFF); }

    public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | (readInt() & 0xFFFFFFFFL); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    /**
     * This reads a string of any length. The game's readUtf() rejects strings over 32767
     * characters with a DecoderException.
     */
    public String readUtf() {
        int n = readVarInt();
        return new String(readBytes(n), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUUID(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
}

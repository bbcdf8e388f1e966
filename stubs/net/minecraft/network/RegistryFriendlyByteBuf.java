// Stand-in for the host (Minecraft 1.21.1): a growable byte buffer with the packet encodings.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Holds no registry access, unlike the game's buffer, which carries one for registry-aware codecs.
 */
public class RegistryFriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void put(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
    }

    private int get() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readerIndex++] & 0xFF;
    }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            put(value & 0x7F | 0x80);
            value >>>= 7;
        }
        put(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            int b = get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) put(value >>> shift);
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | get();
        return value;
    }

    public void writeDouble(double value) {
        long bits = Double.doubleToLongBits(value);
        writeInt((int) (bits >>> 32));
        writeInt((int) bits);
    }

    public double readDouble() {
        long high = readInt();
        return Double.longBitsToDouble(high << 32 | readInt() & 0xFFFFFFFFL);
    }

    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public void writeBoolean(boolean value) {
        put(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return get() != 0;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }
}

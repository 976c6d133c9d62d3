/*
 * Appends values to a growable byte array; length counts the bytes written so far. Every write
 * goes through writeByte, or through a bulk copy after ensureCapacity. Integers use the varint
 * format that PacketReader decodes: the sign and six bits in the first byte, then seven-bit groups
 * with a continuation flag. Strings are written as their UTF-8 byte count in varint form, followed
 * by the bytes. getBytes returns the backing array itself, which can be longer than length, so
 * only its first length bytes form the packet.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class PacketWriter {
    public byte[] buffer;
    /**
     * Bytes written so far, which is also the index of the next write.
     */
    public int length;

    public PacketWriter(int expectedLength) {
        // The two extra bytes keep the capacity above zero when the expected length is 0. A
        // zero-size buffer could never grow, because doubling 0 stays 0.
        this.buffer = new byte[expectedLength + 2];
    }

    public final PacketWriter writeByte(byte value) {
        ensureCapacity(this.length + 1);
        byte[] data = this.buffer;
        int index = this.length;
        this.length = index + 1;
        data[index] = value;
        return this;
    }

    /**
     * Example: a 2-byte buffer asked for 5 grows to 4, then to 8, and the old bytes are copied
     * into the new array.
     */
    public final void ensureCapacity(int capacity) {
        if (capacity > this.buffer.length) {
            int cap = this.buffer.length;
            while (cap < capacity) {
                cap *= 2;
            }
            byte[] newBuffer = new byte[cap];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
            this.buffer = newBuffer;
        }
    }

    public final PacketWriter writeBoolean(boolean value) {
        writeByte((byte) (value ? 1 : 0));
        return this;
    }

    // First byte: 6 value bits, bit 6 is the sign, bit 7 marks a continuation;
    // each following byte carries 7 more bits.
    public final PacketWriter writeVarLong(long value) {
        boolean negative = value < 0;
        if (negative) {
            // The sign travels in bit 6 of the first byte, so only the magnitude is encoded.
            value = -value;
        }

        long low = value & 63;
        long rest = value >> 6;
        if (negative) {
            low |= 64;
        }

        // Bits above the low six need continuation bytes. Without them a single byte holds the
        // value; for example, -5 becomes 0x45.
        if (rest > 0) {
            writeByte((byte) (low | 128));

            long part;
            // Each seven-bit group except the last carries the continuation flag, and the last
            // group is written after the loop without it. Example: 129 gives 0x81, then 0x02.
            while (true) {
                part = rest & 127;
                rest >>= 7;
                if (rest <= 0) {
                    break;
                }
                writeByte((byte) (part | 128));
            }

            writeByte((byte) part);
            return this;
        }
        writeByte((byte) low);
        return this;
    }

    public final PacketWriter writeString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        Intrinsics.checkNotNullParameter(bytes, "value");
        // The prefix is the UTF-8 byte count, not the character count: "é" is one character but
        // gets a prefix of 2.
        int dataLength = bytes.length;
        writeVarLong((long) dataLength);
        ensureCapacity(this.length + dataLength);
        System.arraycopy(bytes, 0, this.buffer, this.length, dataLength);
        this.length += dataLength;
        return this;
    }

    // The handshake writes its ints as varints, single bytes as they are, and reads the buffer.
    public final PacketWriter writeInt(int value) {
        // The int widens to long with its sign, so a negative int is encoded with the sign bit
        // set.
        return writeVarLong(value);
    }

    public final PacketWriter writeRaw(byte value) {
        return writeByte(value);
    }

    public final byte[] getBytes() {
        return this.buffer;
    }
}

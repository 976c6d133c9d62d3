/*
 * Reads values in sequence from a byte array; position marks the next unread byte and each read
 * advances it. Every integer goes through readVarLong, which decodes the sign-and-continuation
 * format that PacketWriter produces; readInt narrows the result, while readLong and
 * readUnsignedInt reject negatives. Byte arrays and strings are a varint length followed by that
 * many bytes, and readList reads a varint count, then calls the generator once for each element.
 * Values must be read in the same order and with the same types they were written in; reading past
 * the end throws an index exception.
 */
package app.connection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

public final class PacketReader {
    public byte[] buffer;
    /**
     * Index of the next byte to read; every read moves it forward.
     */
    public int position;

    public PacketReader() {
        this(new byte[0]);
    }

    /**
     * Example: the bytes 03 41 42 43 give a 3-byte array and move position 4 bytes on.
     */
    public final byte[] readBytes() {
        int length = readInt();
        if (!(length >= 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        byte[] result = new byte[length];
        System.arraycopy(this.buffer, this.position, result, 0, length);
        this.position += length;
        return result;
    }

    /**
     * Any nonzero byte reads as true.
     */
    public final boolean readBoolean() {
        byte[] data = this.buffer;
        int index = this.position;
        this.position = index + 1;
        return data[index] != ((byte) 0);
    }

    /**
     * The cast keeps only the low 32 bits of the decoded long.
     */
    public final int readInt() {
        return (int) readVarLong();
    }

    /**
     * A negative count makes the ArrayList constructor throw IllegalArgumentException. The
     * generator gets this reader and the indexes 0 to count-1 in order, and it must consume
     * exactly its element's bytes.
     */
    public final <T> List<T> readList(Function2<? super PacketReader, ? super Integer, ? extends T> generator) {
        Intrinsics.checkNotNullParameter(generator, "generator");
        int count = readInt();
        List list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(generator.invoke(this, Integer.valueOf(i)));
        }
        return list;
    }

    public final long readLong() {
        long value = readVarLong();
        if (!(value >= 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return value;
    }

    // First byte: 6 value bits, bit 6 is the sign, bit 7 marks a continuation;
    // each following byte adds 7 more bits.
    public final long readVarLong() {
        byte[] data = this.buffer;
        int index = this.position;
        this.position = index + 1;
        byte first = data[index];
        boolean negative = hasBit(first, 6);
        // The low 6 bits start the magnitude; the mask keeps the result non-negative.
        long result = (byte) (first & 63);
        if (!hasBit(first, 7)) {
            if (negative) {
                // A set sign bit with a zero magnitude still yields 0.
                return -result;
            }
            return result;
        }
        // Continuation byte k adds 7 bits at shift 6 + 7(k-1), so at most nine bytes follow the
        // first. Example: in 81 02, the first byte carries value 1 with a continuation and no
        // sign; the second adds 2 shifted by 6, which is 128, giving 129.
        for (int count = 1; count < 10; count++) {
            int nextIndex = this.position;
            this.position = nextIndex + 1;
            Byte b = Byte.valueOf(this.buffer[nextIndex]);
            // Masking with 255 undoes the byte's sign extension, and masking with 127 drops its
            // continuation bit.
            result += ((((long) b.byteValue()) & 255) & ((long) 127)) << (((count - 1) * 7) + 6);
            if (!hasBit(b.byteValue(), 7)) {
                // Bits shifted into the top of the long make the magnitude negative, and that is
                // rejected before the sign is applied.
                if (!(result >= 0)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (negative) {
                    result = -result;
                }
                return result;
            }
        }
        // Reached when the tenth byte still has its continuation bit set.
        throw new IllegalStateException("Check failed.".toString());
    }

    public final String readString() {
        return new String(readBytes(), Charsets.UTF_8);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public PacketReader(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The array is kept by reference, and position starts at 0.
        this.buffer = data;
    }

    // Ids sent as unsigned numbers are varints that must not be negative.
    public final long readUnsignedInt() {
        return readLong();
    }

    public final boolean hasBit(byte b, int pos) {
        // For pos 7, the byte's sign extension to int keeps bit 7, so the test also works for
        // bytes of 0x80 and above.
        return (b & (1 << pos)) != 0;
    }
}

/*
 * Decodes one signed variable-length integer that is fed one byte at a time, keeping its progress
 * in these fields between feed calls.
 */
package app.net;

public final class VarIntDecoder {
    public boolean started;
    public byte bytesRead;
    public boolean negative;


    public int shift;
    public long value;

    public final boolean testBit(byte n, int index) {
        return ((1 << index) & n) != 0;
    }

    // Feeds one byte; returns true once the value is complete. Bit 7 marks continuation, bit 6 of the first byte the sign.
    public final boolean feed(byte b) {
        if (!this.started) {
            this.started = true;
            this.negative = testBit(b, 6);
            // The first byte carries six magnitude bits: 0x45 has bit 6 set and bit 7 clear, so it
            // decodes at once to -5.
            byte value2 = (byte) (b & 63);
            this.value = value2;
            if (testBit(b, 7)) {
                return false;
            }
            this.value = value2 * (negative ? -1 : 1);
            return true;
        }
        // At most ten continuation bytes after the first are accepted; one more byte then throws.
        boolean z = this.bytesRead < 10;
        if (z) {
            // Each later byte adds seven bits above the first six, so 0x85 followed by 0x02 gives
            // 5 + (2 << 6) = 133.
            this.value += ((long) ((b & Byte.MAX_VALUE) & 255)) << ((this.shift * 7) + 6);
            if (testBit(b, 7)) {
                this.bytesRead = (byte) (this.bytesRead + 1);
                this.shift++;
                return false;
            }
            this.value *= this.negative ? -1 : 1;
            return true;
        }
        throw new IllegalArgumentException("too big".toString());

    }

}

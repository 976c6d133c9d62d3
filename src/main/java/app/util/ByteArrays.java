package app.util;

import java.nio.charset.Charset;

public final
class ByteArrays {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns true if {@code byteCount} bytes of {@code a} starting at {@code aOffset} are equal to
     * the bytes of {@code b} starting at {@code bOffset}.
     */
    public static
    boolean rangeEquals(final byte[] a, final int aOffset, final byte[] b, int bOffset, int byteCount) {
        // There is no bounds check here, so an out-of-range index throws. A byteCount of zero or
        // less returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws if {@code offset} and {@code byteCount} do not describe a range inside {@code size}.
     */
    public static
    void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) is negative if either value is negative, since the sign bit
        // survives the OR. Testing size - offset < byteCount instead of offset + byteCount > size
        // cannot overflow.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format(
                    "size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}

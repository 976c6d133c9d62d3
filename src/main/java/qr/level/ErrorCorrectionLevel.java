/*
 * Four levels, each mapped to a value from 0 to 3 in an order that differs from the declaration
 * order.
 */
package qr.level;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    public final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}

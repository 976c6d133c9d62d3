/*
 * Holds one received frame: its type number and its payload bytes, kept as the given array without
 * a copy.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

public final class Frame {
    public final int kind;
    public final byte[] payload;

    public Frame(int kind, byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

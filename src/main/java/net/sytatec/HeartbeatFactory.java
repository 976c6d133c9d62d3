package net.sytatec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared generator that builds a HeartbeatCommand from a raw payload. It is registered for kind
 * 29.
 */
public final class HeartbeatFactory extends kotlin.jvm.internal.Lambda<HeartbeatCommand> implements Function1<byte[], HeartbeatCommand> {
    public static final HeartbeatFactory INSTANCE = new HeartbeatFactory();

    public HeartbeatFactory() {
        super(1);
    }

    public final HeartbeatCommand invoke(byte[] p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new HeartbeatCommand(p1);
    }
}

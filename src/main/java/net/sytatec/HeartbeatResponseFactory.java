/*
 * Singleton generator that CommandFactory registers for type 30. Invoking it checks the payload
 * for null and wraps it in a HeartbeatResponseCommand.
 */
package net.sytatec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatResponseFactory extends kotlin.jvm.internal.Lambda<HeartbeatResponseCommand> implements Function1<byte[], HeartbeatResponseCommand> {
    public static final HeartbeatResponseFactory INSTANCE = new HeartbeatResponseFactory();

    public HeartbeatResponseFactory() {
        super(1);
    }

    public final HeartbeatResponseCommand invoke(byte[] p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new HeartbeatResponseCommand(p1);
    }
}

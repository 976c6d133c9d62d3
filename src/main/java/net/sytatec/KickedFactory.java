package net.sytatec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared generator that builds a KickedCommand from a raw payload. It is registered for kind 58.
 */
public final class KickedFactory extends FunctionReferenceImpl implements Function1<byte[], KickedCommand> {
    public static final KickedFactory INSTANCE = new KickedFactory();

    public KickedFactory() {
        super(1, KickedCommand.class, "<init>", "<init>([B)V", 0);
    }

    public final KickedCommand invoke(byte[] p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new KickedCommand(p1);
    }
}

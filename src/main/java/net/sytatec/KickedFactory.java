/*
 * Singleton generator that CommandFactory maps to type 58; it builds a KickedCommand from each
 * payload after a null check.
 */
package net.sytatec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class KickedFactory extends kotlin.jvm.internal.Lambda<KickedCommand> implements Function1<byte[], KickedCommand> {
    public static final KickedFactory INSTANCE = new KickedFactory();

    public KickedFactory() {
        super(1);
    }

    public final KickedCommand invoke(byte[] p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new KickedCommand(p1);
    }
}

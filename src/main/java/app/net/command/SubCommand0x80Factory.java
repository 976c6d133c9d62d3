package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x80Factory
        extends FunctionReferenceImpl implements Function1<byte[], SubCommand0x80> {
    public static final SubCommand0x80Factory INSTANCE = new SubCommand0x80Factory();

    public SubCommand0x80Factory() {
        // Describes the one-argument SubCommand0x80 constructor whose descriptor "<init>([B)V"
        // takes a byte array.
        super(1, SubCommand0x80.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public SubCommand0x80 invoke(byte[] bytes) {
        // A null array fails here, before any parsing.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SubCommand0x80(bytes);
    }
}

package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0xA9Factory
        extends FunctionReferenceImpl implements Function1<byte[], SubCommand0xA9> {
    public static final SubCommand0xA9Factory INSTANCE = new SubCommand0xA9Factory();

    public SubCommand0xA9Factory() {
        // Describes the one-argument SubCommand0xA9 constructor whose descriptor "<init>([B)V"
        // takes a byte array.
        super(1, SubCommand0xA9.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public SubCommand0xA9 invoke(byte[] bytes) {
        // A null array fails here, before any parsing.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SubCommand0xA9(bytes);
    }
}

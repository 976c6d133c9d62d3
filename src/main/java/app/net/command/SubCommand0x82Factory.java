package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x82Factory
        extends FunctionReferenceImpl implements Function1<byte[], SubCommand0x82> {
    public static final SubCommand0x82Factory INSTANCE = new SubCommand0x82Factory();

    public SubCommand0x82Factory() {
        // Describes the one-argument SubCommand0x82 constructor whose descriptor "<init>([B)V"
        // takes a byte array.
        super(1, SubCommand0x82.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public SubCommand0x82 invoke(byte[] bytes) {
        // A null array fails here, before any parsing.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SubCommand0x82(bytes);
    }
}

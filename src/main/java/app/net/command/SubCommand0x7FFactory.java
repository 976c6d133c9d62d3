package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class SubCommand0x7FFactory
        extends FunctionReferenceImpl implements Function1<byte[], SubCommand0x7F> {
    public static final SubCommand0x7FFactory INSTANCE = new SubCommand0x7FFactory();

    public SubCommand0x7FFactory() {
        // Describes the one-argument SubCommand0x7F constructor whose descriptor "<init>([B)V"
        // takes a byte array.
        super(1, SubCommand0x7F.class, "<init>", "<init>([B)V", 0);
    }

    @Override
    public SubCommand0x7F invoke(byte[] bytes) {
        // A null array fails here, before any parsing.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new SubCommand0x7F(bytes);
    }
}

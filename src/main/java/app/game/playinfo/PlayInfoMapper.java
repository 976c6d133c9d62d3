/*
 * Constructor reference that turns a Long into a DoubleRequest. The untyped invoke casts its
 * argument to Long, so another type throws ClassCastException and a null fails with
 * NullPointerException on unboxing.
 */
package app.game.playinfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import game.net.outbound.DoubleRequest;

public final class PlayInfoMapper extends FunctionReferenceImpl implements Function1 {
    public Object invoke(Object p1) { return invoke((Long) p1); }

    public static final PlayInfoMapper INSTANCE = new PlayInfoMapper();

    public PlayInfoMapper() {
        super(1, DoubleRequest.class, "<init>", "<init>(J)V", 0);
    }

    public DoubleRequest invoke(final Long value) {
        final long longValue = ((Number) value).longValue();
        return new DoubleRequest(longValue);
    }
}

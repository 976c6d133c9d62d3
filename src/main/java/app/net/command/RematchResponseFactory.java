/*
 * Builds a RematchResponse from raw packet bytes; the shared INSTANCE is the generator
 * PacketRegistry registers for id -109.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class RematchResponseFactory extends kotlin.jvm.internal.Lambda<RematchResponse> implements Function1<byte[], RematchResponse> {
    public static final RematchResponseFactory INSTANCE = new RematchResponseFactory();

    public RematchResponseFactory() {
        super(1);
    }

    @Override
    public RematchResponse invoke(byte[] bytes) {
        // A null array throws here, so RematchResponse always gets real bytes.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new RematchResponse(bytes);
    }
}

/*
 * Element reader passed to PacketReader.readList. For each list entry it reads two strings in a
 * row and returns them as a Pair. It holds no state, so the shared INSTANCE can serve every list.
 */
package app.store.packet.read;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.connection.PacketReader;

public final class ProductPairReader extends Lambda<Pair<? extends String, ? extends String>> implements Function2<PacketReader, Integer, Pair<? extends String, ? extends String>> {

    public static final ProductPairReader INSTANCE = new ProductPairReader();

    @Override
    public Pair<String, String> invoke(PacketReader receiver, Integer index) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        String first = receiver.readString();
        String second = receiver.readString();
        return new Pair<>(first, second);
    }

    public ProductPairReader() {
        // Arity 2 matches the receiver and index parameters of Function2.
        super(2);
    }
}

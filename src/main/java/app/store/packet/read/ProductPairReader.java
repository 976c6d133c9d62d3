package app.store.packet.read;

import a0.g;
import a0.r.b.p;
import a0.r.c.j;
import a0.r.c.k;

import app.connection.PacketReader;

/**
 * Reads one list element as two strings in a row. The index argument is not used.
 */
public final class ProductPairReader extends k implements p<PacketReader, Integer, g<? extends String, ? extends String>> {

    public static final ProductPairReader INSTANCE = new ProductPairReader();

    @Override
    public g<String, String> f(PacketReader receiver, Integer index) {
        j.e(receiver, "$receiver");
        // Read order gives pair order: the first string read becomes the first element.
        String first = receiver.readString();
        String second = receiver.readString();
        return new g<>(first, second);
    }

    public ProductPairReader() {
        super(2);
    }
}

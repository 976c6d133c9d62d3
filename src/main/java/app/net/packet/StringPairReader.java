/*
 * Kotlin Function1 that reads two consecutive strings from a PacketReader and returns them as a
 * Pair; PortalPageResponse uses it to read header entries.
 */
package app.net.packet;

import app.connection.PacketReader;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringPairReader extends Lambda<Pair<? extends String, ? extends String>> implements Function1<Integer, Pair<? extends String, ? extends String>> {
    
    public final PacketReader reader;
    
    @Override
    public Pair<String, String> invoke(Integer index) {
        String one = reader.readString();
        String two = reader.readString();
        return new Pair<>(one, two);
    }
    
    public StringPairReader(PacketReader reader) {
        super(1);
        this.reader = reader;
    }
}

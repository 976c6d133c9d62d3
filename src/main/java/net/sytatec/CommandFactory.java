/*
 * Maps incoming frame type codes to message constructors: createCommand looks up a frame's kind
 * and passes its payload to the generator registered for it. The kick, URL and two heartbeat
 * handlers are preloaded. More must be added through registerGenerator before frames of those
 * kinds arrive.
 */
package net.sytatec;

import app.connection.BaseMessage;
import app.connection.Frame;
import app.ui.StrictMap;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommandFactory {
    public final StrictMap<Integer, Function1<byte[], BaseMessage>> generators = new StrictMap(
            // gameURLs
            new Pair<>(Integer.valueOf(93), GameUrlsFactory.INSTANCE),
            // kick
            new Pair<>(Integer.valueOf(58), KickedFactory.INSTANCE),
            // ping
            new Pair<>(Integer.valueOf(29), HeartbeatFactory.INSTANCE),
            // pong
            new Pair<>(Integer.valueOf(30), HeartbeatResponseFactory.INSTANCE)
    );

    @SuppressWarnings("unchecked")
    public final void registerGenerator(int type, Function1<? super byte[], ? extends BaseMessage> generator) {
        Intrinsics.checkNotNullParameter(generator, "generator");
        // A non-null result from put marks the type as already taken, and registration then fails
        // with IllegalArgumentException.
        final boolean added = generators.put(type, (Function1<byte[], BaseMessage>) generator) == null;
        if (!added) {
            throw new IllegalArgumentException(("").toString());
        }
    }

    public final BaseMessage createCommand(final Frame commandData) {
        Intrinsics.checkNotNullParameter(commandData, "commandData");
        // Every exception from the lookup or from parsing, including the unknown-kind one thrown
        // just below, is rewrapped. Callers therefore always see an IllegalArgumentException
        // naming the kind, such as "#58".
        try {
            Function1<byte[], BaseMessage> g = generators.getOrNull(Integer.valueOf(commandData.kind));
            if (g == null) {
                throw new IllegalArgumentException("#" + commandData.kind);
            }
            return g.invoke(commandData.payload);
        } catch (Exception e) {
            throw new IllegalArgumentException("#" + commandData.kind, e);
        }
    }
}

/*
 * Singleton generator registered in CommandFactory for type 93. Each invocation rejects a null
 * payload and builds a GameUrlsCommand from the byte array.
 */
package net.sytatec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GameUrlsFactory extends kotlin.jvm.internal.Lambda<GameUrlsCommand> implements Function1<byte[], GameUrlsCommand> {
    public static final GameUrlsFactory INSTANCE = new GameUrlsFactory();

    public GameUrlsFactory() {
        super(1);
    }

    public final GameUrlsCommand invoke(byte[] p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new GameUrlsCommand(p1);
    }
}

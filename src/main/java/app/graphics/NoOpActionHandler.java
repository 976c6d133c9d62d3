/*
 * Kotlin three-argument callback over an action type, a path and a content block that only rejects
 * nulls and returns Unit, doing nothing else; INSTANCE is one shared copy, as the class holds no
 * state.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionHandler extends Lambda<Unit> implements Function3<ActionType, String, ContentBlock, Unit> {
    public static final NoOpActionHandler INSTANCE = new NoOpActionHandler();

    public NoOpActionHandler() {
        super(3);
    }

    @Override
    public Unit invoke(ActionType type, String path, ContentBlock block) {
        Intrinsics.checkNotNullParameter(type, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(path, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(block, "<anonymous parameter 2>");
        return Unit.INSTANCE;
    }
}

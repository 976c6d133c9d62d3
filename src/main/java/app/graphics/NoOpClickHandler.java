/*
 * A three-argument click callback that ignores its action type, string and content block and
 * returns Unit.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpClickHandler extends Lambda<Unit> implements Function3<ActionType, String, ContentBlock, Unit> {

    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    public NoOpClickHandler() {
        super(3);
    }

    @Override
    public Unit invoke(ActionType p1, String p2, ContentBlock p3) {
        // Although unused, each argument is still checked, so passing null for any of them throws.
        Intrinsics.checkNotNullParameter(p1, "<anonymous parameter 0>");

        Intrinsics.checkNotNullParameter(p2, "<anonymous parameter 1>");

        Intrinsics.checkNotNullParameter(p3, "<anonymous parameter 2>");

        return Unit.INSTANCE;
    }
}

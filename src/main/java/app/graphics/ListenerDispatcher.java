/*
 * A two-argument callback that routes a key and its data to the matching handler in the owning
 * router's scriptedHandlers map.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KFunction;

public final class ListenerDispatcher extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final PageRouter owner;

    public ListenerDispatcher(PageRouter owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String key, String data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "value");

        KFunction<Unit> handler = owner.scriptedHandlers.getOrDefault(key, null);

        // Keys with no handler fall back to a no-op, so unknown keys are silently ignored. A
        // handler that is found must accept one String.
        Function1<String, Unit> listener = handler != null ? (Function1<String, Unit>) handler : NoOpStringAction.INSTANCE;

        listener.invoke(data);

        return Unit.INSTANCE;
    }

}

/*
 * A shared no-op function that returns Unit. FragmentDataSource uses it as the default
 * onInvalidate callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitAction instance = new UnitAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public UnitAction() {
        super(0);
    }

}

/*
 * No-op setup and teardown defaults installed by StageBuilder; both shared instances return Unit
 * and differ only in kind.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitAction NOOP_SETUP = new UnitAction(0);
    public static final UnitAction NOOP_TEARDOWN = new UnitAction(1);
    public final int kind;

    @Override
    public final Unit invoke() {
        Unit result;
        switch (this.kind) {
            case 0:
                result = Unit.INSTANCE;
                break;
            case 1:
                result = Unit.INSTANCE;
                break;
            default:
                // A kind other than 0 or 1 throws NullPointerException when invoked, not when
                // built.
                throw null;
        }
        return result;
    }

    public UnitAction(int kind) {
        super(0);
        this.kind = kind;
    }
}

/*
 * No-op setup and teardown functions used by simple stages; the two shared instances differ only
 * in kind, and both just return Unit.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnUnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ReturnUnitAction NOOP_SETUP = new ReturnUnitAction(0);
    public static final ReturnUnitAction NOOP_TEARDOWN = new ReturnUnitAction(1);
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
                // Any kind other than 0 or 1 throws a NullPointerException on invoke, because
                // throwing null does so.
                throw null;
        }
        return result;
    }

    public ReturnUnitAction(int kind) {
        super(0);
        this.kind = kind;
    }
}

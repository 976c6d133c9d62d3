package app.ui;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.c.Lambda;

public final class UnitAction extends Lambda implements Function0<Unit> {
    public static final UnitAction instance = new UnitAction();

    @Override
    public Unit b() {
        return Unit.a;
    }

    public UnitAction() {
        super(0);
    }

}

package app.logout;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

import app.wizard.StageBuilder;

/**
 * Configures the "leave" stage, whose run step LeaveGamesAction reaches the fragment through this
 * handler.
 */
public final class LeaveOptionHandler extends k implements l<StageBuilder, m> {
    public final LogoutButtonsHandler parent;

    @Override
    public Object h(Object p1) {
        StageBuilder $this$stage = (StageBuilder)p1;
        j.e($this$stage, "$receiver");
        $this$stage.setRun(new LeaveGamesAction(this));
        return m.a;
    }

    public LeaveOptionHandler(LogoutButtonsHandler parent) {
        super(1);
        this.parent = parent;
    }
}

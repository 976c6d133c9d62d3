package app.portal.widget;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.b.Function1;
import a0.r.c.Lambda;
import com.fenbeza.portal.view.AvatarUnderline;

/**
 * Runs when the underline animation ends. It clears the animating flag before onEnd, so clicks in
 * the callback see the underline as idle.
 */
public final class UnderlineCallback extends Lambda implements Function0<Unit> {
    public final Function1 onEnd;
    public final AvatarUnderline underline;
    public final int target;

    public UnderlineCallback(AvatarUnderline avatarUnderline, Function1 function1, int target) {
        super(0);
        this.underline = avatarUnderline;
        this.onEnd = function1;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        this.underline.animating = false;
        this.onEnd.invoke(this.target);
        return Unit.INSTANCE;
    }
}

/*
 * A no-argument end callback for the underline animation: it marks the underline as no longer
 * animating, then passes the target index to onEnd.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.fenbeza.portal.view.AvatarUnderline;

public final class UnderlineCallback extends Lambda<Unit> implements Function0<Unit> {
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
        // Clearing the flag lets AvatarClickHandler accept new selections again, since it only
        // fixes the checked state while animating is true.
        this.underline.animating = false;
        this.onEnd.invoke(this.target);
        return Unit.INSTANCE;
    }
}

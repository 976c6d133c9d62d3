/*
 * Callback that re-enables a loading button's inner view and then runs an optional follow-up
 * action, returning Unit. If the inner view was never assigned, it throws an
 * uninitialized-property error instead of enabling anything.
 */
package app.auth.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.coreapp.auth.views.LoadingButton;

public final class EnableButtonAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoadingButton button;
    public final Function0 onEnd;

    public EnableButtonAction(LoadingButton button, Function0 onEnd) {
        super(0);
        this.button = button;
        this.onEnd = onEnd;
    }

    @Override
    public Unit invoke() {
        // A null inner view means the late-initialized field was never set, which leads to the
        // exception at the bottom.
        View buttonView = this.button.button;
        if (buttonView != null) {
            buttonView.setEnabled(true);
            Function0 function0 = this.onEnd;
            // onEnd may be null, in which case only the re-enable happens.
            if (function0 != null) {
                function0.invoke();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("button");
        throw null;
    }
}

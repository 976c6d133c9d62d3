/*
 * Hides the bottom box and then empties it. The optional onHidden callback runs only after the
 * view is GONE and has no children. A null callback is skipped.
 */
package app.sidebar.bottombox;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.zalnovio.main.sidebar.views.BottomBoxView;

public final class HideBottomBoxAction extends Lambda<Unit> implements Function0<Unit> {
    public final BottomBoxView view;
    public final Function0 onHidden;

    public HideBottomBoxAction(BottomBoxView view, Function0 onHidden) {
        super(0);
        this.view = view;
        this.onHidden = onHidden;
    }

    @NotNull
    @Override
    public Unit invoke() {
        view.setVisibility(View.GONE);
        view.removeAllViews();
        if (onHidden != null) {
            onHidden.invoke();
        }

        return Unit.INSTANCE;
    }
}

/*
 * Replaces one child of a ViewGroup with a new view in two steps. The new view is inserted one
 * slot before index, and then the child that has been pushed up to index is removed.
 */
package app.game.sidebar2;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceViewAction extends Lambda<Unit> implements Function1<ViewGroup, Unit> {
    public final View view;
    public final int index;

    public ReplaceViewAction(View view, int index) {
        super(1);
        this.view = view;
        this.index = index;
    }

    @NotNull
    @Override
    public Unit invoke(ViewGroup receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // With index 3, the new view goes in at 2 and the old child at 2 moves to 3. The next line
        // removes that old child, so the child at position 2 is replaced. The order of the two
        // calls is what produces this.
        receiver.addView(view, index - 1);
        receiver.removeViewAt(index);
        return Unit.INSTANCE;
    }
}

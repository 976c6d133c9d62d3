/*
 * Adapts the picker's selection listener to a one-argument function that receives the chosen
 * index, in the form AvatarClickHandler passes to animateTo.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.fenbeza.portal.view.AvatarPicker;

public final class SelectCallbackAdapter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final AvatarPicker.SelectionListener callback;

    public SelectCallbackAdapter(AvatarPicker.SelectionListener selectionListener) {
        super(1);
        this.callback = selectionListener;
    }

    @Override
    public Unit invoke(Integer value) {
        int intValue = value.intValue();
        AvatarPicker.SelectionListener selectionListener = this.callback;
        // The listener field may be null, and then the index is dropped; the Integer is unboxed
        // first, so a null index still throws.
        if (selectionListener != null) {
            selectionListener.onSelected(intValue);
        }
        return Unit.INSTANCE;
    }
}

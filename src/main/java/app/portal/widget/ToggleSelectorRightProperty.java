/*
 * android.util.Property over a ToggleSelector's right edge, so an animator can read and drive it
 * as an Integer.
 */
package app.portal.widget;

import android.util.Property;

import com.fenbeza.portal.view.ToggleSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleSelectorRightProperty extends Property<ToggleSelector, Integer> {
    @Override
    public Integer get(ToggleSelector object) {
        ToggleSelector toggleSelector=(ToggleSelector) object;
        Intrinsics.checkNotNullParameter( toggleSelector, "object");
        // The cast to int drops any fractional part of rect.right.
        return Integer.valueOf( (int) toggleSelector.rect.right);
    }

    @Override
    public void set(ToggleSelector object, Integer object2) {
        ToggleSelector toggleSelector=(ToggleSelector) object;
        // The boxed value is unboxed before anything else, so a null value throws; the write goes
        // through ToggleSelector.animateRectRight rather than assigning rect directly.
        int i=(( Number) object2).intValue();
        Intrinsics.checkNotNullParameter( toggleSelector, "object");
        ToggleSelector.animateRectRight( toggleSelector, i);
    }

    public ToggleSelectorRightProperty(Class type, String name) {
        super( type, name);
    }
}

/*
 * A three-argument callback that ignores its flag and text and only passes the drawable to the
 * held frame's setIcon.
 */
package app.portal.widget;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IconUpdater extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
    public final IconFrame iconFrame;

    public IconUpdater(IconFrame iconFrame) {
        super(3);
        this.iconFrame = iconFrame;
    }

    @Override
    public Unit invoke(Boolean flag, String text, Drawable imageDrawable) {
        // A null drawable clears the frame's image.
        this.iconFrame.setIcon(imageDrawable);
        return Unit.INSTANCE;
    }
}

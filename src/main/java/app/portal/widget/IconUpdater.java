package app.portal.widget;

import android.graphics.drawable.Drawable;

import a0.Unit;
import a0.r.b.Function3;
import a0.r.c.Lambda;

/**
 * Only the drawable is used. The flag and the text are ignored.
 */
public final class IconUpdater extends Lambda implements Function3<Boolean, String, Drawable, Unit> {
    public final IconFrame iconFrame;

    public IconUpdater(IconFrame iconFrame) {
        super(3);
        this.iconFrame = iconFrame;
    }

    @Override
    public Unit invoke(Boolean flag, String text, Drawable imageDrawable) {
        this.iconFrame.setIcon(imageDrawable);
        return Unit.INSTANCE;
    }
}

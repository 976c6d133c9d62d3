/*
 * Forwards drawing to an optional inner Drawable and reports an intrinsic size taken from a static
 * Rect that every instance shares. Nothing is drawn until the drawable field is assigned.
 */
package app.client.game.ui.board.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.progress.BaseDrawable;

public final class BoardDrawable extends BaseDrawable {
    public static Rect tempBounds = new Rect();
    /** The avatars' shared bounds (the same Rect as tempBounds). */
    public static final Rect bounds = tempBounds;
    public Drawable drawable;
    public final Context context;

    public BoardDrawable(Context context2) {
        this.context = context2;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Both intrinsic dimensions read tempBounds.bottom, so changing that one value resizes
        // every instance at once.
        return tempBounds.bottom;
    }

    @Override
    public int getIntrinsicWidth() {
        return tempBounds.bottom;
    }
}

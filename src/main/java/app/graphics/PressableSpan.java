/*
 * A clickable span that shows a translucent background for 200 ms after each click.
 */
package app.graphics;

import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.portal.builder.Colors;

import kotlin.jvm.internal.Intrinsics;

public abstract class PressableSpan extends ClickableSpan {
    public final int pressedColor = Colors.INSTANCE.parseColorWithAlpha("colButtonLite", 125);
    public boolean pressed;

    @Override
    public void onClick(final View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");

        this.pressed = true;
        widget.invalidate();

        // The Handler uses the calling thread's Looper. After 200 ms the flag clears and the view
        // redraws.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                PressableSpan self = PressableSpan.this;
                View view = widget;

                self.pressed = false;
                view.invalidate();
            }
        }, 200);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");

        // Super is not called, so the usual link color and underline are not applied.
        ds.bgColor = this.pressed ? this.pressedColor : 0;
    }
}

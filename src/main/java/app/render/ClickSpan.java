/*
 * A clickable text span that runs a stored Runnable when its text is tapped.
 */
package app.render;

import kotlin.jvm.internal.Intrinsics;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan extends ClickableSpan {
    public Runnable action;
    public ClickSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Runnable action = this.action;
        // A span built without an action does nothing when clicked.
        if (action == null) return;
        action.run();
    }
}

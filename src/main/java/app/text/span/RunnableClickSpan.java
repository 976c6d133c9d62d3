/*
 * Clickable text span that runs its stored action on each click; a null action makes clicks do
 * nothing, and the public field can be replaced later.
 */
package app.text.span;

import kotlin.jvm.internal.Intrinsics;

import android.text.style.ClickableSpan;
import android.view.View;

public final class RunnableClickSpan extends ClickableSpan {

    public Runnable action;

    public RunnableClickSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        if (action != null) {
            action.run();
        }
    }
}

package app.render;

import a0.r.c.Intrinsics;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan extends ClickableSpan {
    public Runnable action;
    public ClickSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.e(widget, "widget");
        Runnable action = this.action;
        if (action == null) return;
        action.run();
    }
}

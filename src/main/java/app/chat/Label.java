package app.chat;

import a0.r.c.Intrinsics;

public final class Label {
    public final String text;
    public Label(boolean small, String text) {
        Intrinsics.e(text, "text");
        this.text = text;
    }
}

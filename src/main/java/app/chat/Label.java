/*
 * Holds one piece of label text, which the constructor requires to be non-null.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class Label {
    public final String text;
    public Label(boolean small, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }
}

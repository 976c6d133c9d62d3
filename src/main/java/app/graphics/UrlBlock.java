/*
 * A zero-size content block holding a required url and a flag for whether it is external. Its
 * toString gives Object's default.
 */
package app.graphics;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class UrlBlock extends ContentBlock {
    public final boolean external;
    public final String url;

    public UrlBlock(boolean external, String url) {
        super(new Point(0, 0), null);
        Intrinsics.checkNotNullParameter(url, "url");
        this.external = external;
        this.url = url;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

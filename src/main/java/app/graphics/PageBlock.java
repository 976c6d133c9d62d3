/*
 * A content block holding a page url and its XML text, with all three arguments required to be
 * non-null.
 */
package app.graphics;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class PageBlock extends ContentBlock {
    public final String page;
    public final String url;

    public PageBlock(String url, String xmlPage, Point size) {
        // Unlike the other blocks, the size comes from the caller instead of a zero Point.
        super(size, null);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(xmlPage, "xmlPage");
        Intrinsics.checkNotNullParameter(size, "size");

        this.url = url;
        this.page = xmlPage;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

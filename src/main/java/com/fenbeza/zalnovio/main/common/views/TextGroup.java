/*
 * Builds a vertical pair of text views, a header above a content line, from XML attributes. The
 * constructor reads header text, header alpha, both text sizes and the gravity from the styled
 * attributes, and falls back to dimension resources for the two sizes. It then inflates each child
 * from its own layout, applies those values, and adds the header first so it sits on top. Callers
 * reach the two views through the public fields or getters to set the content text later.
 */
package com.fenbeza.zalnovio.main.common.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.graphics.ViewExtensionsKt;
import app.locator.ResourceIds;

import com.gardeza.zalnovio.net.R;

/**
 * @see R.styleable#TextGroup
 */
public final
class TextGroup extends LinearLayout {
    public final TextView header, content;

    public
    TextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        setOrientation(VERTICAL);

        int def_header_size_px = context.getResources().getDimensionPixelSize(
                R.dimen.lobby_tile_title_size);
        int def_content_size_px = context.getResources().getDimensionPixelSize(
                R.dimen.lobby_tile_content_size);

        // The indices read below are positions in R.styleable.TextGroup, not attribute ids, so
        // reordering that array changes which attribute each index reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextGroup);

        // A missing header attribute becomes an empty string, so setText always receives a
        // non-null value.
        String header_text = array.getString(2);
        if (header_text == null) {
            header_text = "";
        }

        float alpha = array.getFloat(1, 1.0F);
        int header_size = array.getDimensionPixelSize(3, def_header_size_px);

        int content_size = array.getDimensionPixelSize(0, def_content_size_px);

        setGravity(array.getInt(4, Gravity.CENTER_HORIZONTAL));

        // Recycled once all five values are read; the array must not be used after this point.
        array.recycle();

        // The cast requires each tile layout to have a TextView root; any other root type throws
        // ClassCastException here.
        header = (TextView) ViewExtensionsKt.inflateChild(this, R.layout.tile_text_header);

        header.setText(header_text);
        header.setAlpha(alpha);
        ViewExtensionsKt.setTextSizePx(this.header, header_size);
        addView(this.header);

        content = (TextView) ViewExtensionsKt.inflateChild(this, R.layout.tile_text_content);
        ViewExtensionsKt.setTextSizePx(this.content, content_size);
        addView(this.content);
    }

    public final TextView getHeader() {
        return header;
    }

    public final TextView getContent() {
        return content;
    }

}

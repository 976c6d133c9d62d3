package com.fenbeza.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose compound drawables may be vector drawables (AppCompat's drawable*Compat
 * attributes); base of the board buttons.
 */
public class VectorDrawableTextView extends AppCompatTextView {

    public VectorDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

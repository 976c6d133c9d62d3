package com.fenbeza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.progress.LoadingDrawable2;

/**
 * The loading spinner that LoadingButton shows in place of its button while a request runs: the
 * spinning LoadingDrawable2, which turns while the view is shown.
 */
public class MopoProgressBar extends ImageView {
    public MopoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new LoadingDrawable2(context));
    }
}

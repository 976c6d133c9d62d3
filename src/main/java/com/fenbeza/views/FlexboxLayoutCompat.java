/*
 * Swaps the flexbox's child layout params for a subclass that carries a wrapContent flag. Inflated
 * children get it from their XML attributes, and params of any other type are converted when a
 * child is added, keeping flex attributes when the source has them, else margins, else just width
 * and height.
 */
package com.fenbeza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A FlexboxLayout whose children carry FlexboxLayoutCompat.LayoutParams, which add a wrapContent
 * flag to the flex attributes.
 */
public class FlexboxLayoutCompat extends FlexboxLayout {

    public FlexboxLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only the subclass counts as valid, so plain FlexboxLayout params from addView go through
        // the conversion below.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Most specific type first: FlexboxLayout params are also MarginLayoutParams, so testing
        // margins first would drop their flex values.
        if (p instanceof FlexboxLayout.LayoutParams) {
            return new LayoutParams((FlexboxLayout.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends FlexboxLayout.LayoutParams {
        /**
         * A MATCH_PARENT child with this flag wraps its content, instead of collapsing, while a
         * wrapping parent measures itself.
         */
        public boolean wrapContent;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(FlexboxLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

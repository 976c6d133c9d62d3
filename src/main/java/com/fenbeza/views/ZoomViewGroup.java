/*
 * Scales a single inflated layout so that it fills this view group's size, either stretched in
 * each axis or scaled evenly and letterboxed. Measurement fixes the first child's natural size,
 * and every child is then measured to that same size. When the group's size changes, a scale is
 * searched for that maps that size onto the group, and it is applied to all children. In
 * landscape, layout centres the children or aligns them to the bottom, with pivots matching that
 * placement. With the evenly scaled centred mode, the leftover bands are painted with edge
 * drawables, and listeners then receive the final scale and the leftover space.
 */
package com.fenbeza.views;

import app.anim.AttrIds;
import app.ui.Observable;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ZoomViewGroup extends ViewGroup {

    /**
     * Parallel to offsets: the drawable at each index is drawn at the offset with the same index,
     * and onSizeChanged always fills both lists together.
     */
    public final List<Drawable> drawables = new ArrayList();

    // True for FIT_CENTER and FIT_END (uniform scale), false for FIT_XY
    public boolean fitContent;

    public final Drawable getDrawableBottom() {
        return this.drawableBottom;
    }

    /**
     * The four edge setters reject null, so the edge fields, set non-null by the constructor, stay
     * usable by onSizeChanged, which calls setBounds on them without a check.
     */
    public final void setDrawableBottom(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        this.drawableBottom = drawable;
    }

    public Drawable drawableBottom;

    public final Drawable getDrawableLeft() {
        return this.drawableLeft;
    }

    public final void setDrawableLeft(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        this.drawableLeft = drawable;
    }

    public Drawable drawableLeft;

    public final Drawable getDrawableRight() {
        return this.drawableRight;
    }

    public final void setDrawableRight(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        this.drawableRight = drawable;
    }

    public Drawable drawableRight;

    public final Drawable getDrawableTop() {
        return this.drawableTop;
    }

    public final void setDrawableTop(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        this.drawableTop = drawable;
    }

    public Drawable drawableTop;

    /**
     * Top-left corner, in this view's coordinates, for each entry of drawables.
     */
    public final List<PointF> offsets = new ArrayList();

    /**
     * Each listener is called with the primary child's scaleX and scaleY, then the pixels left
     * free on the right and at the bottom after scaling.
     */
    public final Observable<Function4<Float, Float, Integer, Integer, Unit>> listeners = new Observable<>(null, 1);

    /**
     * Read from the styled attributes in the constructor; onLayout and onSizeChanged branch on it.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public final Observable<Function4<Float, Float, Integer, Integer, Unit>> getListeners() {
        return this.listeners;
    }

    /**
     * Throws UninitializedPropertyAccessException until onFinishInflate or setPrimaryChild has
     * run, so none of the layout callbacks may run before inflation finishes.
     */
    public final View getPrimaryChild() {
        View view = this.primaryChild;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
            throw null;
        }
        return view;
    }

    public final void setPrimaryChild(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.primaryChild = view;
    }

    public View primaryChild;

    // Draws each filler drawable translated to its offset
    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        List drawableList = this.drawables;
        List offsetList = this.offsets;
        // The pairing works like zip: it stops at the shorter list, so an unmatched drawable or
        // offset is skipped rather than failing.
        Intrinsics.checkNotNullParameter(drawableList, "$this$zip");
        Intrinsics.checkNotNullParameter(offsetList, "other");
        Iterator drawableIterator = drawableList.iterator();
        Iterator offsetIterator = offsetList.iterator();
        // Capacity is the smaller size of the two lists, the most pairs the loop can produce.
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(drawableList, 10), CollectionsKt.collectionSizeOrDefault(offsetList, 10)));
        while (drawableIterator.hasNext() && offsetIterator.hasNext()) {
            Drawable drawable = (Drawable) drawableIterator.next();
            PointF offset = (PointF) offsetIterator.next();
            pairs.add(new Pair(drawable, offset));
        }
        Iterator pairIterator = pairs.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            Drawable element = (Drawable) pair.getFirst();
            PointF pointF = (PointF) pair.getSecond();
            float x = pointF.x;
            float y = pointF.y;
            // Each drawable gets its own save and restore, so translations do not add up across
            // drawables; finally restores the canvas even if a draw call throws.
            int saveCount = canvas.save();
            canvas.translate(x, y);
            try {
                element.draw(canvas);
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The group must be inflated with at least one child, or IllegalStateException is thrown;
        // the first child becomes the reference for measuring and scaling.
        boolean hasChildren = getChildCount() > 0;
        if (!hasChildren) {
            throw new IllegalStateException("Check failed.".toString());
        }
        View child = getChildAt(0);
        Intrinsics.checkNotNullExpressionValue(child, "getChildAt(0)");
        this.primaryChild = child;
    }

    // Children are only laid out in landscape when the box is at least as wide as it is high
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int widthBox = r - l;
        int heightBox = b - t;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In portrait, or in a box taller
        // than wide, no child is laid out in this pass.
        if (getContext().getResources().getConfiguration().orientation == 2 && widthBox >= heightBox) {
            int childWidth = getPrimaryChild().getMeasuredWidth();
            int childHeight = getPrimaryChild().getMeasuredHeight();
            // The child's measured size already equals the box, so every child fills it with no
            // offset or pivot change.
            if (childWidth == widthBox && childHeight == heightBox) {
                int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    Intrinsics.checkExpressionValueIsNotNull(child, "getChildAt(index)");
                    child.layout(0, 0, widthBox, heightBox);
                }
            } else {
                // Example: in a 1920x1080 box with a 1600x900 child, horizontalSpace 320 gives
                // left 160 and right 1760, and verticalSpace 180 gives top 90 and bottom 990. The
                // pivots become 800 and 450, so scaling about the centre keeps the content
                // centred.
                int horizontalSpace = widthBox - childWidth;
                int verticalSpace = heightBox - childHeight;
                int left;
                int right = childWidth;
                if (horizontalSpace == 0) {
                    left = 0;
                } else {
                    left = horizontalSpace / 2;
                    right = left + childWidth;
                    // A centre pivot makes setScaleX grow or shrink the child equally on both
                    // sides.
                    getPrimaryChild().setPivotX((float) Math.floor(childWidth / 2.0f));
                }
                int top = verticalSpace;
                int bottom = heightBox;
                if (verticalSpace == 0) {
                    top = 0;
                    bottom = childHeight;
                } else if (this.scaleType == ImageView.ScaleType.FIT_END) {
                    getPrimaryChild().setPivotY((float) childHeight);
                } else {
                    top = verticalSpace / 2;
                    bottom = top + childHeight;
                    getPrimaryChild().setPivotY((float) Math.floor(childHeight / 2.0f));
                }
                int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    Intrinsics.checkExpressionValueIsNotNull(child, "getChildAt(index)");
                    child.layout(left, top, right, bottom);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group always reports the spec sizes as its own size, whatever the spec mode, and
        // sizes its children only from the primary child.
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        View view = this.primaryChild;
        if (view != null) {
            // The primary child is measured freely only while its measured width is still 0, so
            // its natural size is fixed on the first pass and reused afterwards.
            if (view.getMeasuredWidth() == 0) {
                // AT_MOST 3000 lets the child take its wrap size up to that cap in each axis.
                int measureSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);
                View view2 = this.primaryChild;
                if (view2 != null) {
                    // A width of -1 is MATCH_PARENT, so the child gets the group's exact width
                    // instead of the 3000 cap.
                    if (view2.getLayoutParams().width == -1) {
                        int wSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
                        View view3 = this.primaryChild;
                        if (view3 != null) {
                            measureChild(view3, wSpec, measureSpec);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
                            throw null;
                        }
                    } else {
                        View view4 = this.primaryChild;
                        if (view4 != null) {
                            measureChild(view4, measureSpec, measureSpec);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
                    throw null;
                }
            }
            View view5 = this.primaryChild;
            if (view5 != null) {
                int wSpec2 = MeasureSpec.makeMeasureSpec(view5.getMeasuredWidth(), MeasureSpec.EXACTLY);
                View view6 = this.primaryChild;
                if (view6 != null) {
                    // Every child is forced to exactly the primary child's size, so all children
                    // share one frame that onSizeChanged scales as a unit.
                    measureChildren(wSpec2, MeasureSpec.makeMeasureSpec(view6.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    setMeasuredDimension(specWidthSize, specHeightSize);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("primaryChild");
            throw null;
        }
    }

    // Scales the children once, while they are still unscaled, and notifies the listeners
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scaling runs only while the primary child is still at scale 1, so later size changes
        // keep the first scale and do not notify listeners again.
        float scaleX = getPrimaryChild().getScaleX();
        float scaleY = getPrimaryChild().getScaleY();
        if (scaleX == 1.0f && scaleY == 1.0f) {
            int wChild = getPrimaryChild().getMeasuredWidth();
            int hChild = getPrimaryChild().getMeasuredHeight();
            boolean measured = wChild > 0 && hChild > 0;
            if (!measured) {
                // A zero measured width or height would make the scale search divide by zero, so
                // it is rejected with IllegalArgumentException.
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            float scaleWidth = 1.0f;
            // In edit mode the search is skipped and the scale stays 1.
            if (!isInEditMode()) {
                // Refine the scale until the scaled width truncates exactly to w
                float percentWidth = (((float) w) * 100.0f) / ((float) wChild) / 100.0f;
                float widthStep = 0.0015f;
                while (true) {
                    int scaled = (int) (((float) wChild) * percentWidth);
                    if (scaled == w) {
                        break;
                    } else if (scaled < w) {
                        // Example: with wChild 1000 and w 333, suppose the start value gives
                        // 332.99, which truncates to 332. Adding 0.0015 gives 334, which is too
                        // big, so the value goes back and the step becomes 0.00015. The next
                        // addition gives 333.14, which truncates to 333 and ends the loop.
                        percentWidth += widthStep;
                    } else {
                        percentWidth -= widthStep;
                        // Each overshoot cuts the step by ten, so the search narrows towards a
                        // value whose product truncates to w.
                        widthStep /= 10.0f;
                    }
                }
                scaleWidth = percentWidth;
            }

            float scaleHeight = 1.0f;
            if (!isInEditMode()) {
                // Refine the scale until the scaled height truncates exactly to h
                float percentHeight = (((float) h) * 100.0f) / ((float) hChild) / 100.0f;
                float heightStep = 0.0015f;
                while (true) {
                    int scaled = (int) (((float) hChild) * percentHeight);
                    if (scaled == h) {
                        break;
                    } else if (scaled < h) {
                        percentHeight += heightStep;
                    } else {
                        percentHeight -= heightStep;
                        heightStep /= 10.0f;
                    }
                }
                scaleHeight = percentHeight;
            }
            // Uniform modes use the smaller factor, so the content fits inside w by h and one axis
            // may leave free space.
            if (this.fitContent) {
                float minScale = Math.min(scaleWidth, scaleHeight);
                int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    Intrinsics.checkExpressionValueIsNotNull(child, "getChildAt(index)");
                    child.setScaleX(minScale);
                    child.setScaleY(minScale);
                }

                // Both lists are rebuilt on every scaling pass, so FIT_END and an exact fit end up
                // with no filler drawables.
                this.offsets.clear();
                this.drawables.clear();
                if (this.scaleType == ImageView.ScaleType.FIT_CENTER) {
                    int scaledWidth = (int) (getPrimaryChild().getMeasuredWidth() * minScale);
                    int scaledHeight = (int) (getPrimaryChild().getMeasuredHeight() * minScale);
                    if (scaledWidth != w || scaledHeight != h) {
                        // Cover the space left around the scaled content with the edge drawables
                        setWillNotDraw(false);
                        int horizontalSpace = w - scaledWidth;
                        int verticalSpace = h - scaledHeight;
                        if (horizontalSpace > 0) {
                            // Each side band is ceil(space / 2) wide and full height. Example: w
                            // 1080 with scaled width 999 leaves 81, so each band is 41 wide, and
                            // the right band starts at x 1039, which covers the odd pixel.
                            int drawableLRwidth = (int) ((float) Math.ceil(horizontalSpace / 2.0f));
                            Drawable drawable = getDrawableLeft();
                            drawable.setBounds(0, 0, drawableLRwidth, h);
                            this.offsets.add(new PointF());
                            this.drawables.add(drawable);
                            Drawable drawable2 = getDrawableRight();
                            drawable2.setBounds(0, 0, drawableLRwidth, h);
                            this.offsets.add(new PointF((float) (w - drawableLRwidth), 0.0f));
                            this.drawables.add(drawable2);
                        } else {
                            // Without horizontal slack the gap is vertical: top and bottom bands
                            // of ceil(space / 2) height span the full width, with the bottom band
                            // at y h - drawableTBheight.
                            int drawableTBheight = (int) ((float) Math.ceil(verticalSpace / 2.0f));
                            Drawable drawable3 = getDrawableTop();
                            drawable3.setBounds(0, 0, w, drawableTBheight);
                            this.offsets.add(new PointF());
                            this.drawables.add(drawable3);
                            Drawable drawable4 = getDrawableBottom();
                            drawable4.setBounds(0, 0, w, drawableTBheight);
                            this.offsets.add(new PointF(0.0f, (float) (h - drawableTBheight)));
                            this.drawables.add(drawable4);
                        }
                    }
                }
            } else {
                // FIT_XY stretches each axis on its own, so the content fills w by h exactly and
                // no filler is needed.
                int childCount = getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child2 = getChildAt(index);
                    Intrinsics.checkExpressionValueIsNotNull(child2, "getChildAt(index)");
                    child2.setScaleX(scaleWidth);
                    child2.setScaleY(scaleHeight);
                }
            }
            // Leftover space from the scale actually applied, truncated to int. Example: w 1080,
            // wChild 1000 and scale 0.9 give 1080 - 900 = 180.
            int offsetRight = (int) (((float) w) - (getPrimaryChild().getScaleX() * ((float) wChild)));
            int offsetBottom = (int) (((float) h) - (getPrimaryChild().getScaleY() * ((float) hChild)));
            // ScaleListener is handed to listeners.dispatch; its invoke calls one listener with
            // the current scales and these two offsets.
            this.listeners.dispatch(new ScaleListener(offsetRight, offsetBottom));
        }
    }

    // Passes the current scale and the remaining right/bottom space to a listener
    private final class ScaleListener extends Lambda<Unit>
            implements Function1<Function4<? super Float, ? super Float, ? super Integer, ? super Integer, ? extends Unit>, Unit> {
        /**
         * Captured when scaling finishes; the scales themselves are read from the primary child
         * when invoke runs.
         */
        private final int offsetRight;
        private final int offsetBottom;

        ScaleListener(int offsetRight, int offsetBottom) {
            super(1);
            this.offsetRight = offsetRight;
            this.offsetBottom = offsetBottom;
        }

        @Override
        public Unit invoke(Function4<? super Float, ? super Float, ? super Integer, ? super Integer, ? extends Unit> it) {
            Intrinsics.checkNotNullParameter(it, "$receiver");
            // Scale values are read from the primary child when invoke runs, so they reflect any
            // change made after dispatch started.
            it.invoke(getPrimaryChild().getScaleX(), getPrimaryChild().getScaleY(), offsetRight, offsetBottom);
            return Unit.INSTANCE;
        }
    }

    public ZoomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        boolean z = true;
        // Index 0 of the typed array holds the scale type as an ImageView.ScaleType ordinal,
        // defaulting to FIT_CENTER's; indexes 1 to 4 hold the top, bottom, left and right
        // drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.VIEW_ATTRS);
        this.scaleType = ImageView.ScaleType.values()[typedArray.getInt(0, this.scaleType.ordinal())];
        ImageView.ScaleType scaleType2 = this.scaleType;
        // Only FIT_CENTER, FIT_END and FIT_XY are accepted. Any other scale type throws
        // IllegalArgumentException carrying the raw attribute value; the first two make fitContent
        // true.
        if (scaleType2 != ImageView.ScaleType.FIT_CENTER && scaleType2 != ImageView.ScaleType.FIT_END) {
            if (scaleType2 == ImageView.ScaleType.FIT_XY) {
                z = false;
            } else {
                throw new IllegalArgumentException(String.valueOf(typedArray.getInt(0, this.scaleType.ordinal())));
            }
        }
        this.fitContent = z;
        TypedArray a = typedArray;
        Drawable drawable = a.getDrawable(3);
        if (drawable == null) {
            // A missing edge drawable becomes a transparent ColorDrawable, so the bands still draw
            // but show nothing.
            drawable = new ColorDrawable(0);
        }
        this.drawableLeft = drawable;
        Drawable drawable2 = a.getDrawable(1);
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        this.drawableTop = drawable2;
        Drawable drawable3 = a.getDrawable(4);
        if (drawable3 == null) {
            drawable3 = new ColorDrawable(0);
        }
        this.drawableRight = drawable3;
        Drawable drawable4 = a.getDrawable(2);
        if (drawable4 == null) {
            drawable4 = new ColorDrawable(0);
        }
        this.drawableBottom = drawable4;
        // The typed array is recycled only after all five attributes are read.
        a.recycle();
        // With clipping off, children scaled beyond their layout bounds stay visible instead of
        // being cut at their edges.
        setClipChildren(false);
    }
}

/*
 * Stacks finished checkers edge-on along the top or bottom of the content, each shifted by a fixed
 * checker height from the one before. layoutChecker sets a checker to the EDGE frame, applies a
 * left margin and a vertical margin from getStackOffset chosen by the content gravity, then
 * requests layout. getChildDrawingOrder reverses drawing for bottom gravity.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.game.animation.CheckerStackView;
import app.graphics.ViewExtensionsKt;

public class DoneCheckerStack extends CheckerStackView {
    public final int checkerHeight;
    public final int marginBottom;
    public final int marginLeft;
    public final int marginTop;

    public DoneCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        ContextUtilsKt.dimensionResources(resources);
        this.marginTop = resources.getDimensionPixelSize(R.dimen.board_done_checker_margin_top);
        Resources resources2 = getResources();
        ContextUtilsKt.dimensionResources(resources2);
        this.marginBottom = resources2.getDimensionPixelSize(R.dimen.board_done_checker_margin_bottom);
        Resources resources3 = getResources();
        ContextUtilsKt.dimensionResources(resources3);
        this.checkerHeight = resources3.getDimensionPixelSize(R.dimen.board_done_checker_height);
        Resources resources4 = getResources();
        ContextUtilsKt.dimensionResources(resources4);
        this.marginLeft = resources4.getDimensionPixelSize(R.dimen.board_done_checker_margin_left);
    }

    @Override // app.game.animation.CheckerStackView
    public int getStackOffset(int count, int index) {
        // 80 is Gravity.BOTTOM, and count is unused; the first checker starts at minus the
        // relevant margin and each next one adds checkerHeight, so marginTop 6 and checkerHeight 4
        // put index 3 at -6 + 12 = 6.
        return ((getContentGravity() == 80 ? -this.marginBottom : -this.marginTop) + (this.checkerHeight * index));
    }

    @Override // app.game.animation.CheckerStackView
    public void layoutChecker(CheckerView checker, int index, boolean reverseState) {
        // reverseState is passed as isOut, so true selects side 0 of the checker sheet.
        checker.setChecker(reverseState, CheckerView.CheckerPosition.EDGE);
        ViewExtensionsKt.getMarginLayoutParams(checker).leftMargin = this.marginLeft;
        int offset = getStackOffset(getChildCount(), index);
        int contentGravity = getContentGravity();
        // 48 is Gravity.TOP, which sets topMargin; bottom gravity sets bottomMargin, and any other
        // gravity leaves the vertical margins as they were.
        if (contentGravity != 48) {
            if (contentGravity == 80) {
                ViewExtensionsKt.getMarginLayoutParams(checker).bottomMargin = offset;
            }
        } else {
            ViewExtensionsKt.getMarginLayoutParams(checker).topMargin = offset;
        }
        // Margins changed on the layout params take effect only after a new layout pass.
        checker.requestLayout();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int drawingIndex) {
        // With bottom gravity the last child is drawn first, so lower-indexed checkers end up on
        // top.
        return getContentGravity() == 80 ? (childCount - 1) - drawingIndex : drawingIndex;
    }

    @Override // app.game.animation.CheckerStackView
    public int getContentHorizontalGravity() {
        // 3 is Gravity.LEFT, matching the left margin applied to each checker.
        return 3;
    }
}

/*
 * A banner carousel on a ViewSwitcher: while visible it moves to the next child every 8 seconds
 * and on each tap, and when hidden or detached its timer is stopped. Children are created from the
 * banners ids the first time it becomes visible with no children.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import app.graphics.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BannerView extends ViewSwitcher {
    public int[] banners;
    public final Runnable rotateRunnable;

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // setVisibility(GONE) below runs the override before rotateRunnable is assigned; with
        // visibility GONE and no children, neither branch there uses the runnable.
        this.banners = new int[0];
        setVisibility(8);
        setAnimateFirstView(false);
        setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                // A tap advances at once and restarts the 8-second wait, so the next automatic
                // change comes a full interval after the tap.
                if (getChildCount() > 1) {
                    showNext();
                    removeCallbacks(BannerView.this.rotateRunnable);
                    postDelayed(BannerView.this.rotateRunnable, 8000L);
                }
            }
        });
        this.rotateRunnable = new Runnable() {
            public void run() {
                showNext();
                // With one child or none, the loop stops rescheduling.
                if (getChildCount() > 1) {
                    postDelayed(this, 8000L);
                }
            }
        };
    }

    public final int[] getBanners() {
        return this.banners;
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rotateRunnable);
    }

    public final void setBanners(int[] banners) {
        Intrinsics.checkNotNullParameter(banners, "<set-?>");
        this.banners = banners;
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getVisibility() == 0) {
            boolean hasBanners = true;
            if (getChildCount() == 0) {
                // Children are added only when there are none, so setBanners after the first
                // display has no effect on what is shown.
                if (!(!(banners.length == 0))) {
                    hasBanners = false;
                }
                if (hasBanners) {
                    for (int view : banners) {
                        ViewExtensionsKt.addChild(this, view);
                    }
                }
            }

            removeCallbacks(rotateRunnable);
            reset();
            showNext();
            if (getChildCount() > 1) {
                postDelayed(rotateRunnable, 8000L);
            }
        }
        if (getVisibility() == 8 && getChildCount() > 0) {
            removeCallbacks(rotateRunnable);
        }
    }
}

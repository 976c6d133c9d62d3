/*
 * Shows one rank icon cut from a shared strip image, or nothing. A constant state chooses the
 * strip and its column offsets from the system display height, and every StatusDrawable built from
 * that state shares its icon. setRank builds a new clip over the chosen column and gives it the
 * current bounds, so the rank can change at any time. Drawing and bounds changes go to that clip.
 */
package app.image.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.progress.BaseDrawable;
import app.progress.ScaledClipDrawable;
import app.graphics.ViewExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatusDrawable extends BaseDrawable {
    public ScaledClipDrawable statusDrawable;
    /**
     * -1 means no rank is shown. Ranks 0 to 3 each select the column between two consecutive
     * offsets.
     */
    public int rankIndex;

    public final StatusDrawableState state;

    @Override
    public int getIntrinsicHeight() {
        return statusDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return statusDrawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        statusDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        statusDrawable.draw(canvas);
    }

    public StatusDrawable(Context context) {
        super();
        StatusDrawableState state = new StatusDrawableState(context);
        this.state = state;
        // Starts blank; callers choose a rank with setRank.
        setRank(-1);
    }

    public StatusDrawable(StatusDrawableState state) {
        super();
        this.state = state;
        setRank(-1);
    }

    public StatusDrawable(StatusDrawableState state, DefaultConstructorMarker marker) {
        super();
        this.state = state;
        setRank(-1);
    }

    // Rank 4 and negative ranks show nothing.
    public final void setRank(int rank) {
        rankIndex = rank == 4 ? -1 : rank;
        Rect rect = new Rect();
        // For example, with large offsets rank 2 clips x 51 to 77 over the icon's full height. For
        // -1 the rect stays empty.
        if (rankIndex >= 0) {
            rect.left = state.offsets[rankIndex];
            rect.right = state.offsets[rankIndex + 1];
            rect.bottom = state.icon.getIntrinsicHeight();
        }
        this.statusDrawable = new ScaledClipDrawable(state.icon, rect);
        // Applies this drawable's bounds to the new clip, so a rank change after layout keeps the
        // size.
        this.statusDrawable.setBounds(this.getBounds());
    }

    @Override
    public Drawable mutate() {
        // The copy shares state and keeps the rank, whereas newDrawable on the state starts at -1.
        StatusDrawable copy = new StatusDrawable(this.state);
        copy.setRank(rankIndex);
        return copy;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    public static final class StatusDrawableState extends ConstantState {
        /**
         * Five offsets bound four columns, one for each rank from 0 to 3, in the strip's pixel
         * coordinates.
         */
        public static final int[] OFFSETS_SMALL = new int[]{0, 15, 30, 45, 60};
        public static final int[] OFFSETS_LARGE = new int[]{0, 27, 51, 77, 102};

        public final Drawable icon;
        public final int[] offsets;

        @Override
        public int getChangingConfigurations() {
            return 0x000;
        }

        @Override
        public Drawable newDrawable() {
            return new StatusDrawable(this, null);
        }

        public StatusDrawableState(Context context) {
            int iconResourceId;
            Resources system = Resources.getSystem();
            Resources res = system;
            DisplayMetrics metrix = res.getDisplayMetrics();
            // The height comes from Resources.getSystem(). Above 320 pixels it selects the normal
            // strip here and OFFSETS_LARGE below, otherwise the small pair, so the strip and its
            // offsets always match.
            if (metrix.heightPixels > 320) {
                iconResourceId = R.drawable.im_player_ranks_normal;
            } else {
                iconResourceId = R.drawable.im_player_ranks_small;
            }
            ContextUtilsKt.prepare(context);
            icon = ViewExtensionsKt.getDrawableCompat(context, iconResourceId);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

            offsets = metrix.heightPixels > 320 ? OFFSETS_LARGE : OFFSETS_SMALL;
        }
    }
}

/*
 * Layers a game mode icon under a border for the sidebar. The icon is chosen by the ordinal of
 * mode.type, 0 for short and 1 for long. The border is chosen by whether mode is a CashGameMode or
 * a MatchMode, and any other value throws NoWhenBranchMatchedException during construction. Both
 * drawables are mutated so that bounds and state changes stay off instances shared through the
 * resources. draw paints the icon and then the border over it, and onBoundsChange gives the border
 * the full bounds and the icon those bounds shrunk by inset.
 */
package app.game.sidebar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.CashGameMode;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.MatchMode;
import app.graphics.ViewExtensionsKt;
import app.progress.BaseDrawable;
import app.util.ResourceUtils;

import com.gardeza.zalnovio.net.R;

import androidx.core.graphics.drawable.DrawableCompat;

public class GameModeDrawable extends BaseDrawable {

    public final Context context;
    public final GameMode mode;
    public final Drawable borderDrawable;
    public final Drawable modeDrawable;

    /**
     * Pixel size from a dimension resource, applied to each side of the icon.
     */
    public final int inset;

    public GameModeDrawable(Context context, GameMode mode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.context = context;
        this.mode = mode;
        // CALCULATE VISIBLE INSET
        this.inset = ResourceUtils.getDimensionPixelSize(context, "context.resources", R.dimen.sidebar_game_mode_drawable_inset);

        Drawable modeDrawable;
        switch (mode.type.ordinal()) {
            case 0: {
                ContextUtilsKt.getDrawables(context);
                modeDrawable = ViewExtensionsKt.getDrawable(context, R.drawable.game_mode_short).mutate();
                Intrinsics.checkNotNullExpressionValue(modeDrawable, "context.drawables.get<Dr\u2026game_mode_short).mutate()");
                break;
            }
            case 1: {
                ContextUtilsKt.getDrawables(context);
                modeDrawable = ViewExtensionsKt.getDrawable(context, R.drawable.game_mode_long).mutate();
                Intrinsics.checkNotNullExpressionValue(modeDrawable, "context.drawables.get<Dr\u2026.game_mode_long).mutate()");
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.modeDrawable = modeDrawable;
        // Runs last because createBorderDrawable reads context and mode, which must already be
        // assigned.
        this.borderDrawable = this.createBorderDrawable();
    }

    public final Drawable createBorderDrawable() {
        Drawable drawable;
        GameMode gameMode = mode;
        if (gameMode instanceof CashGameMode) {
            ContextUtilsKt.getDrawables(context);
            drawable = ViewExtensionsKt.getDrawable(context, R.drawable.game_mode_boarder_cash);
        } else {
            if (!(gameMode instanceof MatchMode)) {
                throw new NoWhenBranchMatchedException();
            }

            ContextUtilsKt.getDrawables(context);
            drawable = ViewExtensionsKt.getDrawable(context, R.drawable.game_mode_boarder_match);
        }

        drawable = drawable.mutate();
        // Wrapped with DrawableCompat so tinting calls work across platform versions.
        Drawable wrap = DrawableCompat.wrap(drawable);
        Intrinsics.checkNotNullExpressionValue(wrap, "DrawableCompat.wrap(drawable.mutate())");
        return wrap;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.modeDrawable.draw(canvas);
        this.borderDrawable.draw(canvas);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect insetBounds = new Rect(bounds);
        // For bounds 0,0,100,100 and inset 8 the icon gets 8,8,92,92, while the border keeps the
        // full box.
        insetBounds.inset(this.inset, this.inset);
        // A null bounds gives the border an empty Rect.
        borderDrawable.setBounds(bounds != null ? bounds : new Rect());
        this.modeDrawable.setBounds(insetBounds);
    }
}

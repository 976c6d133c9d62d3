/*
 * Game-mode sidebar icon that can show a turn countdown. While the state is IDLE it draws like its
 * base class. Otherwise it draws a background, the mode or double icon, and a tinted border
 * clipped to hide a wedge that grows with elapsed time. start() records the time window and posts
 * TimerTicker on the scheduler's handler. Each tick rebuilds arcPath, notifies the callbacks with
 * the remaining time, invalidates, and reposts itself until endTime passes.
 */
package app.sidebar.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.gardeza.zalnovio.net.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.GameMode;
import app.core2.FrameScheduler;
import app.game.sidebar.GameModeDrawable;
import app.graphics.ViewExtensionsKt;
import app.platform.android.di.AppComponents;
import app.ui.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TurnTimerDrawable extends GameModeDrawable {
    /**
     * Listeners that receive endTime minus the current time on every tick, through
     * RemainingTimeAction.
     */
    public final Observable<Function1<Long, Unit>> callbacks;
    public final Drawable bgDrawable;
    public final RectF arcBounds;
    public final Path arcPath;
    /**
     * Starts at -1, so the first start() always forces the background and border to full opacity.
     */
    public int alpha;
    public TimerState state;
    public long startTime;
    public long endTime;

    public final Drawable doubleDrawable;
    public final FrameScheduler scheduler;
    public final int turnColor;
    public final int timebankColor;
    public final Context context2;

    public enum TimerState {
        IDLE, TURN, TURN_DOUBLE, TIMEBANK
    }

    public TurnTimerDrawable(Context context, GameMode mode) {
        super(context, mode);

        context2 = context;
        callbacks = new Observable<>(null, 1);
        ContextUtilsKt.ensureColors(context);
        turnColor = ContextCompat.getColor(context, R.color.sidebar_game_turn_accent);
        ContextUtilsKt.ensureColors(context);
        timebankColor = ContextCompat.getColor(context, R.color.sidebar_game_timebank_accent);
        ContextUtilsKt.ensureDrawables(context);
        doubleDrawable = ViewExtensionsKt.getDrawable(context, R.drawable.game_double);
        Drawable border = createBorderDrawable();
        ContextUtilsKt.ensureColors(context);
        DrawableCompat.setTint(border, ContextCompat.getColor(context, R.color.sidebar_game_bg));
        bgDrawable = border;
        scheduler = AppComponents.getComponent(context).getScheduler();
        arcBounds = new RectF();
        arcPath = new Path();
        alpha = -1;
        state = TimerState.IDLE;
    }

    /**
     * Only an actual change of state retints the border. IDLE clears the tint, both turn states
     * use turnColor, and TIMEBANK uses timebankColor.
     */
    public final void setState(TimerState timerState) {
        if (state != timerState) {
            state = timerState;
            switch (state) {
                case IDLE:
                    DrawableCompat.setTintList(borderDrawable, null);
                    break;
                case TURN:
                case TURN_DOUBLE:
                    DrawableCompat.setTint(borderDrawable, turnColor);
                    break;
                case TIMEBANK:
                    DrawableCompat.setTint(borderDrawable, timebankColor);
                    break;
            }
        }
    }

    /**
     * Cancels any ticker already posted before posting a new one, so only one tick chain runs.
     * Nothing is posted once the scheduler is cancelled.
     */
    public final void start(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // In a timer state, setAlpha leaves these two drawables alone, so they are reset to opaque
        // here whenever an alpha below 255 has been set.
        if (alpha < 255) {
            bgDrawable.setAlpha(255);
            borderDrawable.setAlpha(255);
        }
        scheduler.handler.removeCallbacks(ticker);
        if (!scheduler.cancelled)
            scheduler.handler.post(ticker);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");

        // Layer order for the non-IDLE case: background, then the icon, then the border with
        // arcPath cut out of it.
        if (state == TimerState.IDLE)
            super.draw(canvas);
        else {
            bgDrawable.draw(canvas);
            if (state == TimerState.TURN_DOUBLE)
                doubleDrawable.draw(canvas);
            else
                modeDrawable.draw(canvas);

            int saveCount = canvas.save();
            try {
                // clipOutPath only exists from API 26. Older versions get the same effect by using
                // clipPath with DIFFERENCE. If clipping throws, the error is printed and the
                // border is drawn without the cut.
                if (Build.VERSION.SDK_INT >= 26)
                    canvas.clipOutPath(arcPath);
                else
                    canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }

            borderDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * arcBounds follows the new bounds, and a null argument keeps the old ones. The double icon
     * and background then copy the bounds of modeDrawable and borderDrawable, read after the super
     * call.
     */
    @Override
    public void onBoundsChange(@Nullable Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds != null) {
            RectF rectF = new RectF(bounds);
            arcBounds.set(rectF);
        }

        doubleDrawable.setBounds(modeDrawable.getBounds());
        bgDrawable.setBounds(borderDrawable.getBounds());
    }

    /**
     * The background and border only follow alpha while IDLE. In a timer state they keep the
     * opacity that start() set.
     */
    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        modeDrawable.setAlpha(alpha);
        doubleDrawable.setAlpha(alpha);
        if (state == TimerState.IDLE) {
            bgDrawable.setAlpha(alpha);
            borderDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    // Redraws the elapsed-time arc and reschedules itself until the end time is reached.
    public final class TimerTicker implements Runnable {
        @Override
        public void run() {
            TurnTimerDrawable receiver = TurnTimerDrawable.this;

            boolean enabled = false;
            // Ticking stops on the first run at or after endTime. That run neither updates arcPath
            // nor posts again.
            long now = System.currentTimeMillis();
            if (now < endTime) {
                enabled = true;

                callbacks.dispatch(new RemainingTimeAction(receiver, now));

                Path arc = arcPath;
                // Elapsed fraction of the window expressed as degrees. With start 0, end 8000 and
                // now 3000 this gives 135, so steps is 3 and dangle is 0. With now 500 it gives
                // 22.5, so steps is 0 and the partial segment is scaled by 0.5.
                float angle = 360f * (now - startTime) / (endTime - startTime);
                int steps = (int) (angle / 45 + 0.0);
                float dangle = angle % 45;

                // The path starts at the top centre. Each whole 45-degree step adds the relative
                // offset alternatingOffset returns for that step index, and a partial step scales
                // the half-width and half-height by dangle / 45.
                arc.reset();
                arc.moveTo(arcBounds.centerX(), arcBounds.top);
                float dx = arcBounds.width() / 2;
                float dy = arcBounds.height() / 2;

                for (int i = 0; i < steps; i++) {
                    PointF delta = ViewExtensionsKt.alternatingOffset(dx, dy, i);
                    arc.rLineTo(delta.x, delta.y);
                }

                if (dangle != 0) {
                    PointF delta = ViewExtensionsKt.alternatingOffset(dx * dangle / 45, dy * dangle / 45, steps);
                    arc.rLineTo(delta.x, delta.y);
                }

                // Joining back to the centre closes the shape into a wedge, which draw() then
                // clips out of the border.
                arc.lineTo(arcBounds.centerX(), arcBounds.centerY());
                arc.close();

                receiver.invalidateSelf();
            }

            // The ticker reposts itself with no delay, so it runs again as soon as the handler
            // gets to it.
            if (enabled) {
                if (!scheduler.cancelled)
                    scheduler.handler.post(this);
            }
        }
    }

    /**
     * A single instance, so that start() can remove it from the handler queue by identity.
     */
    public final TimerTicker ticker = new TimerTicker();
}

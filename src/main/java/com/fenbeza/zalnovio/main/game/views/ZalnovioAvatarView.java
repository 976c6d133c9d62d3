/*
 * Draws a player avatar with a ring and, while a turn timer runs, a shaded disc, a coloured
 * countdown arc and the time left as text. Avatar image ids are loaded once into the static
 * BOARD_AVATARS, and image bounds once into BoardDrawable.bounds; every instance shares both.
 * startTimer sets totalTime and runs a linear ValueAnimator whose listeners receive the view and
 * timing values. setTimerValue turns milliseconds into the label and triggers the redraw that
 * onDraw renders. resetTimer cancels the animator and clears this state, including on detach.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.fenbeza.coreapp.views.AvatarView;
import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.game.animation.AvatarTimebankAnimatorListener;
import app.game.animation.AvatarTimebankUpdateListener;
import app.game.animation.BooleanInvoker;
import app.client.game.ui.board.draw.BoardDrawable;
import app.graphics.ViewExtensionsKt;
import app.progress.TextDrawable;
import app.ranks.IntPair;
import app.ui.Observable;


public final
class ZalnovioAvatarView extends AvatarView {

    public static final Companion Companion = new Companion(null);

    /**
     * Resource ids of the avatar images, filled by the first view constructed and reused by all
     * later ones; getAvatarResId indexes into it.
     */
    public static Integer[] BOARD_AVATARS;

    public final BoardDrawable avatarDrawable;

    public final Drawable ringDrawable;

    public final TextDrawable textDrawable;

    public ValueAnimator animator;

    /**
     * Pixel gap that is added to the arc stroke width and subtracted from the arc inset so the arc
     * sits over the ring.
     */
    public final int ringInset;

    public final float textSize, minuteTextSize;

    public final int turnColor, timebankColor;

    public final Paint shadowPaint, strokePaint;

    public final RectF arcBounds, circleBounds;

    /**
     * totalTime is the full countdown length in ms and the arc's denominator. timerValue is the
     * remaining time in ms: -1 before any timer and 0 after a reset, and only positive values draw
     * the timer.
     */
    public long totalTime, timerValue;

    /**
     * When false, onDraw still draws the shaded disc and the text but skips the arc.
     */
    public boolean showArc;

    public final Observable<Function1<Boolean, Unit>> timebankListeners;

    public final Observable<Function1<Boolean, Unit>> getTimebankListeners() {
        return this.timebankListeners;
    }


    public
    ZalnovioAvatarView(final Context context, AttributeSet attrs) {

        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        this.avatarDrawable = new BoardDrawable(context);

        ContextUtilsKt.drawableContext(context);
        this.ringDrawable = ViewExtensionsKt.getDrawable(context, R.drawable.board_standard_ring);

        TextDrawable text = new TextDrawable(null, 1);
        text.textPaint.setShadowLayer(1f, 0f, 2f, Color.BLACK);
        this.textDrawable = text;

        final Resources res = this.getResources();

        Intrinsics.checkNotNullExpressionValue(res, "resources");
        ContextUtilsKt.resourcesContext(res);

        this.ringInset = res.getDimensionPixelSize(R.dimen.board_avatar_ring_inset);
        this.textSize = getResources().getDimensionPixelSize(R.dimen.board_x2_textSize);
        this.minuteTextSize = getResources().getDimensionPixelSize(R.dimen.board_avatar_minute_text_size);

        ContextUtilsKt.colorContext(context);
        int turn_color_ind = R.color.sidebar_game_turn_accent;
        this.turnColor = ContextCompat.getColor(context, turn_color_ind);

        ContextUtilsKt.colorContext(context);
        int timebank_color_ind = R.color.sidebar_game_timebank_accent;
        this.timebankColor = ContextCompat.getColor(context, timebank_color_ind);

        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(Color.BLACK);
        shadow.setAlpha(150);
        this.shadowPaint = shadow;

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.strokePaint.setStyle(Paint.Style.STROKE);

        this.arcBounds = new RectF();
        this.circleBounds = new RectF();

        this.timerValue = -1;
        this.showArc = true;

        this.timebankListeners = new Observable<>(null, 1);

        Resources avatarRes = getResources();
        Intrinsics.checkNotNullExpressionValue(avatarRes, "resources");

        if (ZalnovioAvatarView.BOARD_AVATARS == null) {
            ContextUtilsKt.resourcesContext(avatarRes);

            // boards with a large avatar use the larger image set
            int arrayRes = avatarRes.getDimensionPixelSize(R.dimen.board_avatar_real_diameter) > 80
                    ? R.array.avatars_large
                    : R.array.avatars_normal;

            // Copied into a plain array and recycled at once; any entry that is not a resource
            // becomes 0.
            TypedArray array = avatarRes.obtainTypedArray(arrayRes);
            int length = array.length();
            Integer[] avatars = new Integer[length];
            for (int i = 0; i < length; i++) {
                avatars[i] = array.getResourceId(i, 0);
            }
            array.recycle();
            ZalnovioAvatarView.BOARD_AVATARS = avatars;
        }

        this.ringDrawable.setCallback(this);
        this.textDrawable.setCallback(this);

        // setTimerValue later switches between this size and minuteTextSize.
        this.textDrawable.withTextSize(context.getResources().getDimensionPixelSize(
                R.dimen.board_x2_textSize));

        Paint.Align align = Paint.Align.CENTER;

        this.textDrawable.align = align;

        this.textDrawable.invalidateSelf();
        this.textDrawable.textPaint.setFakeBoldText(true);

        Resources resources = getResources();

        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        ContextUtilsKt.resourcesContext(resources);
        int size = resources.getDimensionPixelSize(R.dimen.board_avatar_diameter);
        Resources res1 = getResources();

        Intrinsics.checkNotNullExpressionValue(res1, "resources");
        ContextUtilsKt.resourcesContext(res1);
        int strokeSize = res1.getDimensionPixelSize(R.dimen.board_avatar_stroke);
        setMetrics(new IntPair(size, strokeSize));

        Integer[] avatars = ZalnovioAvatarView.BOARD_AVATARS;
        if (avatars == null) {
            Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
            throw null;
        }
        int avatar1 = avatars[0];
        Resources resources1 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources1, "resources");
        ContextUtilsKt.resourcesContext(resources1);

        int realSize = resources1.getDimensionPixelSize(R.dimen.board_avatar_real_diameter);

        // the shared avatar bounds are computed once from the first avatar image
        if (BoardDrawable.bounds.isEmpty()) {
            Context drawableContext = this.avatarDrawable.context;
            ContextUtilsKt.drawableContext(drawableContext);
            Drawable drawable = ViewExtensionsKt.getDrawable(drawableContext, avatar1);
            // The bounds keep the image's intrinsic size, shifted by how far its height exceeds
            // realSize. For example, an image 100 high and 90 wide with realSize 80 gives offset
            // 20, widthDiff 10 and bounds (20, 20, 110, 120).
            int offset = drawable.getIntrinsicHeight() - realSize;
            int widthDiff = offset - (drawable.getIntrinsicWidth() - realSize);
            int bottom = offset * 2 + realSize;
            BoardDrawable.bounds.set(offset, offset, bottom - widthDiff, bottom);
        }

        setImageDrawable(this.avatarDrawable);

        // The arc paint covers the ring stroke plus the ring inset.
        this.strokePaint.setStrokeWidth((float) getStrokeWidth() + this.ringInset);
    }

    /**
     * Gives code outside the class access to the private setTimerValue.
     */
    public static final void updateTimerValue(ZalnovioAvatarView view, long value) {
        view.setTimerValue(value);
    }

    private final void setTimebankTimer(boolean isTimebank) {

        this.strokePaint.setColor(isTimebank ? this.timebankColor : this.turnColor);
    }

    @Keep
    private final void setTimerValue(long mills) {
        this.timerValue = mills;

        // Rounds up to whole seconds, so 100 ms left still shows 1.
        int seconds = (int) (float) Math.ceil(mills / 1000.0F);

        String text;
        // Above 60 seconds, the label is minutes:seconds, with the minutes taken modulo 60 and the
        // seconds zero-padded, and it uses minuteTextSize. For example, 125400 ms rounds up to 126
        // s and shows 2:06. Exactly 60 seconds shows 60 at the normal size.
        if (seconds > 60) {

            int secs = seconds % 60;
            text = (seconds / 60 % 60) + ":" + (secs < 10 ? "0" : "") + secs;
        } else {
            text = String.valueOf(seconds);
        }

        float size = (seconds > 60)
                ? this.minuteTextSize
                : this.textSize;

        this.textDrawable.withTextSize(size);
        this.textDrawable.text = text;
        // Metrics are refreshed after both the size and the text have changed; then the drawable
        // and the view are invalidated to redraw.
        this.textDrawable.updateMetrics();
        this.textDrawable.invalidateSelf();
        invalidate();
    }

    /**
     * Works when no animator exists; otherwise it cancels the running one. It zeroes the remaining
     * and total time so onDraw hides the timer, then restores the turn colour.
     */
    public final void resetTimer() {
        if (this.animator != null) {
            this.animator.cancel();
        }

        this.animator = null;

        setTimerValue(0L);

        this.totalTime = 0L;

        setTimebankTimer(false);
    }

    @Override
    public int getAvatarResId() {
        int avatarId = getAvatarId();
        Integer[] avatars = ZalnovioAvatarView.BOARD_AVATARS;
        if (avatars == null) {
            Intrinsics.throwUninitializedPropertyAccessException("BOARD_AVATARS");
            throw null;
        }
        // Ids beyond the array fall back to the first avatar; setAvatar calls this only with
        // non-negative ids.
        int res = (avatarId < avatars.length)
                ? avatars[this.getAvatarId()]
                : avatars[0];
        return res;
    }

    @Override
    public
    void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetTimer();
    }

    @Override
    public
    void onDraw(Canvas canvas) {

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // A negative avatar id means no avatar, so only the ring is drawn.
        if (getAvatarId() >= 0) {
            super.onDraw(canvas);
            this.ringDrawable.draw(canvas);
            if (this.timerValue > 0) {
                // The arc always ends at 270 degrees, the top, and shrinks toward it; for example,
                // 15000 ms left of 60000 gives a sweep of 90 starting at 180.
                float sweep_angle = (this.timerValue * 360f / this.totalTime);
                float start_angle = 360 - sweep_angle - 90;

                canvas.drawCircle(this.circleBounds.centerX(), this.circleBounds.centerY(),
                        this.circleBounds.width() / 2, this.shadowPaint);

                if (this.showArc) {
                    canvas.drawArc(this.arcBounds, start_angle, sweep_angle,
                            false, this.strokePaint);
                }

                // Drawn after the shadow so the label sits on top of it.
                this.textDrawable.draw(canvas);
            }
        } else {
            this.ringDrawable.draw(canvas);
        }
    }

    @Override
    public
    void onFinishInflate() {
        super.onFinishInflate();

        // Layout previews show the first avatar; at runtime the view starts empty until setAvatar
        // receives an id.
        if (isInEditMode()) {
            setAvatar(0);
        } else {
            setAvatar(-1);
        }
    }

    @Override
    public
    void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.ringDrawable.setBounds(new Rect(0, 0, w, h));

        // Half the gap between the view width and the avatar diameter centres the disc and the
        // text; for example, width 100 and diameter 80 give 10 on each side.
        int diameter = w - getDiameter();

        int padding_hor = diameter / 2;

        this.circleBounds.set(new Rect(0, 0, w, h));
        this.circleBounds.inset(padding_hor, padding_hor);

        Rect textBounds = new Rect(0, 0, w, h);
        textBounds.inset(padding_hor, padding_hor);
        this.textDrawable.setBounds(textBounds);

        // The arc rectangle is moved out by ringInset and back in by the stroke width; for
        // example, padding 10, inset 4 and stroke 3 give an inset of 9.
        int diff = (padding_hor - this.ringInset);

        diff += this.getStrokeWidth();

        Rect arcRect = new Rect(0, 0, w, h);
        arcRect.inset(diff, diff);
        this.arcBounds.set(arcRect);
    }

    @Override
    public
    boolean verifyDrawable(Drawable dr) {
        Intrinsics.checkNotNullParameter(dr, "dr");

        // Returning true for the ring and text drawables lets their invalidateSelf calls, routed
        // through the callbacks set in the constructor, redraw this view.
        return (dr != this.ringDrawable && dr != this.textDrawable)
                ?
                super.verifyDrawable(dr)
                : true;
    }

    @Override
    public void setAvatar(int avatarId) {
        setAvatarId(avatarId);

        if (avatarId >= 0) {
            BoardDrawable avatarDrawable = this.avatarDrawable;
            int avatarResId = getAvatarResId();
            Context drawableContext = avatarDrawable.context;
            ContextUtilsKt.drawableContext(drawableContext);
            avatarDrawable.drawable = ViewExtensionsKt.getDrawable(drawableContext, avatarResId);
            // Every avatar uses the one static bounds rectangle computed in the constructor.
            avatarDrawable.drawable.setBounds(BoardDrawable.bounds);
        }
    }

    /**
     * Runs the countdown ring until {@code length}. Bits 4, 8, 16 and 32 of {@code mask} reset
     * {@code timebankLength}, {@code secLength}, {@code isTimebankLeft} and {@code listenerFlag}
     * to their defaults.
     */
    public static
    void startTimer(ZalnovioAvatarView view,
            long serverLength,
            long length,
            int timebankLength,
            int secLength,
            boolean isTimebankLeft,
            boolean listenerFlag,
            int mask) {

        // Each set bit replaces the passed argument with its default; the two callers in this
        // class pass 0x30 and 0x2c.
        if ((mask & 4) != 0) {
            timebankLength = 0;
        }

        if ((mask & 8) != 0) {
            secLength = 0;
        }

        if ((mask & 16) != 0) {
            isTimebankLeft = false;
        }

        if ((mask & 32) != 0) {
            listenerFlag = false;
        }

        // Any previous countdown is cancelled first, so only one animator drives the view.
        view.resetTimer();

        // Time left until length on the wall clock; it becomes the animation duration.
        long fullPeriod = length - System.currentTimeMillis();

        if (fullPeriod > 0) {

            // serverLength is taken as the start of the period, so the arc shows what is left of
            // length minus serverLength.
            view.totalTime = length - serverLength;
            view.setTimebankTimer(isTimebankLeft);

            // One mutable flag object is handed to both listeners, so a write by one is seen by
            // the other.
            Ref.BooleanRef timebankUsedRef = new Ref.BooleanRef();
            timebankUsedRef.element = false;

            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(fullPeriod);

            Interpolator interpolator = new LinearInterpolator();

            anim.setInterpolator(interpolator);

            anim.addUpdateListener(new AvatarTimebankUpdateListener(
                    view,
                    fullPeriod,
                    isTimebankLeft,
                    listenerFlag,
                    timebankUsedRef,
                    timebankLength,
                    length,
                    secLength));

            anim.addListener(new AvatarTimebankAnimatorListener(
                    view,
                    fullPeriod,
                    isTimebankLeft,
                    listenerFlag,
                    timebankUsedRef,
                    timebankLength,
                    length,
                    secLength));

            anim.start();
            // Stored so that resetTimer can cancel it.
            view.animator = anim;

            // When the countdown uses the timebank colour, the timebank listeners are notified at
            // its start with listenerFlag.
            if (isTimebankLeft) {
                view.timebankListeners.dispatch(new BooleanInvoker(listenerFlag));
            }
        } else if (secLength > 0) {
            // the turn time is over but timebank is left: count down the timebank instead
            long timebankStart = length - (timebankLength - secLength) * 1000;

            // For example, timebankLength 30 and secLength 20 give a start 10 s before length and
            // an end 20 s after it, so the 30 s ring begins with 10 s already used. Mask 0x2c
            // zeroes secLength, so this call cannot recurse again, and it leaves isTimebankLeft
            // true for the timebank colour.
            startTimer(view, timebankStart, timebankLength * 1000 + timebankStart, 0, 0, true, false, 0x2c);
        }
    }

    /**
     * Starts a turn countdown; mask 0x30 forces isTimebankLeft and listenerFlag to false.
     */
    public final void startTimer(long serverLength, long length, int timebankLength, int secLength) {
        startTimer(this, serverLength, length, timebankLength, secLength, false, false, 0x30);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}

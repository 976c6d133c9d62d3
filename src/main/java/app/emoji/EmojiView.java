/*
 * Draws one animated emoji: a circle in the emoji's colour with one cell of a shared sprite sheet
 * drawn over it. The sheet is sized to five columns by six rows of the view's size, and onDraw
 * shifts it by the emoji's ordinal and the current frame so that the wanted cell lands on the
 * view. A RepeatingTask on the UI thread advances the frame and invalidates; getStartRunnable
 * hands that task out for starting, and DelayedRunnable removes it. FACTORY offers every Emoji
 * value as a choice and builds a view for each one.
 */
package app.emoji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.notify.RepeatingTask;

import com.gardeza.zalnovio.net.R;

public final class EmojiView extends View {

	@NonNull public static final ChoiceFactory<EmojiView.Emoji> FACTORY = new ChoiceFactory<EmojiView.Emoji>() {

		public final EmojiView.Emoji[] emojis;
		{
			Emoji.Companion companion = Emoji.companion;
			emojis = Emoji.allEmojis;
		}

		@Override  @NonNull
		public EmojiView.Emoji[] createChoices() {
			return emojis;
		}

		@NonNull @Override
		public View createView(@NonNull Context context, @NonNull EmojiView.Emoji choice) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(choice, "emoji");
			return new EmojiView(context, choice);
		}
	};

	@NonNull
	public final Emoji emoji;
	@NonNull
	public final Drawable frames;
	/**
	 * The sprite-sheet row currently shown, cycling from 0 to 5.
	 */
	public int frame;
	@NonNull
	public final RepeatingTask animator;

	public EmojiView(@NonNull Context context, @NonNull Emoji choice) {
		super(context);

		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(choice, "emoji");

		emoji = choice;

		ShapeDrawable circle = new ShapeDrawable(new OvalShape());

		Intrinsics.checkNotNullExpressionValue(circle.getPaint(), "paint");
		ContextUtilsKt.colorContext(context);
		int color = emoji.color;
		circle.getPaint().setColor(androidx.core.content.ContextCompat.getColor(context, color));
		// setBackground exists only from API 16, so older releases fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			setBackground(circle);
		} else {
			setBackgroundDrawable(circle);
		}

		ContextUtilsKt.drawableContext(context);
		this.frames = ViewExtensionsKt.getDrawable(context, R.drawable.emoji_700x840_no_circles);
		// advances the animation frame; returns the delay before the next one
		Function0<Long> frameDelay = new Function0<Long>() {

			@NonNull @Override
			public Long invoke() {
				// After frame 5 the counter wraps to 0, which is held for 1000 ms while every
				// other frame is held for 100 ms, so one cycle lasts about 1500 ms.
				if(++frame == 6) frame = 0;
				invalidate();
				return frame == 0 ? 1000L : 100L;
			}
		};
		animator = new RepeatingTask(ServiceLocatorKt.getServiceLocator(context).getUiThread(), -1, frameDelay);
	}

	@NonNull
	/** Starts the frame loop; the loop goes on until a DelayedRunnable removes it. */
	public final Runnable getStartRunnable() {
		return animator;
	}

	public final Emoji getEmoji() {
		return emoji;
	}

	@Override
	public void onDraw(@NonNull Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// Example: LAUGHING (ordinal 1) on frame 2 in a 100 px view shifts the sheet by (-100,
		// -200), which puts the cell at column 1, row 2 on the view.
		float translateX = (float) (-this.getWidth()) * this.emoji.ordinal();
		float translateY = (float) (-this.getHeight()) * this.frame;
		int save = canvas.save();

		canvas.translate(translateX, translateY);
		try{
			frames.draw(canvas);
		}
		finally{
			canvas.restoreToCount(save);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is taken from the width spec's size, so the view is always square and the
		// height spec is never read.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		this.setMeasuredDimension(size, size);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Emoji.values();
		// A 5 by 6 grid of view-sized cells fits the five emoji columns and the six frame rows
		// that onDraw and frameDelay step through.
		frames.setBounds(0, 0, 5 * w, 6 * h);
	}

	public enum Emoji implements ChoiceFactory.Choice {

		CRY(":`(", 0, 2),
		LAUGHING("XD", 0, 2),
		SUNGLASSES("B)", 0, 2),
		OPEN_MOUTH("8O", 0, 2),
		ANGRY(">:[", R.color.emoji_red);

		public static final Companion companion = new Companion((DefaultConstructorMarker) null);

		/**
		 * Filled from values() in the static block; FACTORY returns this same array as its
		 * choices.
		 */
		@NonNull public final static Emoji[] allEmojis;
		@NonNull
		public final String label;
		public final int color;

		Emoji(@NonNull String label, @ColorRes int color) {
			this.label = label;
			this.color = color;
		}

		@NonNull @Override
		public String getLabel() {
			return label;
		}

		// bit 2 of the defaults mask selects the default yellow colour
		Emoji(String label, int color, int defaults) {
			// With the bit set, the passed colour is replaced, so the four emojis created with
			// mask 2 are yellow and only ANGRY keeps its own red.
			if((defaults & 2) != 0) color = R.color.emoji_yellow;
			this.label = label;
			this.color = color;
		}

		static {
			allEmojis = values();
		}

		public static final class Companion {

			public Companion(DefaultConstructorMarker marker) {
			}

		}

	}
}

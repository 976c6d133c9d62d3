/*
 * Square view that shows one emoji cut from a single sprite-strip drawable, plus a ChoiceFactory
 * that offers every Emoji constant and builds an EmojiView for the picked one. The strip is
 * stretched to three view widths and shifted left by the emoji's ordinal. The enum order must
 * therefore match the order of images in the strip.
 */
package app.game.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.anim.config.ContextUtilsKt;
import app.emoji.ChoiceFactory;
import app.graphics.ViewExtensionsKt;
import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiView extends View {
    public static final EmojiView EMPTY = null;
    /**
     * createChoices supplies the cached Emoji.VALUES array; createView wraps the picked choice in
     * a new EmojiView, and a choice that is not an Emoji fails the cast.
     */
    public static final ChoiceFactory<Emoji> FACTORY = new ChoiceFactory() {
        public final Emoji[] emojis;

        {
            Emoji.Companion companion = Emoji.companion;
            this.emojis = Emoji.VALUES;
        }

        @Override // app.emoji.ChoiceFactory
        public ChoiceFactory.Choice[] createChoices() {
            return this.emojis;
        }

        @Override // app.emoji.ChoiceFactory
        public View createView(Context context, ChoiceFactory.Choice choice) {
            Emoji emoji = (Emoji) choice;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(emoji, "emoji");
            return new EmojiView(context, emoji);
        }
    };
    public final Drawable icon;
    public final Emoji type;

    public EmojiView(Context context, Emoji type) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        ContextUtilsKt.drawableContext(context);
        this.icon = ViewExtensionsKt.getDrawable(context, R.drawable.watcher_emoji);
    }

    public final Emoji getType() {
        return this.type;
    }

    // The drawable is a horizontal strip of all emojis; shift it so only this one shows.
    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Example: a 100 px wide view of THUMBS_UP (ordinal 1) translates by -100, bringing the
        // strip's second cell into view.
        float offset = -((float) getWidth()) * ((float) this.type.ordinal());
        // The save count is restored in finally, so the translation does not carry into later
        // drawing even if draw throws.
        int save = canvas.save();
        canvas.translate(offset, 0.0f);
        try {
            this.icon.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows width and the height spec is ignored, so the view is always square.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Emoji.values();
        // Three cells, one per Emoji constant; this factor and the drawable must change together
        // with the enum.
        this.icon.setBounds(0, 0, 3 * w, h);
    }

    public enum Emoji implements ChoiceFactory.Choice {
        LAUGHING("XD"),
        THUMBS_UP("THUMBS_UP"),
        LUCK("LUCK");
        
        public static final Companion companion = new Companion(null);
        /**
         * Cached because values() returns a fresh copy on each call.
         */
        public static final Emoji[] VALUES = values();
        public final String code;

        Emoji(String str) {
            this.code = str;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }

        @Override // app.emoji.ChoiceFactory.Choice
        public String getLabel() {
            return this.code;
        }
    }
}

/*
 * Moves a floating label between a raised position and a hint position over the edit field by
 * animating its top margin, text size and height together. The constructor takes the raised target
 * from whatever geometry the label has at construction, and the hint target from the edit text's
 * margin and text size plus a 22 dp height. Each animate call cancels the running set and starts a
 * new 200 ms set from the label's current values.
 */
package app.portal.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.anim.config.AnimConfig;
import app.graphics.ViewExtensionsKt;
import com.fenbeza.portal.view.AugmentedEditText;
import com.fenbeza.portal.view.ColorableTextView;

public final class LabelAnimator {
    public final float editTextSize;
    public final int editTopMargin;
    public final int hintHeight;
    public final ColorableTextView label;
    public final int labelHeight;
    public final float labelTextSize;
    public final int labelTopMargin;
    /**
     * Only the latest set is kept, so a new call can cancel it partway through.
     */
    private AnimatorSet currentSet;

    public LabelAnimator(ColorableTextView colorableTextView, AugmentedEditText editText) {
        this.label = colorableTextView;
        this.labelTopMargin = ViewExtensionsKt.getMarginLayoutParams(colorableTextView).topMargin;
        this.labelHeight = this.label.getLayoutParams().height;
        this.labelTextSize = this.label.getTextSize();
        this.editTopMargin = ViewExtensionsKt.getMarginLayoutParams(editText).topMargin;
        this.hintHeight = ViewExtensionsKt.dpToPxInt(22);
        this.editTextSize = editText.getTextSize();
    }

    public final void animate(boolean raised) {
        if (this.currentSet != null) {
            // Cancelling leaves the label at its current values, and the new ranges below start
            // from those values, so reversing partway through does not jump.
            this.currentSet.cancel();
            this.currentSet = null;
        }
        int topMargin = ViewExtensionsKt.getMarginLayoutParams(this.label).topMargin;
        int height = this.label.getLayoutParams().height;
        float textSize = this.label.getTextSize();
        // Only the top margin decides whether the label is already in place; text size and height
        // are not checked. If both stored margins are equal, every call returns here. Example:
        // raised margin 8, hint margin 24, label at 24 with raised true, so 24 is not 8 and the
        // margin animates from 24 to 8.
        if ((raised && topMargin == this.labelTopMargin) || (!raised && topMargin == this.editTopMargin)) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (raised) {
            LabelMarginProperty labelMarginProperty = new LabelMarginProperty(this);
            AnimConfig animConfig = new AnimConfig();
            animConfig.setRange(kotlin.ranges.RangesKt.rangeTo((float) topMargin, (float) this.labelTopMargin));
            // With autoStart off the animators run only when the set starts them, and they all
            // share the set's duration.
            animConfig.autoStart = false;
            ValueAnimator marginAnimator = animConfig.animateValue(new FloatSetFunction(labelMarginProperty));
            AniLabelTextSizeProperty aniLabelTextSizeProperty = new AniLabelTextSizeProperty(this);
            AnimConfig animConfig2 = new AnimConfig();
            animConfig2.setRange(kotlin.ranges.RangesKt.rangeTo(textSize, this.labelTextSize));
            animConfig2.autoStart = false;
            ValueAnimator textSizeAnimator = animConfig2.animateValue(new FloatSetFunction(aniLabelTextSizeProperty));
            LabelHeightProperty labelHeightProperty = new LabelHeightProperty(this);
            AnimConfig animConfig3 = new AnimConfig();
            animConfig3.setRange(kotlin.ranges.RangesKt.rangeTo((float) height, (float) this.labelHeight));
            animConfig3.autoStart = false;
            animatorSet.playTogether(textSizeAnimator, marginAnimator, animConfig3.animateValue(new FloatSetFunction(labelHeightProperty)));
        } else {
            LabelMarginAltProperty labelMarginAltProperty = new LabelMarginAltProperty(this);
            AnimConfig animConfig = new AnimConfig();
            // The hint position reuses the edit text's top margin and text size, so the label sits
            // where typed text would appear.
            animConfig.setRange(kotlin.ranges.RangesKt.rangeTo((float) topMargin, (float) this.editTopMargin));
            animConfig.autoStart = false;
            ValueAnimator marginAnimator = animConfig.animateValue(new FloatSetFunction(labelMarginAltProperty));
            AniLabelTextSizeAltProperty aniLabelTextSizeAltProperty = new AniLabelTextSizeAltProperty(this);
            AnimConfig animConfig2 = new AnimConfig();
            animConfig2.setRange(kotlin.ranges.RangesKt.rangeTo(textSize, this.editTextSize));
            animConfig2.autoStart = false;
            ValueAnimator textSizeAnimator = animConfig2.animateValue(new FloatSetFunction(aniLabelTextSizeAltProperty));
            AniLabelHeightProperty aniLabelHeightProperty = new AniLabelHeightProperty(this);
            AnimConfig animConfig3 = new AnimConfig();
            animConfig3.setRange(kotlin.ranges.RangesKt.rangeTo((float) height, (float) this.hintHeight));
            animConfig3.autoStart = false;
            animatorSet.playTogether(textSizeAnimator, marginAnimator, animConfig3.animateValue(new FloatSetFunction(aniLabelHeightProperty)));
        }
        animatorSet.setDuration(200L);
        this.currentSet = animatorSet;
        animatorSet.start();
    }

    public final void setLabelTopMargin(float value) {
        // No layout is requested here; the margin takes effect on the next layout pass, such as
        // the one setLabelHeight requests from the same set.
        ViewExtensionsKt.getMarginLayoutParams(this.label).topMargin = (int) value;
    }

    public final void setLabelHeight(float value) {
        // The height is truncated to int, and requestLayout makes the new height take effect.
        this.label.getLayoutParams().height = (int) value;
        this.label.requestLayout();
    }
}

/*
 * A mutable property over a LabelAnimator's label height: get returns the label's current layout
 * height as a Float, and set passes any Number's float value to setLabelHeight.
 */
package app.portal.widget;

public final class LabelHeightProperty extends kotlin.jvm.internal.MutablePropertyReference0Impl {
    public LabelHeightProperty(LabelAnimator labelAnimator) {
        super(labelAnimator, LabelAnimator.class, "aniLabelHeight", "getAniLabelHeight()F", 0);
    }

    @Override
    public Object get() {
        return Float.valueOf((float) ((LabelAnimator) this.receiver).label.getLayoutParams().height);
    }

    @Override
    public void set(Object obj) {
        ((LabelAnimator) this.receiver).setLabelHeight(((Number) obj).floatValue());
    }
}

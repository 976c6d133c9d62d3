/*
 * A property that drives the ring animation. set stores the progress and rebuilds the ring
 * drawable's stroke widths and circle rects in two phases, then invalidates the drawable so the
 * change is drawn. AvatarToggle animates it from 0 or 1 up to 1.
 */
package app.portal.widget;

public final class RingProgressProperty extends kotlin.jvm.internal.MutablePropertyReference0Impl {
    public RingProgressProperty(RingDrawable ringDrawable) {
        super(ringDrawable, RingDrawable.class, "ringAnimation", "getRingAnimation()F", 0);
    }

    @Override
    public Object get() {
        return Float.valueOf(((RingDrawable) this.receiver).ringProgress);
    }

    @Override
    public void set(Object obj) {
        RingDrawable ringDrawable = (RingDrawable) this.receiver;
        float floatValue = ((Number) obj).floatValue();
        ringDrawable.ringProgress = floatValue;
        if (floatValue < 0.5f) {
            // first half: the ring thickens up to twice its width, the outer ring is hidden
            float strokeWidth = ringDrawable.ringThickness * 2.0f * floatValue / 0.5f;
            // Example with ring thickness 4 and radius 45: at progress 0.25 the stroke is 4 wide
            // with its centre at radius 47; at 0 the stroke width is zero.
            float outerRadius = strokeWidth / 2 + ringDrawable.radius;
            ringDrawable.strokePaint.setStrokeWidth(strokeWidth);
            ringDrawable.outerRect.set(ringDrawable.centerX - outerRadius, ringDrawable.centerY - outerRadius, ringDrawable.centerX + outerRadius, ringDrawable.centerY + outerRadius);
            ringDrawable.innerPaint.setStrokeWidth(0.0f);
            ringDrawable.innerRect.set(ringDrawable.centerX - ringDrawable.radius, ringDrawable.centerY - ringDrawable.radius, ringDrawable.centerX + ringDrawable.radius, ringDrawable.centerY + ringDrawable.radius);
        } else if (floatValue <= 1) {
            // second half: the ring thins again while the outer ring expands
            float ringThickness = ringDrawable.ringThickness;
            float strokeWidth = ringThickness * 2 - ringThickness * floatValue;
            float outerRadius = strokeWidth / 2 + ringDrawable.radius;
            float startRadius = ringDrawable.ringoutThickness / 2 + ringDrawable.radius;
            // Example with radius 45, thickness 4, halo thickness 2 and innerRadius 50: at 0.5 the
            // stroke is 6 and the halo sits at startRadius 46; at 1 the stroke is 4 again,
            // outerRadius is 47 and the halo radius is 0.5 × (50 - 47) × 2 / 1 + 46 = 49.
            float innerRadius = (floatValue - 0.5f) * ((ringDrawable.innerRadius - outerRadius) * 2.0f) / floatValue + startRadius;
            ringDrawable.strokePaint.setStrokeWidth(strokeWidth);
            ringDrawable.outerRect.set(ringDrawable.centerX - outerRadius, ringDrawable.centerY - outerRadius, ringDrawable.centerX + outerRadius, ringDrawable.centerY + outerRadius);
            ringDrawable.innerPaint.setStrokeWidth(ringDrawable.ringoutThickness);
            ringDrawable.innerRect.set(ringDrawable.centerX - innerRadius, ringDrawable.centerY - innerRadius, ringDrawable.centerX + innerRadius, ringDrawable.centerY + innerRadius);
        }
        // Above 1 neither branch runs, so only ringProgress changes before the redraw.
        ringDrawable.invalidateSelf();
    }
}

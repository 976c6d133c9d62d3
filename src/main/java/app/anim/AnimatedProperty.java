package app.anim;

/**
 * The view properties that animations drive, by the name ObjectAnimator looks them up under.
 */
public enum AnimatedProperty {
    ALPHA("alpha"),
    SCALE_X("scaleX"),
    SCALE_Y("scaleY"),
    TRANSLATION_X("translationX"),
    TRANSLATION_Y("translationY");

    public final String propertyName;

    AnimatedProperty(String propertyName) {
        this.propertyName = propertyName;
    }
}

package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * NONE holds null, not an instance. DEFAULT means cube value 2 with doubling allowed, an empty
 * reason and link, and ownerColor null.
 */
public final class DoublingState {

    public static final DoublingState NONE = null;
    public static final DoublingState DEFAULT = new DoublingState(2, true, "", "", null);

    public final int doublingValue;
    public final boolean canDouble;
    public final String disabledReasonText;
    public final String disabledHelpLink;
    public final Boolean ownerColor;
    /** As canDouble. */
    public final boolean enabled;
    /** As doublingValue. */
    public final int value;
    public final int multiplier;

    public DoublingState(int doublingValue, boolean canDouble, String disabledReasonText, String disabledHelpLink, Boolean ownerColor) {
        Intrinsics.checkNotNullParameter(disabledReasonText, "disabledReasonText");
        Intrinsics.checkNotNullParameter(disabledHelpLink, "disabledHelpLink");

        this.doublingValue = doublingValue;
        this.canDouble = canDouble;
        this.enabled = canDouble;
        this.value = doublingValue;
        this.multiplier = doublingValue;
        this.disabledReasonText = disabledReasonText;
        this.disabledHelpLink = disabledHelpLink;
        this.ownerColor = ownerColor;
    }
}

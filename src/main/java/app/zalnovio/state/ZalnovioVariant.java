package app.zalnovio.state;

/**
 * Wire codes read by readGameType: 0 is ZALNOVIO, 1 is NARDE.
 */
public enum ZalnovioVariant {
    ZALNOVIO,
    NARDE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}

/*
 * Marker type for screens, with three shared placeholder instances. Each is its own anonymous
 * object using Object's equals, so they compare by identity and differ from each other. Defaults
 * gives some of them other names.
 */
package app.screen2;

public interface ScreenInfo {
    /**
     * Alias of ScreenInfoConstants.INSTANCE.
     */
    public static final ScreenInfo.ScreenInfoConstants companion = ScreenInfo.ScreenInfoConstants.INSTANCE;

    public static final class ScreenInfoConstants {
        public static final ScreenInfo.ScreenInfoConstants INSTANCE = new ScreenInfo.ScreenInfoConstants();
        public static final ScreenInfo defaultScreen = new ScreenInfo() {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        public static final ScreenInfo alternateScreen = new ScreenInfo() {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        public static final ScreenInfo lockedScreen = new ScreenInfo() {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /** The constants under the names the game screen switcher reads them by. */
    public static final class Defaults {
        /** The first tab, the portal's. */
        public static final ScreenInfo TOP = ScreenInfoConstants.alternateScreen;
        /**
         * The same instance as TOP, so TOP and ROOT compare equal.
         */
        public static final ScreenInfo ROOT = ScreenInfoConstants.alternateScreen;
        /** No screen chosen yet. */
        public static final ScreenInfo NONE = ScreenInfoConstants.defaultScreen;
    }
}

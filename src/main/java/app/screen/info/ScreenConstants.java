/*
 * Holds the shared placeholder screen EMPTY, which has no equals override and so equals only
 * itself.
 */
package app.screen.info;

import app.screen2.ScreenInfo;

public final class ScreenConstants {
    public static final ScreenConstants INSTANCE = null;

    public static final ScreenInfo EMPTY = new ScreenInfo() {
        public String toString() {
            return super.toString();
        }
    };

}

/*
 * Abstract activity base that passes two fixed string values to the MainActivity constructor.
 */
package game.rematch;

import app.core.MainActivity;

public abstract class TrackerBase extends MainActivity {
    public TrackerBase() {
        super("mbgnp://", "http://tracker.example");
    }
}

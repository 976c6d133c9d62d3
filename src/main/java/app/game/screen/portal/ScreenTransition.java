/*
 * Base for the screen transitions: each one is a Task that reports readiness to the switcher's
 * TaskQueue through OnTaskReadyFunction.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.task.Task;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenTransition extends Task {
    public final ScreenSwitcher switcher2;

    public ScreenTransition(ScreenSwitcher switcher) {
        super(switcher, new OnTaskReadyFunction(switcher.getTasks()));
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        this.switcher2 = switcher;
    }

}

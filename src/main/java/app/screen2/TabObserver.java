/*
 * Registers a callback that receives ScreenInfo values.
 */
package app.screen2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TabObserver {
    void observeScreen(Function1<? super ScreenInfo, Unit> observer);
}

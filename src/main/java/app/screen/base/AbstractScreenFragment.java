/*
 * Base fragment for screens; it passes a layout id to ScreenFragment2 and resolves the app
 * components when attached.
 */
package app.screen.base;

import android.content.Context;

import app.platform.android.di.AppComponents;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractScreenFragment<T extends ScreenInfo> extends ScreenFragment2<T> {

    public AbstractScreenFragment() {
        // Layout id 0 is the default used by this constructor and by the masked one.
        super(0);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Resolved only after the superclass attach has run.
        AppComponents.from(context);
    }

    public AbstractScreenFragment(int layoutId) {
        super(layoutId);
    }

    // Kotlin default-argument constructor: bit 0 of the mask selects the default layout id
    public AbstractScreenFragment(int layoutId, int mask) {
        super((mask & 1) != 0 ? 0 : layoutId);
    }
}

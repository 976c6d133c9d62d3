/*
 * Parent screen fragment that gives each attaching ScreenFragment2 child a ScreenInfo. The
 * subclass builds it with createScreenInfo.
 */
package app.screen2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenFragment<T extends ScreenInfo> extends ScreenFragment2<T> {

    /**
     * Passes 0 as the content layout id.
     */
    public ScreenFragment() {
        super(0);
    }

    public ScreenFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract ScreenInfo createScreenInfo(ScreenFragment2<?> childFragment);

    @Override
    public void onAttachFragment(Fragment childFragment) {
        Intrinsics.checkParameterIsNotNull(childFragment, "childFragment");
        // Children that are not ScreenFragment2 are ignored. A null result from createScreenInfo
        // is rejected before it is stored.
        if (childFragment instanceof ScreenFragment2) {
            ScreenFragment2<?> fragment = (ScreenFragment2<?>) childFragment;
            ScreenInfo screenInfo = createScreenInfo(fragment);
            Intrinsics.checkParameterIsNotNull(screenInfo, "<set-?>");
            fragment.internalScreenInfo = screenInfo;
        }
    }
}

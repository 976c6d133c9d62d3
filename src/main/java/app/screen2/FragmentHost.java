/*
 * Host contract: attach a screen fragment, switch to one with animations, report the current
 * fragment.
 */
package app.screen2;

public interface FragmentHost {
    void attachScreen(ScreenFragment2<?> fragment, ScreenInfo screenInfo);

    void transitionScreen(ScreenFragment2<?> fragment, ScreenInfo screenInfo, int enterAnimation, int exitAnimation);

    ScreenFragment2<?> getCurrentFragment();
}

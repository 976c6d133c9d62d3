/*
 * Container fragment that shows one screen at a time in the view with containerId, adding or
 * replacing child ScreenFragment2 instances. It tracks the ScreenInfo of the current and previous
 * screen. The info set before each commit is handed to the child when it attaches, and each
 * attached child becomes currentScreen. Resume and pause drive the shared PortalSession and unmute
 * or mute the sound player; back press clears the playlist.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core2.FeedbackPlayer;
import app.locator.ServiceLocatorKt;
import app.portal.ui.PortalSession;
import app.screen2.FragmentHost;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import com.fenbeza.coreapp.screens.ScreenOwnerKt$onDestroy$1;

abstract public class ScreenContainerFragment extends BaseScreenFragment implements FragmentHost {

    /**
     * Fetched from the service locator on the first onResume and kept afterwards; null before
     * then.
     */
    public PortalSession screenSwitcher;

    public FeedbackPlayer<?> device;

    public ScreenFragment2<?> currentScreen;

    public final int containerId;

    public ScreenInfo currentInfo;

    public ScreenInfo previousInfo;

    public ScreenContainerFragment(int layout, int containerId) {
        // Passing true registers the back-press callback, so back press reaches onBackPressed2.
        super(layout, true);
        this.containerId = containerId;
        // Both start at the default screen, so after the first screen is attached previousInfo is
        // the default.
        currentInfo = previousInfo = ScreenInfo.ScreenInfoConstants.defaultScreen;
    }

    @Override
    public void onBackPressed2() {
        screenSwitcher.clearPlaylist();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        device = ServiceLocatorKt.getServiceLocator(context).getSoundPlayer();
    }

    @Override
    public void onAttachFragment(Fragment fragment2) {
        if (fragment2 instanceof ScreenFragment2) {
            ScreenFragment2 fragment = (ScreenFragment2) fragment2;
            // Transactions commit asynchronously, so by the time a child attaches, attachScreen or
            // transitionScreen has already stored its info in currentInfo.
            fragment.setInternalScreenInfo(currentInfo);
            // When this child is destroyed, DestroyScreenAction stops everything on the child's
            // screen switcher.
            fragment.getLifecycle().addObserver(new ScreenOwnerKt$onDestroy$1(fragment, new DestroyScreenAction(fragment)));
            currentScreen = fragment;
        }
    }

    private static class DestroyScreenAction extends Lambda<Object> implements Function0<Object> {

        private ScreenFragment2 screen;

        DestroyScreenAction(ScreenFragment2 screen) {
            super(0);
            this.screen = screen;
        }

        @Override
        public Object invoke() {
            screen.getScreenSwitcher().stopAll();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void attachScreen(ScreenFragment2<?> screen, ScreenInfo screenInfo) {
        // E.g. after screens A then B, previousInfo holds A's info and currentInfo holds B's.
        previousInfo = currentInfo;
        currentInfo = screenInfo;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // add keeps any screen already in the container, while transitionScreen replaces it.
        fragmentTransaction.add(containerId, screen);
        fragmentTransaction.commit();
    }

    @Override
    public void transitionScreen(ScreenFragment2<?> screen, ScreenInfo screenInfo, int enter, int exit) {
        previousInfo = currentInfo;
        currentInfo = screenInfo;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The enter and exit animations apply to this change; the pop animations are 0, so
        // back-stack pops run none.
        fragmentTransaction.setCustomAnimations(enter, exit, 0, 0);
        fragmentTransaction.replace(containerId, screen, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        device.muted = true;
        screenSwitcher.pause();
    }

    @Override
    public ScreenFragment2<?> getCurrentFragment() {
        return currentScreen;
    }

    private static class ScreenSwitchAction extends Lambda<Unit> implements Function0<Unit> {

        private ScreenContainerFragment container;
        private int mode;

        ScreenSwitchAction(int mode, ScreenContainerFragment container) {
            super(0);
            this.mode = mode;
            this.container = container;
        }

        @Override
        public Unit invoke() {
            // Mode 1 activates the switcher for this container and mode 0 stops everything; any
            // other value does nothing.
            switch(mode) {
                case 1:
                    container.screenSwitcher.setActive(container);
                    break;
                case 0:
                    container.screenSwitcher.stopAll();
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onResume() {
        final int apiLevel = Build.VERSION.SDK_INT;
        super.onResume();
        device.muted = false;
        if (screenSwitcher == null) {
            Context context = requireContext();
            screenSwitcher = ServiceLocatorKt.getServiceLocator(context).getPortalSession();
            if (screenSwitcher.isRunning() == false) {
                if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    screenSwitcher.setActive(this);
                } else {
                    // Older platforms start the switcher later; resuming is left to it
                    context = requireContext();
                    // 1000/5 is a 200 ms delay, and the early return skips resume() below.
                    ServiceLocatorKt.getServiceLocator(context).getScheduler().postDelayed(1000/5, new ScreenSwitchAction(1, this));
                    return;
                }
            }
        } else {
            FragmentManager fm = getChildFragmentManager();
            // Runs pending child commits first, so currentScreen reflects any screen added before
            // this resume.
            fm.executePendingTransactions();
            // On API 16 to 18 only, stops everything on the switcher when the current screen is
            // destroyed; each resume that reaches here registers one more observer.
            if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN && apiLevel <= Build.VERSION_CODES.JELLY_BEAN_MR2 && currentScreen != null) {
                currentScreen.getLifecycle().addObserver(new ScreenOwnerKt$onDestroy$1(currentScreen, new ScreenSwitchAction(0, this)));
            }
        }
        // Reached on every resume except the delayed first start on API levels below 17.
        screenSwitcher.resume();
    }
}

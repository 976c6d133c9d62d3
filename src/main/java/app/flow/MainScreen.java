/*
 * Screen switcher that starts with the locked screen and, on attach, chooses a screen mapper
 * according to whether the environment service reports a tablet. The constructor registers two
 * handlers on the inherited changes dispatcher, one for an EMPTY screen followed by a waiting
 * screen and one for a waiting screen followed by EMPTY. emitScreen may queue a replacement of the
 * waiting screen after a new game screen arrives, and onStart keeps a single forever-observer on
 * the lobby controller state. onAttach must run before createScreenFactory or onStart, which
 * otherwise throw for an uninitialized property.
 */
package app.flow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.core2.AppServices;
import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.game.screen.portal.AnimatedScreenTransition;
import app.game.screen.portal.ReplaceScreenPairTransition;
import app.notify.EventDispatcher;
import app.main.sidebar.SidebarFragment;
import app.portal.ui.PortalSession.PortalSessionListener;
import e.b.a.a.a.portal.BaseScreenMapper;
import e.b.a.a.a.portal.JoinStateFunction;
import e.b.a.a.a.portal.LobbyPresenter;
import e.b.a.a.a.portal.ObserverWrapper;
import e.b.a.a.a.portal.PortalScreenMapper;
import e.b.a.a.a.portal.UserInfoScreenMapper;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen.task.TabManager;
import app.screen2.ScreenInfo;

import java.util.Collection;

public final class MainScreen extends ScreenSwitcher {
    // Metadata of the delegated "environment" property.
    public static final KProperty[] delegates;

    static {
        KProperty[] props = new KProperty[1];
        // The descriptor at index 0 is passed to environmentDelegate.getValue in onAttach, so the
        // delegate resolves the "environment" property.
        PropertyReference1Impl property = new PropertyReference1Impl(MainScreen.class, "environment", "getEnvironment()Lcom/fenbeza/coreservices/Environment;", 0);
        props[0] = property;
        delegates = props;
    }

    /**
     * Its getValue result is cast to AppServices in onAttach; screenFactory and waitingOpener stay
     * null until onAttach assigns them.
     */
    public final ServiceDelegate environmentDelegate = new ServiceDelegate<>("sl.en");
    public BaseScreenMapper screenFactory;
    public LobbyPresenter waitingOpener;
    private LiveData observedState;
    private ObserverWrapper stateObserver;

    /** The sidebar's registration for the tab changes this switcher sends. */
    public final ScreenResults screenResults = new ScreenResults();

    /**
     * Adds and removes PortalSessionListener objects on the inherited listeners' observable; a
     * caller should pair each observe with stopObserving to release the listener.
     */
    public final class ScreenResults {
        public void observe(PortalSessionListener listener) {
            getListeners().observable.addListener(listener);
        }

        public void stopObserving(PortalSessionListener listener) {
            getListeners().observable.removeListener(listener);
        }
    }

    /**
     * Reads and writes the inherited profile field under the tab-view name.
     */
    public SidebarFragment getTabView() {
        return profile;
    }

    public void setTabView(SidebarFragment tabView) {
        profile = tabView;
    }

    public MainScreen() {
        super(new ScreenInfo[]{ScreenInfo.companion.lockedScreen});
        // The handlers are registered here, before any screen can be emitted, so every later
        // change pair passes through them.
        changes.register((Function1) new HandlerSetup(this));
    }

    /** Registers the screen change handlers of this switcher. */
    public static final class HandlerSetup extends Lambda<Unit> implements Function1<EventDispatcher<Pair<? extends ScreenInfo, ? extends ScreenInfo>>.HandlerScope, Unit> {
        public final MainScreen screen;

        public HandlerSetup(MainScreen screen) {
            super(1);
            this.screen = screen;
        }

        @Override
        public Unit invoke(EventDispatcher<Pair<? extends ScreenInfo, ? extends ScreenInfo>>.HandlerScope handlerScope) {
            Intrinsics.checkNotNullParameter(handlerScope, "$receiver");
            // Registration order: the EMPTY-to-waiting handler first, then the waiting-to-EMPTY
            // handler; each one installs a filter plus an action on its HandlerConfig.
            handlerScope.addHandler(new ScreenFlowSetup(this));
            handlerScope.addHandler(new WaitingFlowSetup(this));
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onAttach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A tablet environment gets UserInfoScreenMapper and any other gets PortalScreenMapper;
        // the choice is made once for each attach.
        screenFactory = (((AppServices) environmentDelegate.getValue(this, delegates[0])).getTablet()) ? UserInfoScreenMapper.INSTANCE : PortalScreenMapper.INSTANCE;
        waitingOpener = new LobbyPresenter(this);
    }

    @Override
    public Function1 createScreenFactory() {
        BaseScreenMapper mapper = screenFactory;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenFactory");
            throw null;
        }
        return mapper;
    }

    @Override
    public void emitScreen(ScreenInfo screenInfo) {
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        // Only a GameScreenInfo that is not already present qualifies; contains below also
        // searches inside nested Iterable entries.
        boolean actual = (screenInfo instanceof GameScreenInfo) && !CollectionsKt.contains(this, screenInfo);
        // A screen flagged clearTop is excluded from the waiting-screen replacement.
        boolean hasPortal = actual && !((GameScreenInfo) screenInfo).clearTop;
        boolean replaceWaiting = false;
        if (hasPortal) {
            // Counts settings entries, iterating when it is not a Collection; the overflow check
            // throws only after more than Integer.MAX_VALUE items.
            Iterable history = settings;
            int size;
            if (history instanceof Collection) {
                size = ((Collection) history).size();
            } else {
                size = 0;
                for (Object ignored : history) {
                    if (++size < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // The replacement happens only when that history is empty; for example, with 2 entries
            // nothing extra is queued.
            replaceWaiting = size == 0;
        }
        // The new screen is emitted first, so the scan below already includes it.
        super.emitScreen(screenInfo);
        if (replaceWaiting) {
            int index = -1;
            int i = 0;
            // Finds the index of the first WaitingScreenInfo; index stays -1 when there is none.
            for (ScreenInfo screenInfo2 : this) {
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (screenInfo2 instanceof WaitingScreenInfo) {
                    index = i;
                    break;
                }
                i++;
            }
            // A waiting screen at index 0, or none at all, is left in place; at index 2, for
            // example, the screen there is swapped for ScreenConstants.EMPTY by a queued
            // ReplaceScreenPairTransition.
            if (index > 0) {
                getTasks().enqueue(new ReplaceScreenPairTransition(this, getScreenAt(index), ScreenConstants.EMPTY));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LobbyPresenter opener = waitingOpener;
        if (opener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("waitingOpener");
            throw null;
        }
        // Subscribes to the lobby controller's state LiveData, whose values JoinStateFunction
        // handles through ObserverWrapper.
        LiveData state = opener.lobbyModel.controller.state;
        JoinStateFunction function = new JoinStateFunction(opener);
        // observeForever ignores lifecycle, so the observer from an earlier start is removed
        // first; without that, each onStart would stack one more observer.
        if (observedState != null) {
            observedState.removeObserver(stateObserver);
        }
        observedState = state;
        stateObserver = new ObserverWrapper(function);
        state.observeForever(stateObserver);
    }

    @Override
    public boolean contains(ScreenInfo screenInfo) {
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        for (ScreenInfo screenInfo2 : this) {
            if (Intrinsics.areEqual(screenInfo2, screenInfo)) {
                return true;
            }
            if ((screenInfo2 instanceof Iterable) && CollectionsKt.contains((Iterable) screenInfo2, screenInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        TabManager tabs = getTabs();
        // Looks up the tab that holds ScreenConstants.EMPTY; when there is none, start queues
        // nothing.
        int index = tabs.indexOf(ScreenConstants.EMPTY);
        if (index >= 0) {
            // Queues an animated transition to that tab's screenInfo with the flag set to true.
            getTasks().enqueue(new AnimatedScreenTransition(this, getTabs().getTab(index).screenInfo, true));
        }
    }
}

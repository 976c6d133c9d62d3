/*
 * Abstract service that owns the tab strip and turns navigation requests into queued transitions.
 * onAttach must run first: it stores the context, registers link routes, and creates the TaskQueue
 * and TabManager. Many methods read those two and throw an uninitialized-property exception if
 * called earlier. Requests such as selectItem, removeItem, finish and clearPlaylist become
 * transition objects enqueued on the TaskQueue. Screen choices go through two dispatchers built in
 * the constructor: scope for single screens and changes for old/new pairs. setActive supplies the
 * FragmentHost and unpauses the queue, and complete detaches the play listener and empties the
 * queue.
 */
package app.game.screen;

import android.content.Context;

import app.notify.EventDispatcher;
import app.game.service.GameSession;
import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.game.screen.portal.AddTabTransition;
import app.game.screen.portal.AnimatedScreenTransition;
import app.game.screen.portal.LoadGamesTransition;
import app.game.screen.portal.LobbyShownTransition;
import app.game.screen.portal.LobbyTransition;
import app.game.screen.portal.OpenPageAction;
import app.game.screen.portal.RemoveTabTransition;
import app.game.screen.portal.ReplaceGameTransition;
import app.game.screen.portal.ReplaceScreenTransition;
import app.game.screen.portal.SetScreenEnabledTransition;
import app.main.sidebar.SidebarFragment;
import app.ui.EventQueue;
import app.ui.Observable;
import app.portal.ui.PortalSession.PortalSessionListener;
import app.screen2.FragmentHost;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import app.screen2.TabInfo;
import app.screen.TabList;
import app.screen.task.SwitchScreenAction;
import app.screen.task.Task;
import app.screen.task.TabManager;
import app.screen.task.TaskQueue;
import app.core2.ActionRegistry;
import app.core2.ServiceBase;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.LinkRouteHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ScreenSwitcher extends ServiceBase implements GameSession {
    /**
     * Property metadata that onAttach passes to appLinkDelegate.getValue; index 0 describes the
     * app-link handler property.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(ScreenSwitcher.class, "appLinkHandler", "getAppLinkHandler()Lcom/fenbeza/coreservices/AppLinkHandler;", 0)};
    /**
     * Screens given to the constructor. onAttach wraps each one in a TabInfo and hands the list to
     * TabManager as the pinned tabs.
     */
    @NotNull
    public final ScreenInfo[] bottomPinnedTabs;
    /**
     * getProfile fails with a NullPointerException while this is still null.
     */
    @Nullable
    public SidebarFragment profile;
    /**
     * Delegate keyed by this string. onAttach reads it through getValue and casts the result to
     * ActionRegistry in order to register link routes.
     */
    public final ServiceDelegate appLinkDelegate = new ServiceDelegate<>("sl.alh");
    /**
     * Filtered views over this switcher's own tabs. Because it reads tabs through a
     * back-reference, it only works after onAttach has created the TabManager.
     */
    @NotNull
    public final ScreenHistory settings = new ScreenHistory(this);
    /**
     * Queue that receives tab actions such as the SwitchScreenAction built in setItemSelected.
     */
    @NotNull
    public final EventQueue<PortalSessionListener> listeners;
    /**
     * Receives every screen passed to emitScreen; its handlers are registered in the constructor.
     */
    @NotNull
    public final EventDispatcher<ScreenInfo> scope;
    /**
     * Receives (old, new) pairs from swapItems. For a non-game screen, selectItem sends the screen
     * paired with itself.
     */
    @NotNull
    public final EventDispatcher<Pair<ScreenInfo, ScreenInfo>> changes;
    /**
     * Created in onAttach. Transitions wait here, and pause, resume and setActive set whether it
     * is paused.
     */
    @NotNull
    public TaskQueue tasks;
    @NotNull
    public Context context;
    /**
     * Created in onAttach with one alternateScreen tab, the pinned tabs, and a provider that makes
     * EMPTY tabs.
     */
    @NotNull
    public TabManager tabs;
    /**
     * Assigned by setActive. getCurrent and TabClickHandler throw if they read it before then.
     */
    @NotNull
    public FragmentHost screenView;
    /**
     * Created in onAttach; complete later removes it from the play events it listens to.
     */
    public PlayEventListener playOpener;

    @NotNull
    @Override
    public EventQueue<PortalSessionListener> getListeners() {
        return this.listeners;
    }

    @NotNull
    @Override
    public ScreenHistory getSettings() {
        return this.settings;
    }


    @Override
    public final void swapItems(@NotNull ScreenInfo oldScreenInfo, @NotNull ScreenInfo newScreenInfo) {
        Intrinsics.checkParameterIsNotNull(oldScreenInfo, "oldScreenInfo");
        Intrinsics.checkParameterIsNotNull(newScreenInfo, "newScreenInfo");
        // No tab changes here; the effect depends entirely on the pair handlers registered in the
        // constructor.
        this.changes.dispatch(new Pair<>(oldScreenInfo, newScreenInfo));
    }

    @NotNull
    @Override
    public final FragmentHost getCurrent() {
        FragmentHost fragmentHost = this.screenView;
        if (fragmentHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenView");
        }
        return fragmentHost;
    }

    public ScreenSwitcher(@NotNull ScreenInfo... bottomPinnedTabs) {
        Intrinsics.checkParameterIsNotNull(bottomPinnedTabs, "bottomPinnedTabs");
        this.bottomPinnedTabs = bottomPinnedTabs;
        this.listeners = new EventQueue<>(new Observable<>(null, 1));
        // Registers the single-screen handlers on scope. It mixes addHandler calls with typed
        // builders appended straight to handlers, in the order written.
        final class HandlerRegistrar extends
                SwitcherScope implements Function1<EventDispatcher<ScreenInfo>.HandlerScope, Unit> {
            @Override
            public Unit invoke(EventDispatcher<ScreenInfo>.HandlerScope $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                ScreenSwitcher screenSwitcher = ScreenSwitcher.this;
                // One ActionDispatcher is shared by the match filter, forwarder, wiring, router
                // and completion handlers, so all of them act through the same instance.
                ActionDispatcher actionDispatcher = new ActionDispatcher(this);
                $receiver.addHandler(new PlayObserverSetup(this));
                // The typed builder limits this handler to GameScreenInfo events, and both its
                // filter and its action are set before build.
                EventDispatcher.TypedHandlerBuilder matchBuilder = new EventDispatcher.TypedHandlerBuilder<>(GameScreenInfo.class);
                matchBuilder.filter = new PlayMatchFilter(screenSwitcher, actionDispatcher);
                matchBuilder.action = new PlayForwarder(screenSwitcher, actionDispatcher);
                $receiver.handlers.add(matchBuilder.build());
                $receiver.addHandler(new PlayObserverWiring(this, screenSwitcher, actionDispatcher));
                // A second GameScreenInfo handler, with an action set but no filter.
                EventDispatcher.TypedHandlerBuilder routeBuilder = new EventDispatcher.TypedHandlerBuilder<>(GameScreenInfo.class);
                routeBuilder.action = new PlayRouter(this, actionDispatcher, screenSwitcher);
                $receiver.handlers.add(routeBuilder.build());
                $receiver.addHandler(DefaultPlayObserverSetup.INSTANCE);
                $receiver.addHandler(new PlayCompletionSetup(actionDispatcher, screenSwitcher));
                return Unit.INSTANCE;
            }

            HandlerRegistrar() {
                super(ScreenSwitcher.this);
            }
        }
        // Declared with the raw type so the same local can later hold the pair dispatcher.
        EventDispatcher eventDispatcher = new EventDispatcher<ScreenInfo>();
        eventDispatcher.register(new HandlerRegistrar());
        this.scope = eventDispatcher;
        // Registers the three handlers that run for (old, new) screen pairs sent by swapItems.
        final class PairHandlerRegistrar extends PairScope implements Function1<EventDispatcher<Pair<? extends ScreenInfo, ? extends ScreenInfo>>.HandlerScope, Unit> {
            @Override
            public Unit invoke(EventDispatcher<Pair<? extends ScreenInfo, ? extends ScreenInfo>>.HandlerScope $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.addHandler(new PlayPairObserverSetup(this));
                $receiver.addHandler(new PlayPairTargetSetup(this));
                $receiver.addHandler(new PlayPairDispatchSetup(this));
                return Unit.INSTANCE;
            }

            PairHandlerRegistrar() {
                super(ScreenSwitcher.this);
            }
        }
        eventDispatcher = new EventDispatcher<Pair<? extends ScreenInfo, ? extends ScreenInfo>>();
        eventDispatcher.register(new PairHandlerRegistrar());
        this.changes = eventDispatcher;
    }

    /**
     * removeItem and TabClickHandler call this to move to a different tab; the scope handlers
     * decide what happens next.
     */
    public void emitScreen(@NotNull ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        this.scope.dispatch(screenInfo);
    }

    @Override
    public void stopAll() {
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // first task that has already left the queued state
        Task found = null;
        // Scans in queue order and stops at the first task whose state is not QUEUED, so at most
        // one task gets onStart.
        Iterator<Task> iterator = taskQueue.queue.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if (task.state != Task.TaskState.QUEUED) {
                found = task;
                break;
            }
        }
        // If the queue is empty or every task is still QUEUED, nothing is started.
        if (found != null) {
            found.onStart();
        }
    }

    @Override
    public void pause() {
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        taskQueue.setPaused(true);
    }

    @Override
    public void resume() {
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        taskQueue.setPaused(false);
    }

    @Override
    public void setItemSelected(@NotNull ScreenInfo screenInfo, boolean isSelected) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        int index = tabManager.indexOf(screenInfo);
        // A screen that is not among the tabs is rejected, with both the screen and the tab list
        // in the message.
        if (index < 0) {
            throw new IllegalArgumentException(screenInfo + " " + tabManager.tabs);
        }
        TabInfo tab = tabManager.tabs.get(index);
        // The switch is not applied here; it is queued on listeners with the tab's index and the
        // selected flag.
        tabManager.screenSwitcher.getListeners().enqueue(new SwitchScreenAction(index, tab, isSelected));
    }

    @Override
    public boolean isRunning() {
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // Depends only on the paused flag, so an empty queue that is not paused still counts as
        // running.
        return !taskQueue.paused;
    }

    @Override
    public Iterator<ScreenInfo> iterator() {
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        TabList<TabInfo> tabList = tabManager.tabs;
        // The initial capacity is the tab count when the tab list is a Collection, otherwise 10.
        // The copy is a snapshot, so later tab changes do not show up in the returned iterator.
        ArrayList<ScreenInfo> screens = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tabList, 10));
        for (TabInfo tab : tabList) {
            screens.add(tab.screenInfo);
        }
        return screens.iterator();
    }

    @Override
    public void syncPlayIds(@NotNull long[] gameIds) {
        Intrinsics.checkParameterIsNotNull(gameIds, "gameIds");
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // The ids are passed to LoadGamesTransition exactly as given; nothing is checked here.
        taskQueue.enqueue(new LoadGamesTransition(this, gameIds));
    }

    @Override
    public boolean contains(@NotNull ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        // Walks this switcher's own iterator, so it compares by equals against a fresh snapshot of
        // the tab screens.
        return CollectionsKt.contains(this, screenInfo);
    }

    @Override
    public void showMessage(@NotNull String path, @NotNull String referrer) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(referrer, "referrer");
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // Only enqueued here; the page opens when the queue reaches this task.
        taskQueue.enqueue(new OpenPageAction(this, path, referrer));
    }

    @Override
    public void selectItem(@NotNull ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        // Only screens that are already tabs are accepted; anything else throws
        // IllegalArgumentException.
        if (!(indexOfScreen(screenInfo) >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (screenInfo instanceof GameScreenInfo) {
            TabManager tabManager = this.tabs;
            if (tabManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabs");
            }
            // Selecting the game screen that is already current replaces the game inside it, while
            // selecting any other game screen queues a screen replacement.
            if (Intrinsics.areEqual(tabManager.getCurrentScreen(), screenInfo)) {
                TaskQueue taskQueue = this.tasks;
                if (taskQueue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasks");
                }
                taskQueue.enqueue(new ReplaceGameTransition(this, (GameScreenInfo) screenInfo));
            } else {
                TaskQueue taskQueue2 = this.tasks;
                if (taskQueue2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasks");
                }
                taskQueue2.enqueue(new ReplaceScreenTransition(this, (GameScreenInfo) screenInfo));
            }
        } else {
            // Non-game screens are not queued; they go to the pair handlers as (screen, screen).
            swapItems(screenInfo, screenInfo);
        }
    }

    @Override
    public void removeItem(@NotNull ScreenInfo screenInfo) {
        boolean temporary;
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        int index = indexOfScreen(screenInfo);
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // Unlocked tabs are removed outright, whereas locked tabs are only disabled in the final
        // branch.
        if (!tabManager.tabs.isLocked(index)) {
            temporary = true;
        } else {
            temporary = false;
        }
        TabManager tabManager2 = this.tabs;
        if (tabManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // The switcher moves to another tab first only when the removed tab is the current one.
        if (index == tabManager2.currentIndex) {
            // If a later tab exists, the search runs forward. If the removed tab is the last one,
            // start() goes to the EMPTY tab when one exists.
            if (index < tabManager2.tabs.size() - 1) {
                TabManager tabManager3 = this.tabs;
                if (tabManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabs");
                }
                // next visible, unlocked tab after the removed one, otherwise the one before it
                int next = index + 1;
                int last = tabManager3.tabs.size() - 1;
                // Example with current index 1 and tabs [A, B, C hidden, D locked]: index 2 fails
                // the visibility test, 3 fails the lock test, and next reaches 4 > 3. The loop
                // then falls back to 0 (A), and that fallback is not itself tested for visibility
                // or lock.
                while (true) {
                    if (next > last) {
                        next = index - 1;
                        break;
                    }
                    if (tabManager3.getTab(next).visible && !tabManager3.tabs.isLocked(next)) {
                        break;
                    }
                    next++;
                }
                emitScreen(tabManager3.getTab(next).screenInfo);
            } else {
                start();
            }
        }
        if (temporary) {
            // For a non-clearTop game screen, when getScreens reports exactly two entries,
            // AddTabTransition is queued right after the removal. The size is read before the
            // queued removal runs.
            if ((screenInfo instanceof GameScreenInfo) && !((GameScreenInfo) screenInfo).clearTop && this.settings.getScreens().size() == 2) {
                TaskQueue taskQueue = this.tasks;
                if (taskQueue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasks");
                }
                taskQueue.enqueue(new RemoveTabTransition(this, screenInfo));
                TaskQueue taskQueue2 = this.tasks;
                if (taskQueue2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasks");
                }
                taskQueue2.enqueue(new AddTabTransition(this));
            } else {
                TaskQueue taskQueue3 = this.tasks;
                if (taskQueue3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tasks");
                }
                taskQueue3.enqueue(new RemoveTabTransition(this, screenInfo));
            }
        } else {
            TaskQueue taskQueue4 = this.tasks;
            if (taskQueue4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tasks");
            }
            // Locked tabs stay where they are and are queued to be disabled.
            taskQueue4.enqueue(new SetScreenEnabledTransition(this, screenInfo, false));
        }
    }

    @NotNull
    @Override
    public SidebarFragment getProfile() {
        SidebarFragment sidebarFragment = this.profile;
        // Throws NullPointerException while profile is unset.
        Intrinsics.checkNotNull(sidebarFragment);
        return sidebarFragment;
    }

    @Override
    public void clearPlaylist() {
        ScreenSwitcher $this$apply = (ScreenSwitcher) this;
        TaskQueue taskQueue = $this$apply.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        List queue = taskQueue.queue;
        // Skips enqueueing when the last queued task is already a LobbyTransition, so back-to-back
        // calls add only one. An empty queue always gets one.
        if (!((queue.isEmpty() ? null : queue.get(queue.size() - 1)) instanceof LobbyTransition)) {
            TaskQueue taskQueue2 = $this$apply.tasks;
            if (taskQueue2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tasks");
            }
            taskQueue2.enqueue(new LobbyTransition($this$apply));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        final class OptionsRouteRegistrar extends
                Lambda<Unit> implements Function1<ActionRegistry.RouteRegistrar, Unit> {
            OptionsRouteRegistrar() {
                super(1);
            }

            @Override
            public Unit invoke(ActionRegistry.RouteRegistrar $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                // The options route and the empty route each get their own LinkRouteHandler bound
                // to this switcher, and the two handlers differ only in the int passed.
                $receiver.with("options", new LinkRouteHandler(0, ScreenSwitcher.this));
                LinkRouteHandler defaultHandler = new LinkRouteHandler(1, ScreenSwitcher.this);
                Intrinsics.checkParameterIsNotNull(defaultHandler, "value");
                // The second handler takes every link that no other route matches.
                $receiver.with("", defaultHandler);
                return Unit.INSTANCE;
            }
        }

        ((ActionRegistry) this.appLinkDelegate.getValue(this, $$delegatedProperties[0])).register(new OptionsRouteRegistrar());
        // Created after the routes are registered; the rest of this method and most other methods
        // depend on it.
        this.tasks = new TaskQueue(context);
        // The ordinary tab list starts with a single alternateScreen tab; the pinned tabs are
        // passed to TabManager separately.
        List tabList = kotlin.collections.CollectionsKt.listOf(new TabInfo(ScreenInfo.ScreenInfoConstants.alternateScreen));
        ScreenInfo[] pinnedScreens = this.bottomPinnedTabs;
        ArrayList pinnedTabs = new ArrayList<>(pinnedScreens.length);
        for (ScreenInfo it : pinnedScreens) {
            pinnedTabs.add(wrapScreen(it));
        }
        // Supplies an EMPTY tab whenever TabManager asks for a default tab.
        final class DefaultTabProvider extends
                Lambda<TabInfo> implements Function0<TabInfo> {
            DefaultTabProvider() {
                super(0);
            }

            @Override
            public TabInfo invoke() {
                return wrapScreen(ScreenConstants.EMPTY);
            }
        }

        // TabManager is given this switcher as its owner, which is how setItemSelected reaches
        // listeners through tabManager.screenSwitcher.
        this.tabs = new TabManager(this, tabList, pinnedTabs, new DefaultTabProvider());
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // Added to the queue list directly instead of through enqueue, right after the queue is
        // created.
        taskQueue.queue.add(new LobbyShownTransition(this));
        // Built last, once both tabs and tasks exist; complete detaches it.
        this.playOpener = new PlayEventListener(this);
    }

    @Override
    public void finish() {
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        ScreenInfo selectedScreen = tabManager.currentScreen;
        // On the default or locked screen, finishing falls back to start(). On any other screen it
        // queues an animated transition to the current screen with the flag true.
        if (Intrinsics.areEqual(selectedScreen, ScreenInfo.ScreenInfoConstants.defaultScreen) || Intrinsics.areEqual(selectedScreen, ScreenInfo.ScreenInfoConstants.lockedScreen)) {
            start();
            return;
        }
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        TabManager tabManager2 = this.tabs;
        if (tabManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        taskQueue.enqueue(new AnimatedScreenTransition(this, tabManager2.currentScreen, true));
    }

    @Override
    public void start() {
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        ScreenInfo screenInfo = ScreenConstants.EMPTY;
        // Does nothing when no EMPTY tab is among the tabs.
        if (tabManager.indexOf(screenInfo) >= 0) {
            TaskQueue taskQueue = this.tasks;
            if (taskQueue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tasks");
            }
            taskQueue.enqueue(new AnimatedScreenTransition(this, screenInfo, true));
        }
    }

    /**
     * Subclasses supply the factory that builds a fragment for each ScreenInfo.
     */
    public abstract Function1<ScreenInfo, ScreenFragment2<?>> createScreenFactory();

    public final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    @NotNull
    public final TabManager getTabs() {
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        return tabManager;
    }

    @NotNull
    public final TaskQueue getTasks() {
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        return taskQueue;
    }

    public final int indexOfScreen(@NotNull ScreenInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // Negative when the screen is not a tab; selectItem depends on this to reject unknown
        // screens.
        return tabManager.indexOf(info);
    }

    @Override
    public void complete() {
        PlayEventListener playEventListener = this.playOpener;
        if (playEventListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playOpener");
        }
        // Detaches the listener first, then drops every queued task without running it.
        playEventListener.plays.playEvents.removeListener(playEventListener);
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        taskQueue.queue.clear();
    }

    @Override
    public void setActive(@NotNull FragmentHost screenView) {
        Intrinsics.checkParameterIsNotNull(screenView, "screenView");
        this.screenView = screenView;
        TaskQueue taskQueue = this.tasks;
        if (taskQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasks");
        }
        // Attaching a view unpauses the queue, which lets transitions queued earlier proceed.
        taskQueue.setPaused(false);
    }

    @NotNull
    public final TabInfo wrapScreen(@NotNull ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        return new TabInfo(screenInfo);
    }

    @NotNull
    public final ScreenInfo getScreenAt(int tabIndex) {
        TabManager tabManager = this.tabs;
        if (tabManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
        }
        // An index outside the tab list fails inside tabs.get.
        return tabManager.tabs.get(tabIndex).screenInfo;
    }

    /** The same view over the tabs as settings, under the name the play listeners use. */
    @NotNull
    public final ScreenHistory screenHistory = settings;

    /**
     * This method and the two below are final aliases for selectItem, swapItems and contains, so
     * subclasses cannot change what they call.
     */
    public final void selectScreen(@NotNull ScreenInfo screenInfo) {
        selectItem(screenInfo);
    }

    public final void replaceScreen(@NotNull ScreenInfo oldScreenInfo, @NotNull ScreenInfo newScreenInfo) {
        swapItems(oldScreenInfo, newScreenInfo);
    }

    public final boolean hasScreen(@NotNull ScreenInfo screenInfo) {
        return contains(screenInfo);
    }
}

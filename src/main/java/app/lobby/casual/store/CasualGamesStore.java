/*
 * Holds a cash and a match slot list, a set of refresh listeners, a timer, a command bus taken
 * from the context, a GameMode map keyed by id, and a JoinController. gamesFor chooses a list by
 * the variant's ordinal. refresh detaches the controller's own observer and then moves its state
 * to DISPOSED. Both lists start empty.
 */
package app.lobby.casual.store;

import android.content.Context;

import app.zalnovio.state.ZalnovioVariant;
import app.zalnovio.state.GameMode;
import androidx.lifecycle.Observer;
import app.game.join.JoinController;
import app.game.join.JoinControllerOwner;
import app.game.join.JoinController.JoinState;
import app.graphics.ViewExtensionsKt;
import app.session2.CommandBus;
import app.ui.ExpiringTimer;
import app.ui.Observable;
import app.ui.Refreshable;
import app.ui.StrictMap;
import game.join.GameSlot;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps one slot list per zalnovio variant and owns the join controller used by this screen.
 */
public final class CasualGamesStore implements JoinControllerOwner, Refreshable {
    @NotNull
    public final ExpiringTimer timer;
    @NotNull
    public final Observable<Function0<Unit>> refreshListeners;
    @NotNull
    public final CommandBus service;
    @NotNull
    public final StrictMap<Long, GameMode> cacheById;
    @NotNull
    public final JoinController controller;
    public boolean disposed;
    @NotNull
    public List<GameSlot> matchGames;
    @NotNull
    public List<GameSlot> cashGames;

    public CasualGamesStore(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.refreshListeners = new Observable<>(null, 1);
        this.timer = new ExpiringTimer(0, 5, 0L, 5);
        // The command bus comes from the context's net service locator, so the context must
        // provide one.
        this.service = ViewExtensionsKt.getNetServiceLocator(context).getCommandBus();
        this.controller = new JoinController(context);
        this.cacheById = new StrictMap<>();
        // Both lists start empty, so gamesFor returns an empty list until a list is assigned.
        this.matchGames = CollectionsKt.emptyList();
        this.cashGames = CollectionsKt.emptyList();
    }

    @Override
    public void refresh() {
        JoinController controller = this.controller;
        Observer<JoinState> subscription = controller.subscription;
        // The subscription is removed first so the controller's own observer is not notified of
        // the DISPOSED value set next.
        controller.state.removeObserver(subscription);
        controller.state.setValue(JoinState.DISPOSED);
    }

    @Override
    @NotNull
    public JoinController getController() {
        return this.controller;
    }

    @NotNull
    public final List<GameSlot> gamesFor(@NotNull ZalnovioVariant type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Ordinal 0 maps to cash games and 1 to match games; any further constant throws
        // NoWhenBranchMatchedException, and reordering the variant enum would swap the lists.
        switch (type.ordinal()) {
            case 0:
                return this.cashGames;
            case 1:
                return this.matchGames;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

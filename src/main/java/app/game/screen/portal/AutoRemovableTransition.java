/*
 * Base for transitions that, when run, collect the matches of any game screens among the screens
 * given at construction. run looks up each GameScreenInfo's gameId in the play service's plays and
 * stores each match found, keyed by its state machine id. onFinished calls create(id) on what each
 * stored value's get returns. RemoveTabTransition, ReplaceGameTransition and
 * ReplaceScreenTransition call super.run before their own work.
 */
package app.game.screen.portal;

import android.util.SparseArray;

import app.platform.android.di.AppComponents;
import app.game.screen.ScreenSwitcher;
import game.session.Match;
import app.game.service.PlayService;
import app.screen.info.GameScreenInfo;
import app.screen2.ScreenInfo;
import app.state.Stateful;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class AutoRemovableTransition extends ScreenTransition {
    public final ScreenInfo[] screensToCheck;
    /**
     * Keyed by the match's state machine id, with one entry per distinct match.
     */
    public final SparseArray<Stateful> removables;

    public AutoRemovableTransition(ScreenSwitcher switcher, ScreenInfo... screensToCheckForAutoRemovables) {
        super(switcher);

        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(screensToCheckForAutoRemovables, "screensToCheckForAutoRemovables");

        this.screensToCheck = screensToCheckForAutoRemovables;
        this.removables = new SparseArray<>();
    }

    public void run() {
        PlayService playService = AppComponents.from(switcher2.getContext()).getPlayService();
        ScreenInfo[] screens = this.screensToCheck;
        ArrayList gameScreens = new ArrayList();
        int count = screens.length;

        ScreenInfo screen;
        for (int i = 0; i < count; ++i) {
            screen = screens[i];
            // Non-game screens carry no game id and are skipped.
            if (screen instanceof GameScreenInfo) {
                gameScreens.add(screen);
            }
        }

        for (Object o : gameScreens) {
            screen = (ScreenInfo) o;
            long gameId = ((GameScreenInfo)screen).gameId;
            Match match = playService.plays.getOrNull(gameId);
            // Games with no known match are skipped. indexOfValue compares by reference, so a
            // match listed twice is stored once.
            if (match != null && this.removables.indexOfValue(match) < 0) {
                this.removables.put(match.stateMachine.getId(), match);
            }
        }

    }

    public void onFinished() {
        SparseArray<Stateful> removables = this.removables;
        int size = removables.size();
        // When run found no matches this is empty and nothing happens.
        for (int i = 0; i < size; ++i) {
            int id = removables.keyAt(i);
            removables.valueAt(i).get().create(id);
        }
    }
}

/*
 * Holds the casual-games lobby store for one attachment: onAttach creates the CasualGamesStore
 * from the context, every getter hands back that same store, and refresh resets the loading flags,
 * slot counters and store cache. Each getter throws until onAttach has run.
 */
package app.flow;

import android.content.Context;

import app.game.service.LobbyTypeController;
import app.lobby.casual.store.CasualGamesStore;
import app.game.join.JoinControllerOwner;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class LobbyHolder extends LobbyTypeController {

    /**
     * One-element counter array that refresh zeroes in place.
     */
    public final int[] slots = {0};

    public CasualGamesStore lobby;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.lobby = new CasualGamesStore(context);
    }

    @Override
    public  CasualGamesStore getGameView() {
        CasualGamesStore lobby = this.lobby;
        if(lobby != null) {
            return lobby;
        }

        // Throws UninitializedPropertyAccessException when onAttach has not yet stored a store, so
        // the throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("lobby");

        throw null;
    }

    public CasualGamesStore getGamesStore() {
        return getGameView();
    }

    public JoinControllerOwner getJoinControllerOwner() {
        return getGameView();
    }

    @Override
    public void refresh() {
        this.loaded = false;
        this.pendingIndex = -1;
        int[] slots = this.slots;
        Arrays.fill(slots, 0, slots.length, 0);
        CasualGamesStore games = getGameView();
        games.cacheById.clear();
        games.timer.lastStartMillis = 1L;
    }
}

/*
 * Holds a context and game ids together with the play service and portal session, both fetched
 * from the app's component container at construction.
 */
package app.game.service;

import android.content.Context;

import app.platform.android.di.AppComponents;

import kotlin.jvm.internal.Intrinsics;

public final class GameLoader {

    public final Context context;
    public final long[] gameIds;

    // Services
    public final PlayService playService;
    public final GameSession gameRepo;

    public GameLoader(Context context, long[] gameIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameIds, "gameIds");

        this.context = context;
        // The array is stored as passed, so later changes by the caller show through.
        this.gameIds = gameIds;

        this.playService = AppComponents.from(context).getPlayService();
        this.gameRepo = AppComponents.from(context).getPortalSession();
    }
}

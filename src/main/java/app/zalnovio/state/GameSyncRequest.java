/*
 * Login data extended with an array of game ids and a player profile. The username, options and
 * push token go to LoginInfo. Every argument, including the id array, must not be null, and the
 * array is kept as the caller's own reference.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.model.PlayerProfile;
import app.net.auth.LoginInfo;
import app.settings.options.Options;

public final class GameSyncRequest extends LoginInfo {

    public final long[] gameIds;
    public final PlayerProfile metadata;

    public GameSyncRequest(long[] gameIds, PlayerProfile metadata, String username, Options options, String pushToken) {
        super(username, options, pushToken);

        Intrinsics.checkNotNullParameter(gameIds, "gameIds");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");

        this.gameIds = gameIds;
        this.metadata = metadata;
    }
}

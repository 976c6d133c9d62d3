package game.session;

import app.model.AuthStatus;

/**
 * Match event callbacks, each receiving an AuthStatus with the match settings.
 */
public interface MatchListener {
    void onMatchEnded(AuthStatus settings);

    void onPlayerJoined(AuthStatus matchSettings);

    void onPlayerLeft(AuthStatus matchSettings);

    void onReconnect(AuthStatus matchSettings);

    void onScoreUpdate(AuthStatus matchSettings);

    void onTimeout(AuthStatus matchSettings);

    void onTurnStarted(AuthStatus matchSettings);
}

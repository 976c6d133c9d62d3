/*
 * Callbacks for rematch and opponent-answer outcomes, each given the match settings; Match keeps
 * these listeners in its listeners list.
 */
package game.session;

import app.model.AuthStatus;

public interface MatchListener {
    void onRematchRequested(AuthStatus settings);

    void onNoRematch(AuthStatus matchSettings);

    void onRematchAccepted(AuthStatus matchSettings);

    void onFailed(AuthStatus matchSettings);

    void onRematchCanceled(AuthStatus matchSettings);

    void onOpponentYes(AuthStatus matchSettings);

    void onRematchDeclined(AuthStatus matchSettings);

    void onOpponentNo(AuthStatus matchSettings);
}

/*
 * Base for a session that wraps a game round. It holds the match id, the current MatchState, the
 * match settings and two observer lists, one for MatchListener events and one for state changes.
 * setState stores the new state and then notifies every state listener. The state machine is built
 * with a LeaveMatchAction bound to this match, and subclasses supply the round through getMatch.
 */
package game.session;

import app.state.StateMachine;
import app.state.Stateful;
import app.model.AuthStatus;
import app.ui.Observable;

public abstract class Match implements Stateful {
    public final StateMachine stateMachine;
    public final Observable<MatchListener> listeners = new Observable<>(null, 1);
    /** The same listeners under the name the commands post to. */
    public final Observable<MatchListener> events = listeners;
    /**
     * Starts from an AuthStatus with every flag off until setStatus replaces it.
     */
    public AuthStatus settings = new AuthStatus(false, false, null, false, false, false, 0, 0, 0, 511);
    public long nextPlayId = 0;
    public MatchState state = MatchState.RUNNING;
    public final Observable<kotlin.jvm.functions.Function2<Match, MatchState, kotlin.Unit>> stateListeners = new Observable<>(null, 1);
    public final long matchId;

    public enum MatchState {
        RUNNING,
        REMATCH,
        REMATCH_WAIT_RESPONSE,
        REMATCH_CANCELED,
        LEAVING,
        DISPOSED,
        DISCONNECTED
    }

    public Match(long newId, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.matchId = newId;
        // The leave action is bound to this instance, so the state machine acts on this match.
        this.stateMachine = new StateMachine(new LeaveMatchAction(this));
    }

    @Override // app.core.state.Stateful
    public StateMachine getStateMachine() {
        return this.stateMachine;
    }

    public final void setState(MatchState value) {
        // The field is set before dispatching, so listeners read the new state.
        this.state = value;
        // Hands the match and its new state to every state listener.
        final class StateNotifier extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function2<? super Match, ? super MatchState, ? extends kotlin.Unit>, kotlin.Unit> {
            StateNotifier() {
                super(1);
            }

            @Override
            public kotlin.Unit invoke(kotlin.jvm.functions.Function2<? super Match, ? super MatchState, ? extends kotlin.Unit> listener) {
                Match match = Match.this;
                // Reads match.state when each listener runs, not the value passed to setState; if
                // a listener calls setState again, the later listeners see that newer state.
                listener.invoke(match, match.state);
                return kotlin.Unit.INSTANCE;
            }
        }
        this.stateListeners.dispatch(new StateNotifier());
    }

    public final void setStatus(AuthStatus matchSettings) {
        this.settings = matchSettings;
    }

    public abstract GameRound getMatch();
}

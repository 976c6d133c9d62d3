/*
 * Base for turn states, holding the TurnTime given at construction. Its static setup creates the
 * Companion and a shared DEFAULT, which is a NoTimeTurn with an all-zero time.
 */
package game.session;

import app.zalnovio.state.TurnTime;

public abstract class TurnState implements TurnOptions {
    public static final Companion Companion;
    public static final NoTimeTurn DEFAULT;
    public final TurnTime turnTime;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
        // This subclass instance is created while TurnState's own static block is still running.
        DEFAULT = new NoTimeTurn(new TurnTime(0, 0, 0, 0));
    }

    public TurnState(TurnTime playerTurnInfo, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.turnTime = playerTurnInfo;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}

/*
 * Holds the text for a concede turn along with the turn timing passed to TurnState; a null text or
 * timing throws before the text is stored.
 */
package game.session;

import app.zalnovio.state.TurnTime;

import kotlin.jvm.internal.Intrinsics;

public final class ConcedeTurn extends TurnState {

    public final String concedeText;

    public ConcedeTurn(String concedeText, TurnTime turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(concedeText, "concedeText");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
        this.concedeText = concedeText;
    }
}

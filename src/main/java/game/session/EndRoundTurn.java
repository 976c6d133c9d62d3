/*
 * Carries the text and GameResult for a finished round, along with the turn timing passed to
 * TurnState; a null text, result or timing throws before the fields are set.
 */
package game.session;

import app.zalnovio.state.GameResult;
import app.zalnovio.state.TurnTime;

import kotlin.jvm.internal.Intrinsics;

public final class EndRoundTurn extends TurnState {
    public final String endRoundText;
    public final GameResult result;

    public EndRoundTurn(boolean playerBot, String endRoundText, GameResult result,
                        TurnTime turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(endRoundText, "endRoundText");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");

        this.endRoundText = endRoundText;
        this.result = result;
    }
}

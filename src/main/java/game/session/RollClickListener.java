/*
 * Click handler for the auto-roll control. It toggles the controller's pendingTimedTurns count,
 * shows the new count on the switcher view, then plays a click sound. Clicks do nothing once the
 * round has ended or reached rematch.
 */
package game.session;

import android.content.Context;
import android.view.View;

import app.zalnovio.state.GamePhase;
import app.game.move.GameController;
import app.game.service.SoundEffect;
import app.sidebar.bottombox.AutoRollBetView;
import app.platform.android.di.AppComponents;

import kotlin.jvm.internal.Intrinsics;

public final class RollClickListener implements View.OnClickListener {

    public final GameRound round;

    public final AutoRollBetView rollSwitcher;

    public RollClickListener(GameRound round, AutoRollBetView rollSwitcher) {
        this.round = round;
        this.rollSwitcher = rollSwitcher;
    }

    @Override
    public final void onClick(View view) {
        if (round.phase == GamePhase.END_ROUND || round.phase == GamePhase.REMATCH) {
            return;
        }
        // A zero count means auto-roll is off, so a click arms it with turnTimeout turns; any
        // other count turns it off.
        if (round.getRoundState().pendingTimedTurns == 0) {
            if (round.getRoundState().state == GameController.GameState.PRE_ROLL) {
                round.getRoundState().confirmRoll();
                // In PRE_ROLL the roll is confirmed at once and uses up one turn, so turnTimeout 5
                // leaves 4.
                round.getRoundState().pendingTimedTurns = round.getRoundState().turnTimeout - 1;
            } else {
                round.getRoundState().pendingTimedTurns = round.getRoundState().turnTimeout;
            }
        } else {
            round.getRoundState().pendingTimedTurns = 0;
        }
        rollSwitcher.getAutoRollSwitcher().setRollsCount(round.getRoundState().pendingTimedTurns);

        // The controller's context is a late-initialised property; if it is unset this throws
        // after the count has already changed, and no sound plays.
        Context context = round.getRoundState().context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        AppComponents.from(context).getSoundPlayer().play(SoundEffect.BUTTON_CLICK);
    }
}

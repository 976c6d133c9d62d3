/*
 * Popup shown while a double is being proposed. It sets only the layout, so everything it shows
 * comes from that layout and all behaviour comes from PopupState.
 */
package app.game.board.hint;

import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.TurnOptions;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

public final class DoublingProposeHint extends PopupState {

  public DoublingProposeHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    super(holder, turnOptions, fromState, R.layout.game_hint_doubling_propose);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
  }
}

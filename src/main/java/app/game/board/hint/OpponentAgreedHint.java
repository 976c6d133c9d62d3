/*
 * Popup telling the player that the opponent agreed. It uses its own layout and sets no text in
 * code. onViewShown2 schedules end() 1500 ms later, so the popup ends on a timer.
 */
package app.game.board.hint;

import android.content.Context;
import app.platform.android.di.AppComponents;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.TurnOptions;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OpponentAgreedHint extends PopupState {

  public OpponentAgreedHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    // All visible content comes from this layout, since no onPopupCreated is overridden.
    super(holder, turnOptions, fromState, R.layout.game_hint_double_oppo_agreed);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
  }

  @Override
  public void onViewShown2() {
    Context context = boardView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "boardView.context");

    // Wraps end() on this hint as a Function0, so the scheduler can call it.
    final class EndReference extends FunctionReferenceImpl implements Function0 {

      public EndReference(OpponentAgreedHint hint) {
        super(0, hint, OpponentAgreedHint.class, "end", "end()V", 0);
      }

      @Override
      public Unit invoke() {
        ((OpponentAgreedHint) receiver).end();
        return Unit.INSTANCE;
      }
    }

    // end() is scheduled 1500 ms after the view is shown, the same delay the other doubling popups
    // use.
    AppComponents.get(context).getScheduler()
            .postDelayed(1500L, new EndReference(this));
  }
}

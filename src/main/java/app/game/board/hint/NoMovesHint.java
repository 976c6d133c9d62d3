/*
 * Popup telling the player that no move is possible. When its view is shown it plays the NO_MOVES
 * sound and schedules end() 1500 ms later, so the state ends without input.
 */
package app.game.board.hint;

import android.content.Context;
import app.platform.android.di.AppComponents;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import app.game.service.SoundEffect;
import game.session.TurnOptions;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NoMovesHint extends PopupState {

  public NoMovesHint(StatesFlowPanel holder, TurnOptions turnOptions,
          GameController.GameState state) {
    super(holder, turnOptions, state, R.layout.game_hint_no_moves);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    // The parameter is named state, but the null check reports it as fromState, the name the other
    // hints use.
    Intrinsics.checkNotNullParameter(state, "fromState");
  }

  @Override
  public void onViewShown2() {
    Context context = boardView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "boardView.context");

    // The sound plays on every call to onViewShown2, before the end is scheduled.
    AppComponents.get(context).getSoundPlayer().play(SoundEffect.NO_MOVES);

    Context context1 = boardView.getContext();
    Intrinsics.checkNotNullExpressionValue(context1, "boardView.context");

    // Turns end() on this hint into a Function0 for the scheduler.
    final class EndReference extends FunctionReferenceImpl implements Function0 {

      public EndReference(NoMovesHint hint) {
        super(0, hint, NoMovesHint.class, "end", "end()V", 0);
      }

      @Override
      public Unit invoke() {
        ((NoMovesHint) receiver).end();
        return Unit.INSTANCE;
      }
    }

    // end() runs 1500 ms after the popup is shown; nothing here cancels it.
    AppComponents.get(context1).getScheduler().postDelayed(
            1500L, new EndReference(this)
    );
  }
}

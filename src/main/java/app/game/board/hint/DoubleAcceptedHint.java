/*
 * Popup announcing which player accepted a double. The constructor picks that player from
 * bottomPlayer's enabled flag and the cube owner, onPopupCreated writes the player's name into the
 * title, and onViewShown2 schedules end() 1500 ms later through the app scheduler. The popup
 * therefore closes itself with no user input.
 */
package app.game.board.hint;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.platform.android.di.AppComponents;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.GameRound;
import game.session.MatchSnapshot;
import game.session.TurnOptions;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DoubleAcceptedHint extends PopupState {

  /**
   * Chosen once in the constructor and final, so later changes to the cube owner do not change the
   * name shown.
   */
  public final MatchSnapshot agreedPlayer;

  public DoubleAcceptedHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    // Uses the same layout as the doubling propose popup; only the title text set below differs.
    super(holder, turnOptions, fromState, R.layout.game_hint_doubling_propose);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");

    GameRound game = this.game;
    // bottomPlayer.enabled is boxed and compared to ownerColor with areEqual. A match selects
    // bottomPlayer; a mismatch or a null ownerColor selects topPlayer. For example, enabled true and
    // owner true gives bottomPlayer.
    agreedPlayer = Intrinsics.areEqual(Boolean.valueOf(game.bottomPlayer.enabled), game.doubleCube.ownerColor)
            ? game.bottomPlayer : game.topPlayer;
  }

  @Override
  public void onPopupCreated(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");

    View titleRaw = view.findViewById(R.id.game_hint_title);
    Intrinsics.checkNotNullExpressionValue(titleRaw, "findViewById(id)");

    ((TextView) titleRaw).setText(
            view.getContext().getString(
                    R.string.board_hint_player_agreed_x2, agreedPlayer.name
            )
    );
  }

  @Override
  public void onViewShown2() {
    Context context = boardView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "boardView.context");

    // Wraps end() on this hint as a Function0, so the scheduler can call it after the delay.
    final class EndReference extends FunctionReferenceImpl implements Function0 {

      public EndReference(DoubleAcceptedHint hint) {
        super(0, hint, DoubleAcceptedHint.class, "end", "end()V", 0);
      }

      @Override
      public Unit invoke() {
        ((DoubleAcceptedHint) receiver).end();
        return Unit.INSTANCE;
      }
    }

    // The scheduled end runs 1500 ms after the view is shown. Nothing in this class cancels it.
    AppComponents.get(context).getScheduler()
            .postDelayed(1500L, new EndReference(this));
  }
}

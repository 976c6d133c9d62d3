/*
 * A placeholder state whose only job is to wait for another state to finish hiding. onStart asks
 * the previous state to hide and hands it a callback that ends this one, so the chain goes on only
 * after that hide completes. Its own hide only checks its argument and does not invoke the
 * callback.
 */
package app.game.board.hint;

import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.TurnOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ChainedHint extends TurnState {

  public final TurnState previous;

  public ChainedHint(StatesFlowPanel holder, TurnState previousTransition) {
    // Default options and the EMPTY game state are used whatever the previous state was.
    super(holder, TurnOptions.DEFAULT, GameController.GameState.EMPTY, 0);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(previousTransition, "previousTransition");
    previous = previousTransition;
  }

  @Override
  public void onStart() {
    // This state ends only through EndCallback, so it stays running until the previous state
    // invokes the callback it was given.
    previous.hide(new EndCallback());
  }

  @Override
  public void hide(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
  }

  // Ends this hint once the previous one has been hidden.
  private final class EndCallback extends Lambda<Unit> implements Function0<Unit> {

    public EndCallback() {
      super(0);
    }

    @Override
    @NotNull
    public Unit invoke() {
      end();
      return Unit.INSTANCE;
    }
  }
}

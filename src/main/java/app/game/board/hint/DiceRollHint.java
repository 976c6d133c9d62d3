/*
 * Rolls both players' dice. onStart generates fresh stacks for each side, with mine in stacks and
 * the opponent's in pendingStacks, and rolls my dice to startDice and the opponent's to endDice.
 * Every roll completion increments elapsed, and the state ends once elapsed reaches duration. hide
 * hides both dice and invokes its callback only after both have reported back, counted by a
 * counter shared between the two hide calls.
 */
package app.game.board.hint;

import app.chat.DicePair;
import app.game.animation.GameBoardView;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.DiceStatePair;
import game.session.StackHolder;
import game.session.TurnOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.annotations.NotNull;

public final class DiceRollHint extends TurnState {

  public final DicePair myDiceTarget;
  public final DicePair opponentDiceTarget;

  public DiceRollHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    super(holder, turnOptions, fromState, 2);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");

    DiceStatePair diceState = game.diceState;
    // Both targets are captured when the state is built, so later changes to game.diceState do not
    // affect this roll.
    myDiceTarget = diceState.startDice;
    opponentDiceTarget = diceState.endDice;
  }

  @Override
  public void onStart() {
    GameBoardView board = boardView;
    StackHolder stacksHolder = game.stacksHolder;
    // Stacks are stored before the rolls start, because each roll below reads its stacks from
    // stacksHolder.
    stacksHolder.setStacks(board.getMyDice().generateStacks(1));
    stacksHolder.setPendingStacks(board.getOpponentDice().generateStacks(1));

    board.getMyDice().roll(
            myDiceTarget, stacksHolder.stacks, new OnMyDieComplete(this)
    );
    board.getOpponentDice().roll(
            opponentDiceTarget, stacksHolder.pendingStacks, new OnOpponentDieComplete(this)
    );
  }

  @Override
  public void hide(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");

    GameBoardView board = boardView;

    // Invokes the callback once both dice have been hidden.
    final class RollCounter extends Lambda<Unit> implements Function0<Unit> {

      /**
       * One counter per hide call. The same RollCounter instance goes to both dice, so they
       * increment the same value.
       */
      private final Ref.IntRef counter = new Ref.IntRef();

      public RollCounter() {
        super(0);
        counter.element = 0;
      }

      @Override
      @NotNull
      public Unit invoke() {
        // Pre-increment, so the callback fires on the second completion only. The first call makes
        // 1 and does nothing; the second makes 2 and fires. A third call would make 3 and not fire
        // again.
        if (++counter.element == 2) {
          callback.invoke();
        }
        return Unit.INSTANCE;
      }
    }

    RollCounter diceShowHandler = new RollCounter();
    board.getMyDice().hide(diceShowHandler);
    board.getOpponentDice().hide(diceShowHandler);
  }

  /**
   * Called back by my dice when their roll finishes. Its body matches the opponent's, so
   * completions are counted the same whichever die finishes first.
   */
  private final class OnMyDieComplete extends FunctionReferenceImpl implements Function0 {

    public OnMyDieComplete(DiceRollHint receiver) {
      super(0, receiver, DiceRollHint.class, "onItemComplete", "onItemComplete()V", 0);
    }

    @Override
    @NotNull
    public Unit invoke() {
      DiceRollHint hint = (DiceRollHint) receiver;
      // For example, with duration 2 the first completion makes elapsed 1 and returns, and the
      // second makes 2 and ends the state.
      if (++hint.elapsed >= hint.duration) {
        hint.end();
      }
      return Unit.INSTANCE;
    }
  }

  private final class OnOpponentDieComplete extends FunctionReferenceImpl implements Function0 {

    public OnOpponentDieComplete(DiceRollHint receiver) {
      super(0, receiver, DiceRollHint.class, "onItemComplete", "onItemComplete()V", 0);
    }

    @Override
    @NotNull
    public Unit invoke() {
      DiceRollHint hint = (DiceRollHint) receiver;
      if (++hint.elapsed >= hint.duration) {
        hint.end();
      }
      return Unit.INSTANCE;
    }
  }
}

/*
 * Sets up the local player's turn controls once the dice are in place. onStart looks up the done
 * button, progress bar and undo button, puts my dice on their stacks, and for a MoveTurn that is
 * not being spectated it turns on dragging, highlights the legal options, shows undo and done from
 * the turn flags and resumes the auto-done countdown. It then ends at once, leaving the controls
 * live. hide undoes all of that and passes its callback on to my dice's hide. hide reads the views
 * found in onStart, so onStart must run first.
 */
package app.game.board.hint;

import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.chat.DicePair;
import app.game.animation.CheckerStackView;
import app.game.animation.ProgressBarUpdater;
import app.game.move.AutoDoneTimer;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import app.game.moves.drag.DragController;
import app.game.moves.drag.HighlightsUpdater;
import game.session.MoveTurn;
import game.session.StackHolder;
import game.session.StackPosition;
import game.session.TurnOptions;
import app.zalnovio.state.MoveTree;
import com.fenbeza.zalnovio.main.game.views.BoardButton;
import com.fenbeza.zalnovio.main.game.views.DoneProgressBar;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActionButtonsHint extends TurnState {
  public final View rootView;
  /**
   * My dice target, read from game.diceState.startDice at construction. onStart applies it to my
   * dice.
   */
  public final DicePair boardTargets;
  /**
   * Null until onStart finds the view. hide dereferences it, so it needs onStart to have run.
   */
  public BoardButton doneButton;
  public DoneProgressBar doneProgressBar;
  public BoardButton undoButton;

  public ActionButtonsHint(
          StatesFlowPanel holder,
          TurnOptions turnOptions,
          GameController.GameState fromState) {
    super(holder, turnOptions, fromState, 0);

    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
    rootView = holder.rootView;
    boardTargets = game.diceState.startDice;
  }

  @Override
  public void onStart() {
    View view = rootView.findViewById(R.id.game_button_done);

    Intrinsics.checkNotNullExpressionValue(view, "findViewById(id)");
    doneButton = (BoardButton) view;
    view = rootView.findViewById(R.id.game_done_progress);


    Intrinsics.checkNotNullExpressionValue(view, "findViewById(id)");
    doneProgressBar = (DoneProgressBar) view;
    view = rootView.findViewById(R.id.game_button_undo);


    Intrinsics.checkNotNullExpressionValue(view, "findViewById(id)");
    undoButton = (BoardButton) view;

    StackHolder stacksHolder = game.stacksHolder;
    StackPosition[] stacks = stacksHolder.stacks;
    StackPosition.Companion companion = StackPosition.Companion;

    // If any stored stack position is still ORIGIN, fresh stacks are generated before the dice are
    // placed, so setDice below gets real positions. Otherwise the stored stacks are kept.
    if (ArraysKt.contains(stacks, StackPosition.ORIGIN)) {
      stacksHolder.setStacks(boardView.getMyDice().generateStacks(2));
    }

    boardView.getMyDice().setDice(boardTargets, stacksHolder.stacks);
    // Touch and buttons are configured only for a MoveTurn while game.spectating is false. In every
    // other case the state just ends.
    if (turnOptions instanceof MoveTurn && !game.spectating) {
      DragController boardTouchManager = boardView.getBoardTouchManager();
      // Legal moves are highlighted and any drag left from earlier is reset before dragging is
      // switched on. Touches then start from a clean state.
      boardTouchManager.highlighter.highlightTurnOptions((MoveTurn) turnOptions);
      boardTouchManager.dragMoves.reset();
      boardTouchManager.dragging = true;
      boolean autoMove = ((MoveTurn) turnOptions).autoMove;
      // This local shadows the field so the two calls below read shorter. It is the same undo
      // button.
      TextView undoButton = this.undoButton;
      undoButton.setVisibility(
              autoMove ? View.VISIBLE : View.GONE
      );
      // Undo is clickable exactly when it is visible; both follow autoMove.
      undoButton.setClickable(autoMove);

      boolean noMoves = ((MoveTurn) turnOptions).noPendingMoves;
      MoveTree moveTree = ((MoveTurn) turnOptions).moveTree;
      // Done is offered only when no moves are pending and moveTree is not DEFAULT.
      boolean canDone = noMoves && moveTree != MoveTree.DEFAULT;

      // Done's visibility and clickability follow canDone together, so a hidden done button never
      // takes clicks.
      doneButton.setVisibility(canDone ? View.VISIBLE : View.GONE);
      doneButton.setClickable(canDone);

      doneProgressBar.setVisibility(canDone ? View.VISIBLE : View.GONE);
      // The countdown's times are read from the round state rather than restarted. The bar
      // therefore picks up where the timer already is.
      AutoDoneTimer autoDoneTimer = game.getRoundState().getAutoDoneTimer();
      long startedAt = autoDoneTimer.startTime;
      long deadline = autoDoneTimer.endTime;
      if (autoDoneTimer.running) {
        // Animate the remaining part of the auto-done countdown.
        long remaining = Math.max(0L, deadline - System.currentTimeMillis());
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(remaining);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressBarUpdater(
                doneProgressBar, remaining, (float) remaining / (deadline - startedAt)));
        // The animator is stored on the bar so that hide, or the else branch on a later start, can
        // cancel it.
        doneProgressBar.progressAnimator = animator;
        animator.start();
      } else {
        // With the timer stopped, any animation left from an earlier state is cancelled and
        // cleared, so the bar does not keep moving.
        ValueAnimator animator = doneProgressBar.progressAnimator;
        if (animator != null) {
          animator.cancel();
        }
        doneProgressBar.progressAnimator = null;
      }
      // The state ends right after setup. The buttons and touch handling stay as configured until
      // hide resets them.
      end();
    } else {
      end();
    }
  }

  @Override
  public void hide(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    DragController boardTouchManager = boardView.getBoardTouchManager();
    // Dragging is switched off first, so no touch can start a move while highlights and drag moves
    // are being cleared.
    boardTouchManager.dragging = false;

    // Clear every stack highlight.
    HighlightsUpdater highlights = boardTouchManager.highlighter;
    SparseArray<CheckerStackView> stackViews = highlights.stacks;
    int size = stackViews.size();
    for (int i = 0; i < size; i++) {
      stackViews.keyAt(i);
      // Every stack view held by the highlighter is reset to NONE, not only the highlighted one.
      stackViews.valueAt(i).setHighlight(CheckerStackView.Highlight.NONE);
    }
    highlights.highlightedStack = null;
    boardTouchManager.dragMoves.reset();

    ValueAnimator animator = doneProgressBar.progressAnimator;
    if (animator != null) {
      animator.cancel();
    }
    doneProgressBar.progressAnimator = null;
    // hide uses INVISIBLE, which keeps each view's layout space, whereas onStart hides with GONE.
    doneProgressBar.setVisibility(View.INVISIBLE);

    doneButton.setVisibility(View.INVISIBLE);
    undoButton.setVisibility(View.INVISIBLE);

    // The callback goes only to my dice's hide, so this hide is reported complete when my dice
    // finish hiding.
    boardView.getMyDice().hide(callback);
  }

  @Override
  public boolean isInteractive() {
    // Always false for this state, whatever the turn options.
    return false;
  }
}

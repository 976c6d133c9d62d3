/*
 * Popup naming the player who moves first after the opening roll. show first shows both dice and
 * animates the popup in only after both are shown. hide shares one completion counter among both
 * dice and the popup's exit animation, then moves the dice to their stored stacks before calling
 * back. onPopupCreated fills in the avatar, name and color chip of the player with the higher
 * first die. Unless the state came from FIRST_ROLL, it also makes sure stacks exist and puts the
 * dice faces straight onto them.
 */
package app.game.board.hint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.DicePair;
import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.DiceStatePair;
import game.session.MatchSnapshot;
import game.session.StackHolder;
import game.session.StackPosition;
import game.session.TurnOptions;
import app.anim.CountdownAction;
import com.fenbeza.coreapp.views.AvatarView;
import com.gardeza.zalnovio.net.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class FirstTurnHint extends PopupState {

  /**
   * True for every fromState other than FIRST_ROLL, including EMPTY. isInteractive returns it
   * unchanged.
   */
  public final boolean isNotFirstRoll;
  public final DicePair myDiceTarget;
  public final DicePair opponentDiceTarget;

  public FirstTurnHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    super(holder, turnOptions, fromState, R.layout.game_hint_first_turn);

    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
    isNotFirstRoll = fromState != GameController.GameState.FIRST_ROLL;

    DiceStatePair diceState = game.diceState;
    myDiceTarget = diceState.startDice;
    opponentDiceTarget = diceState.endDice;
  }

  @Override
  public boolean isInteractive() {
    return isNotFirstRoll;
  }

  @Override
  public void hide(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    // One CountdownAction built with 3 is shared by the three hide operations below, one count for
    // each die and one for the popup animation.
    CountdownAction diceShowHandler = new CountdownAction(3, new DiceHiddenCallback(callback));
    boardView.getMyDice().hide(diceShowHandler);
    boardView.getOpponentDice().hide(diceShowHandler);
    animateOut(getPopupView(), diceShowHandler);
  }

  @Override
  public void show(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    // Built with 2, one for each die's show. The popup itself is animated in from
    // PopupShownCallback.
    CountdownAction popupShowHandler = new CountdownAction(2, new PopupShownCallback(callback));
    // update is false only when coming from EMPTY; every other source state passes true to both
    // dice.
    boolean update = fromState != GameController.GameState.EMPTY;
    boardView.getMyDice().show(update, popupShowHandler);
    boardView.getOpponentDice().show(update, popupShowHandler);
  }

  @Override
  public void onPopupCreated(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");

    View avatarRaw = view.findViewById(R.id.game_hint_avatar);
    Intrinsics.checkNotNullExpressionValue(avatarRaw, "findViewById(id)");
    AvatarView avatarView = (AvatarView) avatarRaw;

    View usernameRaw = view.findViewById(R.id.game_hint_username);
    Intrinsics.checkNotNullExpressionValue(usernameRaw, "findViewById(id)");
    TextView usernameView = (TextView) usernameRaw;

    View chipRaw = view.findViewById(R.id.game_hint_chip);
    Intrinsics.checkNotNullExpressionValue(chipRaw, "findViewById(id)");
    ImageView chipView = (ImageView) chipRaw;

    // The comparison is strict. When my die1 is higher, bottomPlayer is shown; a tie or a lower
    // value shows topPlayer. For example, 5 against 3 picks bottomPlayer.
    MatchSnapshot player = myDiceTarget.die1.face > opponentDiceTarget.die1.face
            ? game.bottomPlayer
            : game.topPlayer;

    // player.count is passed as the avatar exactly as stored.
    avatarView.setAvatar(player.count);
    usernameView.setText(player.name);
    // enabled true picks the _w chip drawable and false picks the _b one.
    chipView.setImageResource(player.enabled
            ? R.drawable.board_playercolor_w
            : R.drawable.board_playercolor_b
    );

    // Coming from FIRST_ROLL, the dice are left as they are; every other source state places them
    // here.
    if (fromState != GameController.GameState.FIRST_ROLL) {
      StackHolder stacksHolder = game.stacksHolder;

      StackPosition[] stacks = stacksHolder.stacks;
      StackHolder emptyHolder = StackHolder.EMPTY;
      // Arrays.equals compares element by element. Stacks are regenerated only while they still
      // equal initialStacks, so positions already set up are kept.
      if (Arrays.equals(
              stacks, StackHolder.initialStacks
      )) {
        stacksHolder.setStacks(boardView.getMyDice().generateStacks(1));
      }
      // Same check for the opponent's pendingStacks, handled separately, so one side can be
      // regenerated while the other is kept.
      if (Arrays.equals(
              stacksHolder.pendingStacks, StackHolder.initialStacks
      )) {
        stacksHolder.setPendingStacks(boardView.getOpponentDice().generateStacks(1));
      }

      // The dice get their targets on the stacks as they stand after the checks above, regenerated
      // or not.
      boardView.getMyDice().setDice(myDiceTarget, stacksHolder.stacks);
      boardView.getOpponentDice().setDice(opponentDiceTarget, stacksHolder.pendingStacks);
    }
  }

  // Moves both dice to the stored stacks, then hands over to the callback.
  private final class DiceHiddenCallback extends Lambda<Unit> implements Function0<Unit> {

    private final Function0<Unit> callback;

    public DiceHiddenCallback(Function0<Unit> callback) {
      super(0);
      this.callback = callback;
    }

    @Override
    @NotNull
    public Unit invoke() {
      StackHolder stacksHolder = game.stacksHolder;
      // The dice are moved to the stored stacks before the callback, so the next state finds them
      // already in place.
      boardView.getMyDice().moveTo(stacksHolder.stacks);
      boardView.getOpponentDice().moveTo(stacksHolder.pendingStacks);
      callback.invoke();
      return Unit.INSTANCE;
    }
  }

  /**
   * Runs once both dice are shown. The outer callback goes to animateIn, so show completes only
   * when the popup's entry animation does.
   */
  private final class PopupShownCallback extends Lambda<Unit> implements Function0<Unit> {

    private final Function0<Unit> callback;

    public PopupShownCallback(Function0<Unit> callback) {
      super(0);
      this.callback = callback;
    }

    @Override
    @NotNull
    public Unit invoke() {
      animateIn(getPopupView(), callback);
      return Unit.INSTANCE;
    }
  }

}

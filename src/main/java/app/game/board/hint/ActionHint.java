/*
 * Base for turn states that show their views inside the game_actions_root container, found under
 * the holder's root view when the object is built. Subclasses append views with addActionView, or
 * with attachView under the name the popups use. Both add to the same container.
 */
package app.game.board.hint;

import android.view.View;
import android.view.ViewGroup;

import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.TurnOptions;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class ActionHint extends TurnState {

  public final ViewGroup actionsRoot;
  /**
   * Stored exactly as passed in. Nothing in this class reads it.
   */
  public final int actionIndex;

  public ActionHint(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState, int actionIndex) {
    super(holder, turnOptions, fromState, 0);

    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
    this.actionIndex = actionIndex;

    // The lookup happens once, in the constructor. A missing view fails the not-null check here,
    // before any view is added.
    View view = holder.rootView.findViewById(R.id.game_actions_root);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(id)");
    actionsRoot = (ViewGroup) view;
  }

  /**
   * addView appends, so views stack up in the order they are added.
   */
  public final void addActionView(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    actionsRoot.addView(view);
  }

  /**
   * The container, under the name the popups use for it.
   */
  public final ViewGroup getRootView() {
    return actionsRoot;
  }

  /**
   * Appends a view to the container, under the name the popups use for it.
   */
  public final void attachView(@NotNull View view) {
    addActionView(view);
  }
}

/*
 * End-of-round popup that shows only a title. onPopupCreated parses game.statusText with a
 * semibold style and the title's own color and sets it as the title. It also hides the info panel,
 * the separator and the match content container.
 */
package app.game.board.hint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.move.GameController;
import app.game.move.StatesFlowPanel;
import game.session.TurnOptions;
import app.text.span.TextStyleApplier;
import app.render.MarkupParser;
import app.ui.FontWeight;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EndRoundHint2 extends PopupState {

  public EndRoundHint2(StatesFlowPanel holder, TurnOptions turnOptions, GameController.GameState fromState) {
    super(holder, turnOptions, fromState, R.layout.game_hint_end_round);
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
    Intrinsics.checkNotNullParameter(fromState, "fromState");
  }

  @Override
  public void onPopupCreated(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");

    View infoPanelRaw = view.findViewById(R.id.game_hint_info_panel);
    Intrinsics.checkNotNullExpressionValue(infoPanelRaw, "findViewById(id)");
    TextView infoPanel = (TextView) infoPanelRaw;

    View titleRaw = view.findViewById(R.id.game_hint_title);
    Intrinsics.checkNotNullExpressionValue(titleRaw, "findViewById(id)");
    TextView title = (TextView) titleRaw;

    View separatorRaw = view.findViewById(R.id.game_hint_separator);
    Intrinsics.checkNotNullExpressionValue(separatorRaw, "findViewById(id)");
    View separator = separatorRaw;

    View matchContentRaw = view.findViewById(R.id.game_hint_match_content_container);
    Intrinsics.checkNotNullExpressionValue(matchContentRaw, "findViewById(id)");
    View matchContent = (ViewGroup) matchContentRaw;

    // INVISIBLE keeps the info panel's layout space, while the separator and match content below
    // use GONE and give theirs up.
    infoPanel.setVisibility(View.INVISIBLE);

    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    TextStyleApplier styleApplier = new TextStyleApplier(context, FontWeight.SEMIBOLD, false);

    String statusText = game.statusText;
    // The color is read before setText, so the parsed text starts from the color the layout gave
    // the title.
    int currentTextColor = title.getCurrentTextColor();
    Context context1 = view.getContext();
    // The status text goes through MarkupParser with the style applier, so markup in it becomes
    // styled text instead of plain characters.
    title.setText(
            new MarkupParser(statusText, currentTextColor, context1).parseWith(styleApplier)
    );

    separator.setVisibility(View.GONE);
    matchContent.setVisibility(View.GONE);
  }
}

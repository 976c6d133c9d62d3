/*
 * Handles taps on three board targets, chosen by kind. Kinds 0 and 1 show a text hint with the
 * done-stack count of the local player or the opponent. Kind 2 toggles a hint that explains why
 * the doubling cube is disabled. The meaning of argument depends on kind: a format template for 0
 * and 1, and the GameRound for 2. Kind 2 uses the TapHintManager's hintViews map, keyed by the
 * tapped view, to tell whether to open or close its hint.
 */
package app.game.animation;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardeza.zalnovio.net.R;

import java.util.Arrays;
import java.util.LinkedList;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GamePhase;
import game.session.GameRound;
import app.render.MarkupParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BoardHintListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 reaches throw null, which
     * throws NullPointerException.
     */
    public final int kind;
    public final Object boardView;
    public final Object argument;

    @Override
    public final Unit invoke(View it) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                TapHintManager hintsOverlayController = ((GameBoardView) this.boardView).getHintsOverlayController();
                // The template receives two numbers: the local done stack's current count and the
                // fixed 15. With a count of 4 and a template of %d/%d, the text would read 4/15.
                String text = String.format((String) this.argument, Arrays.copyOf(new Object[]{Integer.valueOf(((GameBoardView) this.boardView).getMyDoneStack().getState().count), Integer.valueOf(15)}, 2));
                hintsOverlayController.showText(it, text, 0);
                break;
            }
            case 1: {
                TapHintManager hintsOverlayController2 = ((GameBoardView) this.boardView).getHintsOverlayController();
                // Same as kind 0, but the count comes from the opponent's done stack.
                String text2 = String.format((String) this.argument, Arrays.copyOf(new Object[]{Integer.valueOf(((GameBoardView) this.boardView).getOppoDoneStack().getState().count), Integer.valueOf(15)}, 2));
                hintsOverlayController2.showText(it, text2, 0);
                break;
            }
            case 2: {
                GameRound game = (GameRound) this.argument;
                // The hint appears only while the cube is not enabled and the round is in the
                // PLAYING phase; in any other state the tap is ignored.
                if (!game.doubleCube.enabled && game.phase == GamePhase.PLAYING) {
                    TapHintManager hintsOverlayController3 = ((GameBoardView) this.boardView).getHintsOverlayController();
                    DoublingState doubling = ((GameRound) this.argument).doubleCube;
                    // A second tap on the cube closes the hint that is already shown
                    if (hintsOverlayController3.hintViews.containsKey(it)) {
                        View shownHint = hintsOverlayController3.hintViews.get(it);
                        if (shownHint != null) {
                            hintsOverlayController3.dismiss(shownHint);
                        }
                    } else {
                        View hintView = hintsOverlayController3.inflateHint(R.layout.game_hint_doubling_disabled);
                        View findViewById = hintView.findViewById(R.id.game_hint_title);
                        TextView hintTextView = (TextView) findViewById;
                        Context context = hintsOverlayController3.root.getContext();
                        Resources resources = context.getResources();
                        ContextUtilsKt.stringResources(resources);
                        String template = resources.getString(R.string.board_hint_x2_disabled);
                        // The reason text from the doubling state fills the single placeholder of
                        // the board_hint_x2_disabled template.
                        String text3 = String.format(template, Arrays.copyOf(new Object[]{doubling.disabledReasonText}, 1));
                        Context colorContext = hintsOverlayController3.root.getContext();
                        ContextUtilsKt.colorContext(colorContext);
                        int linkColor = ContextCompat.getColor(colorContext, R.color.colPrimText54);
                        Context parserContext = hintsOverlayController3.root.getContext();
                        // MarkupParser builds the styled text using linkColor. Its clickActions
                        // list holds a single runnable, which routes the doubling state's help
                        // link when that link is activated.
                        MarkupParser parser = new MarkupParser(text3, linkColor, parserContext);
                        LinkedList<Runnable> linkedList = new LinkedList<>();
                        linkedList.add(new HintDismissRunnable(hintsOverlayController3, doubling));
                        parser.clickActions = linkedList;
                        // Without LinkMovementMethod, clickable spans in a TextView do not receive
                        // taps, so the help link would not react.
                        hintTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        hintTextView.setText(parser.parse());
                        // Beside the cube, as the done stacks' text hints sit beside theirs.
                        hintsOverlayController3.applyPlacement(hintView, hintsOverlayController3.computePlacement(hintView, it, 0, 0f, true));
                        // Recording the hint under the tapped view is what sends the next tap on
                        // the cube into the dismiss branch above.
                        hintsOverlayController3.hintViews.put(it, hintView);
                        // The hint is passed to fade-in and auto-dismiss with 3000L.
                        hintsOverlayController3.fadeInAndAutoDismiss(hintView, 3000L);
                    }
                }
                break;
            }
            default:
                throw null;
        }
        return unit;
    }

    public BoardHintListener(int kind, Object boardView, Object argument) {
        super(1);
        this.kind = kind;
        this.boardView = boardView;
        this.argument = argument;
    }
}

/*
 * Handles taps on the two player panels, chosen by kind. Kind 0 shows the top player's name. Kind
 * 1 shows the bottom player's name when spectating; otherwise it opens an emoji set hint for the
 * round's playId. inset goes to both name hints, and any other kind throws NullPointerException.
 */
package app.game.animation;

import android.view.View;

import app.emoji.EmojiView;
import game.session.GameRound;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BoardTapListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final int inset;
    public final Object editing;
    public final Object board;

    @Override
    public final Unit invoke(View it) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((GameBoardView) this.editing).getHintsOverlayController().showText(it, ((GameRound) this.board).topPlayer.name, this.inset);
                break;
            case 1:
                if (((GameRound) this.board).spectating) {
                    ((GameBoardView) this.editing).getHintsOverlayController().showText(it, ((GameRound) this.board).bottomPlayer.name, this.inset);
                } else {
                    TapHintManager hintsOverlayController = ((GameBoardView) this.editing).getHintsOverlayController();
                    // The emoji hint gets a third of the tapped view's height, by integer
                    // division, so a 100-pixel view gives 33.
                    hintsOverlayController.showEmojiSetHint(it, EmojiView.FACTORY, ((GameRound) this.board).playId, it.getHeight() / 3);
                }
                break;
            default:
                throw null;
        }
        return unit;
    }

    public BoardTapListener(int kind, int inset, Object editing, Object board) {
        super(1);
        this.kind = kind;
        this.inset = inset;
        this.editing = editing;
        this.board = board;
    }
}

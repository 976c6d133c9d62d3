/*
 * Board view that keeps the match, the game listener and the touch and move controllers assigned
 * from outside, and applies a board style. applyStyle acts only on the style with ordinal 0. For
 * that style it installs the classic board background, then pushes the classic resources into the
 * temp-checkers handler, each stack's marker bitmaps and both dice. Any other style leaves the
 * background and resources as they were.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.DragController;
import game.session.OnlineMatch;
import app.client.game.ui.board.draw.background.BoardResources;
import app.client.game.ui.board.draw.background.BoardStyle;
import app.client.game.ui.board.draw.background.ClassicNardeBoard;
import app.client.game.ui.board.draw.background.ClassicNardeResources;
import app.game.animation.BoardUpdater;
import app.game.animation.GameBoardView;

import java.util.Iterator;

public final class NardeBoardView extends GameBoardView {
    /**
     * Public and assigned from outside; the getters below hand it back as is, null until set.
     */
    public DragController boardTouchManager;
    public CheckerMoveController checkerMoveController;
    public BoardUpdater boardUpdater;
    public OnlineMatch onlineMatch;

    public NardeBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyStyle(BoardStyle style) {
        if (style.ordinal() == 0) {
            ClassicNardeBoard bkg = new ClassicNardeBoard(this.getContext());
            // setBackground is available from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.setBackground(bkg);
            } else {
                this.setBackgroundDrawable(bkg);
            }
        }

        if (style.ordinal() == 0) {
            BoardResources resources = ClassicNardeResources.INSTANCE;
            this.getTempCheckersHandler().applyResources(resources);

            // Stacks compute marker rects only in onSizeChanged for loaded bitmaps, so applying
            // the style before layout lets the markers get their places.
            Iterator<HighlightedCheckerStack> stacks = this.getStacks().iterator();
            while (stacks.hasNext()) {
                HighlightedCheckerStack holder = stacks.next();
                holder.loadBitmaps(resources);
            }

            // Both dice take the same resources as the stacks.
            this.getMyDice().applyResources(resources);
            this.getOpponentDice().applyResources(resources);
        }
    }

    @Override
    public DragController getBoardTouchManager() {
        DragController manager = this.boardTouchManager;
        return manager;
    }

    @Override
    public CheckerMoveController getCheckerMoveController() {
        CheckerMoveController controller = this.checkerMoveController;
        return controller;
    }

    public final OnlineMatch getGame() {
        return this.onlineMatch;
    }

    public final void setGame(OnlineMatch game) {
        this.onlineMatch = game;
    }

    public final BoardUpdater getGameListener() {
        return this.boardUpdater;
    }

    public final void setGameListener(BoardUpdater listener) {
        this.boardUpdater = listener;
    }
}

/*
 * A game board view that takes its kicked-checker stacks from child views, and its controllers and
 * game session from setters. applyStyle installs the background for the style and pushes one set
 * of checker bitmaps to the temporary checker handler, every checker stack, the player's kicked
 * stack and both dice. getCheckerMoveController and getBoardTouchManager throw until their setters
 * have run, so callers must supply the controllers before using those getters. The game and move
 * handler are returned as stored and may be null.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.gardeza.zalnovio.net.R;

import app.game.animation.BoardMoveHandler;
import app.game.animation.GameBoardView;
import app.client.game.ui.board.draw.background.BoardStyle;
import app.client.game.ui.board.draw.background.ClassicZalnovioBoard;
import app.client.game.ui.board.draw.background.ClassicBoardResources;
import app.game.moves.drag.DragController;
import app.game.moves.drag.CheckerMoveController;
import game.session.DiceRound;
import app.graphics.ViewExtensionsKt;

import java.util.Iterator;

public final
class ZalnovioBoardView extends GameBoardView {

    /**
     * Property descriptors for the two bindView delegates below. Each getter passes its entry as
     * the KProperty argument to getValue, so the index order must match the delegates.
     */
    public static final KProperty[] kickedStackProps = {
            new PropertyReference1Impl(ZalnovioBoardView.class,
                    "myKickedStack",
                    "getMyKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;",
                    0),

            new PropertyReference1Impl(ZalnovioBoardView.class,
                    "oppoKickedStack",
                    "getOppoKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;",
                    0)};

    /**
     * Each delegate resolves a child view by id; the getters cast the result, so these ids must
     * name KickedCheckerStack views.
     */
    public final ReadOnlyProperty myKickedStackDelegate = ViewExtensionsKt.bindView(this, R.id.game_kicked_stack_top),

            oppoKickedStackDelegate = ViewExtensionsKt.bindView(this, R.id.game_kicked_stack_bottom);

    public DiceRound boardSession;

    public CheckerMoveController chMoveController;

    public DragController bTouchManager;

    public BoardMoveHandler moveHandler;

    public
    ZalnovioBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public
    CheckerMoveController getCheckerMoveController() {

        CheckerMoveController manager = this.chMoveController;

        // Throws UninitializedPropertyAccessException naming the field until
        // setCheckerMoveController has been called.
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chMoveController");
            throw null;
        } else {
            return manager;
        }
    }

    @Override
    public
    DragController getBoardTouchManager() {

        DragController manager = this.bTouchManager;

        // Throws in the same way until setBoardTouchManager has been called.
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bTouchManager");
            throw null;
        } else {
            return manager;
        }
    }

    @Override
    public
    void applyStyle(BoardStyle style) {
        Intrinsics.checkNotNullParameter(style, "style");

        // Ordinal 0 is the only style handled; it gets a new classic board background.
        if (style.ordinal() == 0) {

            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            ClassicZalnovioBoard newBackground = new ClassicZalnovioBoard(context);

            // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(newBackground);
            } else {
                setBackgroundDrawable(newBackground);
            }
        }

        // only the classic style has checker resources
        if (style.ordinal() != 0) {
            // Any other style fails here, before the background or any bitmaps have been changed.
            throw new NoWhenBranchMatchedException();
        }
        // One shared instance supplies the bitmaps for every part updated below.
        ClassicBoardResources resources = ClassicBoardResources.INSTANCE;

        this.getTempCheckersHandler().applyResources(resources);

        Iterator<HighlightedCheckerStack> iterator = this.getStacks().iterator();

        while (iterator.hasNext()) {

            HighlightedCheckerStack checkerStack = iterator.next();
            checkerStack.loadBitmaps(resources);
        }

        this.getMyKickedStack().loadBitmaps(resources);
        this.getMyDice().applyResources(resources);
        this.getOpponentDice().applyResources(resources);
    }

    public final KickedCheckerStack getMyKickedStack() {
        // Index 0 pairs with the delegate bound to game_kicked_stack_top.
        return (KickedCheckerStack) this.myKickedStackDelegate.getValue(this, kickedStackProps[0]);
    }

    public final KickedCheckerStack getOppoKickedStack() {
        return (KickedCheckerStack) this.oppoKickedStackDelegate.getValue(this, kickedStackProps[1]);
    }

    public final DiceRound getGame() {
        return this.boardSession;
    }

    public final void setGame(DiceRound game) {
        this.boardSession = game;
    }

    public final void setCheckerMoveController(CheckerMoveController controller) {
        this.chMoveController = controller;
    }

    public final void setBoardTouchManager(DragController manager) {
        this.bTouchManager = manager;
    }

    public final BoardMoveHandler getGameListener() {
        return this.moveHandler;
    }

    public final void setGameListener(BoardMoveHandler listener) {
        this.moveHandler = listener;
    }
}

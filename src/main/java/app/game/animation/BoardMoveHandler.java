/*
 * Listens to dice-round events and turns each one into checker moves on the board view. These are
 * groups of kicked checkers, single steps to and from a kicked stack, ordinary moves, and kicks
 * that involve two stacks. Every handler maps a 1-based position p to stacks index p-1 and picks a
 * kicked stack by comparing the event's side with bottomPlayer.active. The work then goes to the
 * board's CheckerMoveController, either through its animation queue or through applyStep. The
 * step, move and kick handlers then call the inherited updateStepsLeftCount, and refresh reloads
 * both kicked stacks from the round's scores.
 */
package app.game.animation;

import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView;
import com.fenbeza.zalnovio.main.game.views.HighlightedCheckerStack;
import com.fenbeza.zalnovio.main.game.views.KickedCheckerStack;

import app.zalnovio.state.StackState;
import e.a.c.a.a.c.animation.CheckerMoveAnimation;
import app.game.moves.animation.KickingMoveAnimation;
import app.game.moves.drag.CheckerMoveController;
import game.session.DiceRound;
import game.session.DiceRoundListener;
import game.session.GameRound;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.state.Color2;

/**
 * Turns round events into queued checker animations. Board positions are 1-based, so position p
 * uses stacks index p-1. The kicked stack used depends on whether the event side equals
 * bottomPlayer.active.
 */
public final class BoardMoveHandler extends BoardUpdater implements DiceRoundListener {
    /**
     * Board whose stacks, kicked stacks and move controller every handler reads; the same view is
     * also passed to the superclass.
     */
    public final ZalnovioBoardView boardView;

    public BoardMoveHandler(ZalnovioBoardView zalnovioBoardView) {
        super(zalnovioBoardView);
        Intrinsics.checkNotNullParameter(zalnovioBoardView, "boardView");
        this.boardView = zalnovioBoardView;
    }

    @Override // game.session.DiceRoundListener
    public void onStacksChanged(DiceRound diceRound, boolean side, int[] kickedPositions) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        Intrinsics.checkNotNullParameter(kickedPositions, "kickedPositions");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        CheckerMoveController checkerMoveController = zalnovioBoardView.getCheckerMoveController();
        // When side equals bottomPlayer.active, checkers go to the opponent's kicked stack;
        // otherwise they go to mine.
        KickedCheckerStack oppoKickedStack = diceRound.bottomPlayer.active == side ? zalnovioBoardView.getOppoKickedStack() : zalnovioBoardView.getMyKickedStack();
        // Source stacks keep the order of kickedPositions, so the stagger follows that order; each
        // position must index an existing stack or get fails.
        ArrayList arrayList = new ArrayList(kickedPositions.length);
        for (int position : kickedPositions) {
            arrayList.add((HighlightedCheckerStack) zalnovioBoardView.getStacks().get(position - 1));
        }
        Intrinsics.checkNotNullParameter(arrayList, "fromStacks");
        Intrinsics.checkNotNullParameter(oppoKickedStack, "kickedStack");
        // Every animation from this call shares one group key, the current time in milliseconds as
        // a string.
        String valueOf = String.valueOf(System.currentTimeMillis());
        int index = 0;
        // For kickedPositions {3, 7, 12} the loop enqueues moves from stacks 2, 6 and 11 with 0,
        // 150 and 300 as the fifth argument.
        for (Object next : arrayList) {
            int nextIndex = index + 1;
            // index turns negative only if the counter wrapped past Integer.MAX_VALUE; Kotlin's
            // throwIndexOverflow throws there, so throw null is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Checkers start one after another, 150 ms apart
            checkerMoveController.animQueue.enqueueGroup(new CheckerMoveAnimation(checkerMoveController, (CheckerStackView) next, oppoKickedStack, false, 150L * index, 8), valueOf);
            index = nextIndex;
        }
    }

    @Override // game.session.DiceRoundListener
    public void onRollsCountChanged(DiceRound diceRound, boolean side, int position) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        zalnovioBoardView.getCheckerMoveController().applyStep(diceRound.bottomPlayer.active == side ? zalnovioBoardView.getMyKickedStack() : zalnovioBoardView.getOppoKickedStack(), (CheckerStackView) zalnovioBoardView.getStacks().get(position - 1));
        updateStepsLeftCount(zalnovioBoardView, diceRound);
    }

    @Override // game.session.DiceRoundListener
    public void onTurnScoreChanged(DiceRound diceRound, boolean side, int position) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        zalnovioBoardView.getCheckerMoveController().applyStep((CheckerStackView) zalnovioBoardView.getStacks().get(position - 1), diceRound.bottomPlayer.active == side ? zalnovioBoardView.getMyKickedStack() : zalnovioBoardView.getOppoKickedStack());
        updateStepsLeftCount(zalnovioBoardView, diceRound);
    }

    @Override // game.session.DiceRoundListener
    public void onMoveMade(DiceRound diceRound, boolean side, int from, int to) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        KickedCheckerStack oppoKickedStack = diceRound.bottomPlayer.active == side ? zalnovioBoardView.getOppoKickedStack() : zalnovioBoardView.getMyKickedStack();
        // A from outside 1..24 makes the source a kicked stack instead of a board stack, e.g. from
        // = 0 with side equal to bottomPlayer.active uses my kicked stack; to has no such check
        // and must index an existing stack.
        HighlightedCheckerStack highlightedCheckerStack = 1 <= from && 24 >= from ? (HighlightedCheckerStack) zalnovioBoardView.getStacks().get(from - 1) : diceRound.bottomPlayer.active == side ? zalnovioBoardView.getMyKickedStack() : zalnovioBoardView.getOppoKickedStack();
        CheckerMoveController checkerMoveController = zalnovioBoardView.getCheckerMoveController();
        CheckerStackView checkerStackView = (CheckerStackView) zalnovioBoardView.getStacks().get(to - 1);
        Intrinsics.checkNotNullParameter(highlightedCheckerStack, "fromStack");
        Intrinsics.checkNotNullParameter(checkerStackView, "toStack");
        Intrinsics.checkNotNullParameter(oppoKickedStack, "kickedStack");
        // The last argument is the negation of the controller's isLegalMove(from, to) at the time
        // the event arrives.
        checkerMoveController.animQueue.enqueue(new KickingMoveAnimation(checkerMoveController, highlightedCheckerStack, checkerStackView, oppoKickedStack, !checkerMoveController.isLegalMove(from, to)));
        updateStepsLeftCount(zalnovioBoardView, diceRound);
    }

    @Override // game.session.DiceRoundListener
    public void onStacksReset(DiceRound diceRound, boolean side, int[] kickedPositions) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        Intrinsics.checkNotNullParameter(kickedPositions, "kickedPositions");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        CheckerMoveController checkerMoveController = zalnovioBoardView.getCheckerMoveController();
        KickedCheckerStack oppoKickedStack = diceRound.bottomPlayer.active == side ? zalnovioBoardView.getOppoKickedStack() : zalnovioBoardView.getMyKickedStack();
        ArrayList arrayList = new ArrayList(kickedPositions.length);
        for (int position : kickedPositions) {
            arrayList.add((HighlightedCheckerStack) zalnovioBoardView.getStacks().get(position - 1));
        }
        Intrinsics.checkNotNullParameter(arrayList, "fromStacks");
        Intrinsics.checkNotNullParameter(oppoKickedStack, "kickedStack");
        String valueOf = String.valueOf(System.currentTimeMillis());
        int index = 0;
        for (Object next : arrayList) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            checkerMoveController.animQueue.enqueueGroup(new CheckerMoveAnimation(checkerMoveController, oppoKickedStack, (CheckerStackView) next, false, 150L * index, 8), valueOf);
            index = nextIndex;
        }
    }

    @Override // game.session.DiceRoundListener
    public void onPositionChanged(DiceRound diceRound, boolean side, int kickerPosition, int kickedPosition) {
        Intrinsics.checkNotNullParameter(diceRound, "game");
        ZalnovioBoardView zalnovioBoardView = this.boardView;
        // Written with != but selects the same stack as onMoveMade: the opponent's when side
        // equals bottomPlayer.active.
        KickedCheckerStack myKickedStack = diceRound.bottomPlayer.active != side ? zalnovioBoardView.getMyKickedStack() : zalnovioBoardView.getOppoKickedStack();
        // A kickerPosition outside 1..24 falls back to a kicked stack, mine when side equals
        // bottomPlayer.active, just as onMoveMade resolves from.
        HighlightedCheckerStack highlightedCheckerStack = 1 <= kickerPosition && 24 >= kickerPosition ? (HighlightedCheckerStack) zalnovioBoardView.getStacks().get(kickerPosition - 1) : diceRound.bottomPlayer.active == side ? zalnovioBoardView.getMyKickedStack() : zalnovioBoardView.getOppoKickedStack();
        CheckerMoveController checkerMoveController = zalnovioBoardView.getCheckerMoveController();
        CheckerStackView checkerStackView = (CheckerStackView) zalnovioBoardView.getStacks().get(kickedPosition - 1);
        Intrinsics.checkNotNullParameter(checkerStackView, "kickedCheckerStack");
        Intrinsics.checkNotNullParameter(highlightedCheckerStack, "kickerCheckerStack");
        Intrinsics.checkNotNullParameter(myKickedStack, "kickedStack");
        // Legality is checked with kickedPosition first, the same direction as the first animation
        // below.
        boolean isLegalMove = checkerMoveController.isLegalMove(kickedPosition, kickerPosition);
        String valueOf = String.valueOf(System.currentTimeMillis());
        checkerMoveController.animQueue.enqueueGroup(new CheckerMoveAnimation(checkerMoveController, checkerStackView, highlightedCheckerStack, !isLegalMove, 0L, 16), valueOf);
        checkerMoveController.animQueue.enqueueGroup(new CheckerMoveAnimation(checkerMoveController, myKickedStack, checkerStackView, false, 0L, 24), valueOf);
        updateStepsLeftCount(zalnovioBoardView, diceRound);
    }

    @Override
    public void refresh(GameRound gameRound) {
        Intrinsics.checkNotNullParameter(gameRound, "game");
        super.refresh(gameRound);
        DiceRound diceRound = (DiceRound) gameRound;
        // TRUE is white with playerScore and FALSE is black with opponentScore. Exactly one of
        // them equals bottomPlayer.active, so each kicked stack is set once.
        Boolean[] sides = {Boolean.TRUE, Boolean.FALSE};
        for (int i = 0; i < 2; i++) {
            boolean booleanValue = sides[i];
            ZalnovioBoardView zalnovioBoardView = this.boardView;
            // If bottomPlayer.active is false, my kicked stack gets BLACK with opponentScore and
            // the opponent's gets WHITE with playerScore.
            StackState stackState = booleanValue ? new StackState(Color2.WHITE, diceRound.playerScore) : new StackState(Color2.BLACK, diceRound.opponentScore);
            if (diceRound.bottomPlayer.active == booleanValue) {
                zalnovioBoardView.getMyKickedStack().setState(stackState);
            } else {
                zalnovioBoardView.getOppoKickedStack().setState(stackState);
            }
        }
    }
}

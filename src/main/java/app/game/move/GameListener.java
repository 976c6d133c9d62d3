/*
 * Serves as the per-controller listener that GameController registers on its round in init.
 * onRefresh is the only callback that acts on the controller: it cancels a running auto-confirm
 * timer. Callbacks that receive typed options pass them to the interface's default methods after
 * null checks. Several of the checked-only callbacks are the events that MoveEventPublisher and
 * startTimedTurn dispatch, so for this listener those events end here.
 */
package app.game.move;

import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GamePhase;
import game.session.AcceptDoubleTurn;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.MoveTurn;
import game.session.NoTimeTurn;
import game.session.TimedTurnState;
import game.session.TurnState;

/**
 * Forwards round events for one controller to the interface's default calls. Several callbacks
 * take no action beyond their argument checks.
 */
public final class GameListener implements GameRoundListener {
    /**
     * Back-reference to the owning controller, set once at construction. onRefresh is its only
     * reader in this class.
     */
    public final GameController controller;

    public GameListener(GameController gameController) {
        this.controller = gameController;
    }

    @Override
    public void onAccept(GameRound gameRound, AcceptDoubleTurn options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "doubleResponseOptions");
        GameRoundListener.super.onAccept(gameRound, options);
    }

    @Override
    public void onDoubleCube(GameRound gameRound, DoublingState doubleRoundState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doubleRoundState, "doublingState");
        GameRoundListener.super.onDoubleCube(gameRound, doubleRoundState);
    }

    @Override
    public void onFlags(GameRound gameRound, boolean finished, boolean lastRound) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onMove(GameRound gameRound, MoveTurn options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "turnOptions");
        GameRoundListener.super.onMove(gameRound, options);
    }

    @Override
    public void onPhaseChanged(GameRound gameRound, GamePhase gameState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameState, "gameState");
        GameRoundListener.super.onPhaseChanged(gameRound, gameState);
    }

    @Override
    public void onPosition(GameRound gameRound, boolean playerTurn, int point1, int point2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onRefresh(GameRound gameRound) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        // The direct field test comes first because getAutoDoneTimer throws while the field is
        // unset, and init registers this listener before it creates the timer. Checking running
        // skips a cancel when nothing is pending.
        if (this.controller.autoDoneTimer != null && this.controller.getAutoDoneTimer().running) {
            this.controller.getAutoDoneTimer().cancel();
        }
    }

    @Override
    public void onRolls(GameRound gameRound, boolean boolean1, int int1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onRollsChanged(GameRound gameRound, int rollsLeft) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onScore(GameRound gameRound, int score) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onScoreChanged(GameRound gameRound, int bestOf, int score) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onScores(GameRound gameRound, boolean white, int fromPoint, int toPoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onStacks(GameRound gameRound, NoTimeTurn options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "turnOptions");
        GameRoundListener.super.onStacks(gameRound, options);
    }

    @Override
    public void onStatus(GameRound gameRound, Boolean boolean1, String emoji) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emoji, "emojiTag");
        GameRoundListener.super.onStatus(gameRound, boolean1, emoji);
    }

    @Override
    public void onTurn(GameRound gameRound, boolean int1, int int2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onTurnChanged(GameRound gameRound, boolean playerTurn) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }

    @Override
    public void onTurnEnded(GameRound gameRound, TurnState options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "turnOptions");
        GameRoundListener.super.onTurnEnded(gameRound, options);
    }

    @Override
    public void onTurnTime(GameRound gameRound, TimedTurnState turnOptions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        GameRoundListener.super.onTurnTime(gameRound, turnOptions);
    }

    @Override
    public void onUpdate(GameRound gameRound) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameRound, "game");
    }
}

package app.game.move;

import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GamePhase;
import game.session.AcceptDoubleTurn;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.MoveTurn;
import game.session.NoTimeTurn;
import game.session.TimedTurnState;
import app.core.backgammon.play.game.session.TurnState;
import app.di.component.access.AppComponents;

/**
 * Forwards round events for one controller to the AppComponents update calls. Several callbacks
 * take no action beyond their argument checks.
 */
public final class GameListener implements GameRoundListener {
    public final GameController controller;

    public GameListener(GameController gameController) {
        this.controller = gameController;
    }

    @Override
    public void onAccept(GameRound gameRound, AcceptDoubleTurn options) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(options, "doubleResponseOptions");
        // Double responses are passed on unchanged with the round they belong to.
        AppComponents.updateDoubleResponse(gameRound, options);
    }

    @Override
    public void onDoubleCube(GameRound gameRound, DoublingState doubleRoundState) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(doubleRoundState, "doublingState");
        AppComponents.updateDoublingState(gameRound, doubleRoundState);
    }

    @Override
    public void onFlags(GameRound gameRound, boolean finished, boolean lastRound) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onMove(GameRound gameRound, MoveTurn options) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(options, "turnOptions");
        AppComponents.updateMove(gameRound, options);
    }

    @Override
    public void onPhaseChanged(GameRound gameRound, GamePhase gameState) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(gameState, "gameState");
        AppComponents.updatePhase(gameRound, gameState);
    }

    @Override
    public void onPosition(GameRound gameRound, boolean playerTurn, int point1, int point2) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onRefresh(GameRound gameRound) {
        a0.r.c.j.e(gameRound, "game");
        // The null check comes first because getAutoDoneTimer throws before init. A refresh
        // cancels only a running timer, so a queued auto-confirm does not fire against refreshed
        // state.
        if (this.controller.autoDoneTimer != null && this.controller.getAutoDoneTimer().running) {
            this.controller.getAutoDoneTimer().cancel();
        }
    }

    @Override
    public void onRolls(GameRound gameRound, boolean boolean1, int int1) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onRollsChanged(GameRound gameRound, int rollsLeft) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onScore(GameRound gameRound, int score) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onScoreChanged(GameRound gameRound, int bestOf, int score) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onScores(GameRound gameRound, boolean white, int fromPoint, int toPoint) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onStacks(GameRound gameRound, NoTimeTurn options) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(options, "turnOptions");
        // Receives the timed turn dispatched by startTimedTurn.
        AppComponents.updateNoTimeTurn(gameRound, options);
    }

    @Override
    public void onStatus(GameRound gameRound, Boolean boolean1, String emoji) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(emoji, "emojiTag");
        AppComponents.updateStatus(gameRound, emoji);
    }

    @Override
    public void onTurn(GameRound gameRound, boolean int1, int int2) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onTurnChanged(GameRound gameRound, boolean playerTurn) {
        a0.r.c.j.e(gameRound, "game");
    }

    @Override
    public void onTurnEnded(GameRound gameRound, TurnState options) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(options, "turnOptions");
        // Turn-end options are handed over as received, whatever TurnState subtype they are.
        AppComponents.updateTurnState(gameRound, options);
    }

    @Override
    public void onTurnTime(GameRound gameRound, TimedTurnState turnOptions) {
        a0.r.c.j.e(gameRound, "game");
        a0.r.c.j.e(turnOptions, "turnOptions");
        AppComponents.updateTimedTurn(gameRound, turnOptions);
    }

    @Override
    public void onUpdate(GameRound gameRound) {
        a0.r.c.j.e(gameRound, "game");
    }
}

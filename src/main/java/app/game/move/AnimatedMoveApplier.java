/*
 * Reports each leg of a move to the game's listeners as soon as it is applied. applySteps in
 * MoveApplier2 sorts every non-drag leg and calls onStep, onRetreat or onCapture. Each override
 * here wraps the matching listener call in a small Function1 and gives it to
 * game.listeners.dispatch. The lambdas read only the Step they capture and the shared game field.
 */
package app.game.move;

import app.zalnovio.state.CheckerLocation;
import app.zalnovio.state.Move;
import app.zalnovio.state.Step;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.OnlineMatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a move and makes one listener call per leg on game.listeners. No onUpdate is sent at the
 * end.
 */
public final class AnimatedMoveApplier extends MoveApplier2 {
    /**
     * The base constructor stores game and move before these null checks run. An OnlineMatch is
     * accepted wherever MoveApplier2 takes a GameRound.
     */
    public AnimatedMoveApplier(OnlineMatch nardeGame, Move move) {
        super(nardeGame, move);
        Intrinsics.checkNotNullParameter(nardeGame, "nardeGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    /**
     * applySteps calls this after a leg that ends on the mover's player location, once the score
     * has already been raised. Listeners get onTurn with the side and point of the leg's origin.
     */
    @Override
    public void onStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        final class StepListener extends Lambda<Unit> implements Function1<GameRoundListener, Unit> {
            public StepListener() {
                super(1);
            }

            @Override
            public Unit invoke(GameRoundListener gameRoundListener) {
                GameRoundListener listener = gameRoundListener;
                Intrinsics.checkNotNullParameter(listener, "$receiver");
                GameRound gameRound = AnimatedMoveApplier.this.game;
                CheckerLocation checkerLocation = step.from;
                listener.onTurn(gameRound, checkerLocation.white, checkerLocation.point);
                return Unit.INSTANCE;
            }
        }

        this.game.listeners.dispatch(new StepListener());
    }

    /**
     * applySteps calls this for legs that touch neither player location, with no score change.
     * Listeners get onScores with the origin side, the origin point and the target point.
     */
    @Override
    public void onCapture(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        final class CaptureListener extends Lambda<Unit> implements Function1<GameRoundListener, Unit> {
            public CaptureListener() {
                super(1);
            }

            @Override
            public Unit invoke(GameRoundListener gameRoundListener) {
                GameRoundListener listener = gameRoundListener;
                Intrinsics.checkNotNullParameter(listener, "$receiver");
                GameRound gameRound = AnimatedMoveApplier.this.game;
                CheckerLocation checkerLocation = step.from;
                listener.onScores(gameRound, checkerLocation.white, checkerLocation.point, step.to.point);
                return Unit.INSTANCE;
            }
        }

        this.game.listeners.dispatch(new CaptureListener());
    }

    /**
     * applySteps calls this for legs that start at the player location, after the score has been
     * lowered. Unlike the other two hooks, onRolls reports the target's side and point.
     */
    @Override
    public void onRetreat(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        final class RetreatListener extends Lambda<Unit> implements Function1<GameRoundListener, Unit> {
            public RetreatListener() {
                super(1);
            }

            @Override
            public Unit invoke(GameRoundListener gameRoundListener) {
                GameRoundListener listener = gameRoundListener;
                Intrinsics.checkNotNullParameter(listener, "$receiver");
                GameRound gameRound = AnimatedMoveApplier.this.game;
                CheckerLocation checkerLocation = step.to;
                listener.onRolls(gameRound, checkerLocation.white, checkerLocation.point);
                return Unit.INSTANCE;
            }
        }

        this.game.listeners.dispatch(new RetreatListener());
    }
}

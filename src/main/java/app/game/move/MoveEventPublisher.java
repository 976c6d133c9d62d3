/*
 * Turns step-level notifications from its MoveStepHandler base into listener events on two
 * channels. Three of the handler methods dispatch to the GameRound's listeners and take the colour
 * from the step itself. The other three dispatch to the DiceRound's listeners2 and take the colour
 * from the move the publisher was built with. Each notification builds a one-shot lambda that
 * holds the step, or two points, together with this publisher. The lambda reads the publisher's
 * game, bgGame and move only when it is invoked, not when it is built.
 */
package app.game.move;

import app.zalnovio.state.Move;
import app.zalnovio.state.Step;
import game.session.DiceRound;
import game.session.DiceRoundListener;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class MoveEventPublisher extends MoveStepHandler {

    /**
     * Sends onTurn with the step's starting side and point. For a step from point 13 to point 8
     * whose from.white is true, the call is onTurn(game, true, 13).
     */
    public static final class TurnDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<GameRoundListener, kotlin.Unit> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public TurnDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(GameRoundListener o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            $receiver.onTurn(game2, step.from.white, step.from.point);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Carries both ends of the step. The same example step gives onScores(game, true, 13, 8), with
     * the colour still taken from the starting side.
     */
    public static final class ScoresDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<GameRoundListener, kotlin.Unit> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public ScoresDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(GameRoundListener o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            $receiver.onScores(game2, step.from.white, step.from.point, step.to.point);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Unlike the other two GameRound events, this one reads only the step's end. Both the colour
     * and the point come from step.to, so the example step reports point 8 with to.white.
     */
    public static final class RollsDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<GameRoundListener, kotlin.Unit> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public RollsDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(GameRoundListener o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            $receiver.onRolls(game2, step.to.white, step.to.point);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Holds raw points instead of a Step, because onMoveRecorded receives points. The colour comes
     * from the publisher's move.
     */
    public static final class MoveMadeDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DiceRoundListener, kotlin.Unit> {
        public final int pointFrom;
        public final int pointTo;
        public final MoveEventPublisher publisher;

        public MoveMadeDispatch(int pointFrom, int pointTo, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.pointFrom = pointFrom;
            this.pointTo = pointTo;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(DiceRoundListener o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            $receiver.onMoveMade(diceRound, move.white, this.pointFrom, this.pointTo);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Reports the step's destination point through onRollsCountChanged, coloured by the
     * publisher's move.
     */
    public static final class RollsCountDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DiceRoundListener, kotlin.Unit> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public RollsCountDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(DiceRoundListener o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            $receiver.onRollsCountChanged(diceRound, move.white, this.step.to.point);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Reports the step's starting point, coloured by the publisher's move and not by step.from.
     */
    public static final class TurnScoreDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DiceRoundListener, kotlin.Unit> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public TurnScoreDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public kotlin.Unit invoke(DiceRoundListener o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            $receiver.onTurnScoreChanged(diceRound, move.white, this.step.from.point);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Java requires the super call first, so the base class receives both arguments before these
     * null checks run.
     */
    public MoveEventPublisher(DiceRound bgGame, Move move) {
        super(bgGame, move);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    public void onMoveRecorded(boolean whiteWon, int pointFrom, int pointTo) {
        this.bgGame.listeners2.dispatch(new MoveMadeDispatch(pointFrom, pointTo, this));
    }

    @Override
    public void onRetreat(Step step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        this.game.listeners.dispatch(new RollsDispatch(step, this));
    }

    @Override
    public void onStep(Step step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        this.game.listeners.dispatch(new TurnDispatch(step, this));
    }

    @Override
    public void onStepAdded(Step step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        // The DiceRound channel is used here, as for onMoveRecorded and onStepRemoved.
        this.bgGame.listeners2.dispatch(new RollsCountDispatch(step, this));
    }

    @Override
    public void onStepCaptured(Step step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        // Ordinary legs are reported as onScores.
        this.game.listeners.dispatch(new ScoresDispatch(step, this));
    }

    @Override
    public void onStepRemoved(Step step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        // Steps onto the bar are reported as onTurnScoreChanged.
        this.bgGame.listeners2.dispatch(new TurnScoreDispatch(step, this));
    }
}

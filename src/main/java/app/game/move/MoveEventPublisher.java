package app.game.move;

import app.zalnovio.state.Move;
import app.zalnovio.state.Step;
import game.session.DiceRound;
import game.session.DiceRoundListener;
import game.session.GameRound;
import game.session.GameRoundListener;

/**
 * Turns step and move events into listener callbacks. Step events go to game.listeners; move-made,
 * capture and removal events go to bgGame.listeners2.
 */
public final class MoveEventPublisher extends MoveStepHandler {

    public static final class TurnDispatch extends a0.r.c.k implements a0.r.b.l<GameRoundListener, a0.m> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public TurnDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public Object h(Object o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            // Passes the color and point of the step's origin.
            $receiver.onTurn(game2, step.from.white, step.from.point);
            return a0.m.a;
        }
    }

    public static final class ScoresDispatch extends a0.r.c.k implements a0.r.b.l<GameRoundListener, a0.m> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public ScoresDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public Object h(Object o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            // Passes the origin color plus both the from point and the to point.
            $receiver.onScores(game2, step.from.white, step.from.point, step.to.point);
            return a0.m.a;
        }
    }

    public static final class RollsDispatch extends a0.r.c.k implements a0.r.b.l<GameRoundListener, a0.m> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public RollsDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public Object h(Object o) {
            GameRoundListener $receiver = (GameRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            GameRound game2 = this.publisher.game;
            Step step = this.step;
            // Passes the color and point of the destination.
            $receiver.onRolls(game2, step.to.white, step.to.point);
            return a0.m.a;
        }
    }

    public static final class MoveMadeDispatch extends a0.r.c.k implements a0.r.b.l<DiceRoundListener, a0.m> {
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
        public Object h(Object o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            // The color sent is move.white, not the whiteWon argument.
            $receiver.onMoveMade(diceRound, move.white, this.pointFrom, this.pointTo);
            return a0.m.a;
        }
    }

    public static final class RollsCountDispatch extends a0.r.c.k implements a0.r.b.l<DiceRoundListener, a0.m> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public RollsCountDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public Object h(Object o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            // Passes the color from the move with the step's destination point.
            $receiver.onRollsCountChanged(diceRound, move.white, this.step.to.point);
            return a0.m.a;
        }
    }

    public static final class TurnScoreDispatch extends a0.r.c.k implements a0.r.b.l<DiceRoundListener, a0.m> {
        public final Step step;
        public final MoveEventPublisher publisher;

        public TurnScoreDispatch(Step step, MoveEventPublisher moveEventPublisher) {
            super(1);
            this.step = step;
            this.publisher = moveEventPublisher;
        }

        @Override
        public Object h(Object o) {
            DiceRoundListener $receiver = (DiceRoundListener) o;
            a0.r.c.j.e($receiver, "$receiver");
            DiceRound diceRound = this.publisher.bgGame;
            Move move = this.publisher.move;
            // Passes the color from the move with the step's origin point.
            $receiver.onTurnScoreChanged(diceRound, move.white, this.step.from.point);
            return a0.m.a;
        }
    }

    public MoveEventPublisher(DiceRound bgGame, Move move) {
        super(bgGame, move);
        a0.r.c.j.e(bgGame, "bgGame");
        a0.r.c.j.e(move, "move");
    }

    @Override
    public void onMoveRecorded(boolean whiteWon, int pointFrom, int pointTo) {
        // Goes to the dice-round listeners, not the game listeners.
        this.bgGame.listeners2.dispatch(new MoveMadeDispatch(pointFrom, pointTo, this));
    }

    @Override
    public void onRetreat(Step step) {
        a0.r.c.j.e(step, "step");
        // Retreats are reported as onRolls with the step's destination.
        this.game.listeners.dispatch(new RollsDispatch(step, this));
    }

    @Override
    public void onStep(Step step) {
        a0.r.c.j.e(step, "step");
        // Steps are reported as onTurn with the step's origin.
        this.game.listeners.dispatch(new TurnDispatch(step, this));
    }

    @Override
    public void onStepAdded(Step step) {
        a0.r.c.j.e(step, "step");
        this.game.listeners.dispatch(new ScoresDispatch(step, this));
    }

    @Override
    public void onStepCaptured(Step step) {
        a0.r.c.j.e(step, "step");
        // Captures are reported as onTurnScoreChanged.
        this.bgGame.listeners2.dispatch(new TurnScoreDispatch(step, this));
    }

    @Override
    public void onStepRemoved(Step step) {
        a0.r.c.j.e(step, "step");
        // Removals are reported as onRollsCountChanged.
        this.bgGame.listeners2.dispatch(new RollsCountDispatch(step, this));
    }
}

/*
 * Applies a move's steps to a dice round and keeps its two counters in step. playerScore moves
 * with white checkers entering or leaving home, and opponentScore with the others. A drag first
 * sends the checker on the target point home, then moves the dragged checker; single steps are
 * classified by onCapture. Subclasses react through the empty onMoveRecorded and onStep methods.
 */
package app.game.move;

import app.zalnovio.state.CheckerLocation;
import app.zalnovio.state.Move;
import app.zalnovio.state.Step;
import game.session.DiceRound;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class MoveStepHandler extends MoveApplier2 {
    public final DiceRound bgGame;

    public MoveStepHandler(DiceRound bgGame, Move move) {
        super(bgGame, move);
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
        this.bgGame = bgGame;
    }

    @Override
    public void applyDrag(Pair<Integer, Boolean> pair, Pair<Integer, Boolean> pair2) {
        Intrinsics.checkNotNullParameter(pair, "from");
        Intrinsics.checkNotNullParameter(pair2, "to");
        // First the opponent checker on the target goes home, then the dragged step itself
        CheckerLocation.LocationFactory locationFactory = CheckerLocation.factory;
        // The rollback step is built for the side opposite the mover, from the target point to
        // that side's home, and is applied unconditionally, before the mover's own step.
        Step rollback = new Step(locationFactory.locationAt(pair2.getFirst().intValue(), !this.move.white), locationFactory.homeLocation(!this.move.white));
        this.game.stackPlacer.applyMove(rollback);
        if (this.move.white) {
            // A checker reaching home raises its own side's counter: with white moving, the
            // displaced non-white checker raises opponentScore.
            this.bgGame.opponentScore += 1;
        } else {
            this.bgGame.playerScore += 1;
        }
        Step step = new Step(locationFactory.locationAt(pair.getFirst().intValue(), this.move.white), locationFactory.locationAt(pair2.getFirst().intValue(), this.move.white));
        this.game.stackPlacer.applyMove(step);
        CheckerLocation from = step.from;
        // A drag that starts at the mover's home location lowers the mover's counter; for example,
        // white dragging from home drops playerScore by 1.
        if (Intrinsics.areEqual(from, locationFactory.homeLocation(from.white))) {
            if (this.move.white) {
                this.bgGame.playerScore -= 1;
            } else {
                this.bgGame.opponentScore -= 1;
            }
        }
        // The indices come from the two pairs' first halves; their Boolean halves are not read
        // here.
        onMoveRecorded(this.move.white, pair.getFirst().intValue(), pair2.getFirst().intValue());
    }

    /**
     * Empty here; subclasses override these to react to drags and to each kind of step.
     */
    public void onMoveRecorded(boolean white, int fromIndex, int toIndex) {
    }

    public void onStepAdded(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    public void onStepCaptured(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    public void onStepRemoved(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    /**
     * The checks run in order, so a step that both starts at and reaches home counts as leaving
     * home: its counter goes down and onStepAdded is called. For example, a non-white step
     * reaching home raises opponentScore by 1 and calls onStepRemoved.
     */
    @Override
    public final void onCapture(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        CheckerLocation from = step.from;
        if (Intrinsics.areEqual(from, CheckerLocation.factory.homeLocation(from.white))) {
            if (step.from.white) {
                this.bgGame.playerScore -= 1;
            } else {
                this.bgGame.opponentScore -= 1;
            }
            onStepAdded(step);
        } else if (step.reachesHome()) {
            if (step.from.white) {
                this.bgGame.playerScore += 1;
            } else {
                this.bgGame.opponentScore += 1;
            }
            onStepRemoved(step);
        } else {
            onStepCaptured(step);
        }
    }
}

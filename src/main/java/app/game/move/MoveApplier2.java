/*
 * Walks a move's path leg by leg, updates the board and the round's scores, and calls hooks that
 * subclasses override. The path is an array of (point, drag flag) pairs, and each consecutive pair
 * forms one leg. A leg flagged as a drag goes to applyDrag, which throws here, so only a subclass
 * that overrides it can apply such paths. onFinish runs once, after the last leg.
 */
package app.game.move;

import app.zalnovio.state.CheckerLocation;
import app.zalnovio.state.Move;
import app.zalnovio.state.Step;
import game.session.GameRound;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public class MoveApplier2 {
    public final GameRound game;
    public final Move move;

    public MoveApplier2(GameRound game, Move move) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(move, "move");
        this.game = game;
        this.move = move;
    }

    /**
     * The first path entry is only a starting point and legs begin at index 1, so a one-entry path
     * applies nothing and just calls onFinish. ArraysKt.first throws on an empty path.
     */
    public final void applySteps() {
        Pair<Integer, Boolean> lastStep = ArraysKt.first(this.move.path);
        int i = 1;
        int length = this.move.path.length;
        if (1 < length) {
            do {
                Pair<Integer, Boolean> currentStep = this.move.path[i];
                // The drag flag is read from the leg's target entry, not from its origin.
                if (currentStep.getSecond().booleanValue()) {
                    applyDrag(lastStep, currentStep);
                } else {
                    // Both ends are resolved for the moving side given by move.white. The board is
                    // updated before any score change or hook runs.
                    Step boardStep = new Step(CheckerLocation.factory.locationAt(lastStep.getFirst().intValue(), this.move.white), CheckerLocation.factory.locationAt(currentStep.getFirst().intValue(), this.move.white));
                    this.game.stackPlacer.applyMove(boardStep);
                    CheckerLocation.LocationFactory locationFactory = CheckerLocation.factory;
                    boolean z = true;
                    // Reaching the side's player location adds a point for the target's side. For
                    // example, a white leg ending there raises whiteScore by 1, and then onStep
                    // fires.
                    if (Intrinsics.areEqual(boardStep.to, locationFactory.playerLocation(boardStep.to.white))) {
                        CheckerLocation checkerLocation = boardStep.to;
                        if (checkerLocation.white) {
                            GameRound gameRound = this.game;
                            gameRound.whiteScore++;
                        } else {
                            GameRound gameRound2 = this.game;
                            gameRound2.blackScore++;
                        }
                        onStep(boardStep);
                    } else if (Intrinsics.areEqual(boardStep.from, locationFactory.playerLocation(boardStep.from.white))) {
                        CheckerLocation checkerLocation2 = boardStep.to;
                        if (!checkerLocation2.white) {
                            z = false;
                        }
                        if (z) {
                            GameRound gameRound3 = this.game;
                            gameRound3.whiteScore--;
                        } else {
                            GameRound gameRound4 = this.game;
                            gameRound4.blackScore--;
                        }
                        onRetreat(boardStep);
                    } else {
                        onCapture(boardStep);
                    }
                }
                // The target becomes the next leg's origin, so a path [a, b, c] yields the legs
                // a→b and b→c.
                lastStep = currentStep;
                i++;
            } while (i < length);
        }
        onFinish();
    }

    /**
     * By default this throws UnsupportedOperationException, so any drag entry ends applySteps
     * before onFinish runs.
     */
    public void applyDrag(Pair<Integer, Boolean> from, Pair<Integer, Boolean> to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        throw new UnsupportedOperationException();
    }

    /**
     * The hooks do nothing here. When overridden, they run after the board and score updates for
     * their leg.
     */
    public void onStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    public void onCapture(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    public void onRetreat(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    public void onFinish() {
    }
}

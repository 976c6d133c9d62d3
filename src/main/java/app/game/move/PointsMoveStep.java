/*
 * Finishes a drag move by telling the round's listeners which points of the move's path changed.
 * It drops the path's final point and keeps the earlier points whose Boolean flag is set. If any
 * remain, their indices go to the stack listeners. Every finish then notifies the general round
 * listeners of an update.
 */
package app.game.move;

import app.zalnovio.state.Move;
import game.session.DiceRound;
import game.session.DiceRoundListener;
import game.session.GameRoundListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

public final class PointsMoveStep extends MoveStepHandler {
    public PointsMoveStep(DiceRound bgGame, Move move) {
        super(bgGame, move);
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    public void onFinish() {
        // All points but the last one that are flagged
        Pair<Integer, Boolean>[] points = this.move.path;
        // An empty path gives lastIndex −1, so the range check below throws
        // IndexOutOfBoundsException. A one-point path gives an empty head, so the stacks notice is
        // skipped.
        int lastIndex = ArraysKt.getLastIndex(points);
        Intrinsics.checkNotNullParameter(points, "$this$copyOfRangeImpl");
        java.util.Objects.checkFromToIndex(0, lastIndex, points.length);
        Pair<Integer, Boolean>[] head = Arrays.copyOfRange(points, 0, lastIndex);
        Intrinsics.checkNotNullExpressionValue(head, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        ArrayList<Pair<Integer, Boolean>> flagged = new ArrayList<>();
        // Example: the path (3,true),(7,false),(9,true),(12,true) gives a head without 12, so
        // points 3 and 9 are flagged and values is [3, 9].
        for (Pair<Integer, Boolean> point : head) {
            if (point.getSecond()) {
                flagged.add(point);
            }
        }
        ArrayList<Integer> indices = new ArrayList<>(flagged.size());
        for (Pair<Integer, Boolean> point : flagged) {
            indices.add(point.getFirst().intValue());
        }
        final int[] values = CollectionsKt.toIntArray(indices);
        // Stack listeners hear nothing when no flagged point remains, but the update below is
        // dispatched either way.
        if (!(values.length == 0)) {
            // The arity of 1 passed to Lambda matches Function1. The callback captures values and
            // reads the round and move.white from the handler when it is invoked.
            final class StacksChangedCallback extends Lambda<Unit> implements Function1<DiceRoundListener, Unit> {
                @Override
                public Unit invoke(DiceRoundListener diceRoundListener) {
                    Intrinsics.checkNotNullParameter(diceRoundListener, "$receiver");
                    diceRoundListener.onStacksChanged(PointsMoveStep.this.bgGame, PointsMoveStep.this.move.white, values);
                    return Unit.INSTANCE;
                }

                StacksChangedCallback() {
                    super(1);
                }
            }
            // The two notices go through different dispatchers: listeners2 for DiceRoundListener,
            // and listeners for GameRoundListener.
            this.bgGame.listeners2.dispatch(new StacksChangedCallback());
        }
        final class UpdateCallback extends Lambda<Unit> implements Function1<GameRoundListener, Unit> {
            @Override
            public Unit invoke(GameRoundListener gameRoundListener) {
                Intrinsics.checkNotNullParameter(gameRoundListener, "$receiver");
                gameRoundListener.onUpdate(PointsMoveStep.this.bgGame);
                return Unit.INSTANCE;
            }

            UpdateCallback() {
                super(1);
            }
        }
        // Dispatched on every finish, after the stacks notice when there is one.
        this.bgGame.listeners.dispatch(new UpdateCallback());
    }
}

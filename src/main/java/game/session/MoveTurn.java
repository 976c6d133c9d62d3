package game.session;

import android.util.SparseArray;

import app.zalnovio.state.CheckerMove;
import app.zalnovio.state.MoveOptions;
import app.zalnovio.state.MoveTree;
import app.zalnovio.state.TurnTime;
import app.chat.DicePair;

import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Описывает активную игру, включая текущие данные по движению
 * @param moveTree Дерево возможных ходов
 * @param side Сторона игрока
 * @param currentMove Текущий ход игрока
 * @param diceState Стейт игровых кубиков
 * @param pendingMoves Текущие ожидаемые ходы
 * @param noPendingMoves Флаг, указывающий есть ли текущие ходы
 * */
public final class MoveTurn extends TurnState {
    public final MoveTree moveTree;
    public final int side;
    public final MoveOptions currentMove;
    public final boolean autoMove;
    public final SparseArray<CheckerMove> pendingMoves;
    public final boolean noPendingMoves;

    /**
     * diceState is checked for non-null but not kept.
     */
    public MoveTurn(MoveTree moveTree, int side, boolean autoMove, DicePair diceState, TurnTime turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(moveTree, "moveTree");
        Intrinsics.checkNotNullParameter(diceState, "diceState");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");

        this.moveTree = moveTree;
        this.side = side;
        this.autoMove = autoMove;

        // Throws NoSuchElementException when moveTree has no entry whose id equals side, so
        // construction fails in that case.
        currentMove = findPlayerTurn(side);

        pendingMoves = new SparseArray<>();
        // Uses the first entry with a matching id, as findPlayerTurn does. Only playable moves are
        // kept, keyed by source point, and a later move from the same point replaces an earlier
        // one.
        for (MoveOptions option : moveTree.states) {
            if (option.index == side) {
                for (CheckerMove checkerMove : option.possibleMoves) {
                    if (!checkerMove.playable) {
                        continue;
                    }
                    int point = checkerMove.move.firstLocation().point;
                    pendingMoves.put(point, checkerMove);
                }
                break;
            }
        }
        // True when the side has no playable move.
        noPendingMoves = pendingMoves.size() == 0 ? true : false;
    }

    /**
     * Находит ход конкретного игрока по его id в массиве всех ходов.
     * */
    private MoveOptions findPlayerTurn(int playerId) {
        for (MoveOptions moveOption : moveTree.states) {
            if (moveOption.index == playerId) {
                return moveOption;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Возвращает пункты назначения ходов, начинающихся с указанного пункта
     * */
    public final Set<Integer> collectIndices(int index) {
        // Unlike pendingMoves, this includes moves that are not playable. Duplicates collapse in
        // the set, and no match gives an empty set; e.g. moves 8→5, 8→3 and 6→5 with index 8 give
        // {5, 3}.
        CheckerMove[] moves = currentMove.possibleMoves;
        Sequence<CheckerMove> sequence = moves.length == 0
                ? SequencesKt.<CheckerMove>emptySequence()
                : ArraysKt.asSequence(moves);
        return SequencesKt.toCollection(
                SequencesKt.map(
                        SequencesKt.filter(sequence, new MatchingIndexFilter(index)),
                        IndexMapper.instance), new HashSet<Integer>());
    }

    /** No moves are left to make (noPendingMoves): the turn may be auto-confirmed. */
    public final boolean getAutoDone() {
        return this.noPendingMoves;
    }

    /** At least one step is made (autoMove): it may be taken back. */
    public final boolean getAutoMoveAllowed() {
        return this.autoMove;
    }
}

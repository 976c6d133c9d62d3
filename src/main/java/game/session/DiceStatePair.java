/*
 * Splits a board state's dice into a start pair and an end pair, so that each side can be shown
 * its own dice. In the first-turn roll each side gets a single roll value, and jacoby decides
 * which roll is the start. During play the current dice go to one side, chosen by comparing
 * isDoubled with jacoby, and the other side gets DicePair.zero. Any other state, or play with no
 * dice, leaves both pairs at zero.
 */
package game.session;

import app.zalnovio.state.FirstTurnRollGameState;
import app.zalnovio.state.GameState;
import app.zalnovio.state.PlayingGameState;
import app.zalnovio.state.TurnMoveState;
import app.chat.DicePair;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Описывает конечный и стартовый стейт кубиков
 * </p>
 *
 * @property startDice Стартовый стейт кубиков
 * @property endDice Конечный стейт кубиков
 * */
public final class DiceStatePair {
    public DicePair startDice;
    public DicePair endDice;

    public DiceStatePair(GameState boardState) {
        Intrinsics.checkNotNullParameter(boardState, "boardState");
        Intrinsics.checkNotNullParameter(boardState, "boardState");

        DicePair start;
        if (boardState instanceof FirstTurnRollGameState) {
            // With jacoby true the white roll is the start; the end branch below takes the other
            // roll.
            int rollVal = boardState.jacoby ? ((FirstTurnRollGameState) boardState).whiteRoll : ((FirstTurnRollGameState) boardState).blackRoll;
            start = new DicePair(rollVal);
        } else if (boardState instanceof PlayingGameState) {
            TurnMoveState turnState = ((PlayingGameState) boardState).diceAndMoves;
            // Start takes the dice only when isDoubled equals jacoby, and the end test uses the
            // opposite condition; e.g. both false puts the dice in start and leaves end at zero.
            if (turnState == null || ((PlayingGameState) boardState).isDoubled != boardState.jacoby) {
                start = DicePair.zero;
            } else {
                start = turnState.diceState;
            }
        } else {
            start = DicePair.zero;
        }
        this.startDice = start;

        // Логика для endDice (зеркальная логика)
        DicePair end;
        if (boardState instanceof FirstTurnRollGameState) {
            // Если jacoby == true, берем BlackRoll, иначе WhiteRoll
            int rollVal = boardState.jacoby
                    ? ((FirstTurnRollGameState) boardState).blackRoll
                    : ((FirstTurnRollGameState) boardState).whiteRoll;
            end = new DicePair(rollVal);
        } else if (boardState instanceof PlayingGameState) {
            TurnMoveState turnState = ((PlayingGameState) boardState).diceAndMoves;
            if (turnState == null || ((PlayingGameState) boardState).isDoubled == boardState.jacoby) {
                end = DicePair.zero;
            } else {
                end = turnState.diceState;
            }
        } else {
            end = DicePair.zero;
        }
        this.endDice = end;
    }

    /**
     * Both setters reject null, so neither pair is ever null after construction or an update.
     */
    public final void setStartDice(DicePair boardValue) {
        Intrinsics.checkNotNullParameter(boardValue, "<set-?>");
        this.startDice = boardValue;
    }

    public final void setEndDice(DicePair boardValue) {
        Intrinsics.checkNotNullParameter(boardValue, "<set-?>");
        this.endDice = boardValue;
    }

}

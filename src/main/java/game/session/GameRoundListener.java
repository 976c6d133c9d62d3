/*
 * Observer for GameRound events: rolls, turns, timers, doubling, scores, status text, stacks,
 * moves and phase changes. Every method has an empty default body, so an implementer overrides
 * only the events it handles. Each callback receives the round first. GameRound.setPhase
 * dispatches onPhaseChanged with the new phase.
 */
package game.session;

import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GamePhase;

public interface GameRoundListener {
    default void onRollsChanged(GameRound roundFull, int rollsLeft) { }
    default void onTurnChanged(GameRound roundFull, boolean bot) { }
    default void onTurnTime(GameRound roundFull, TimedTurnState turnTime) { }
    default void onFlags(GameRound roundFull, boolean isPlaying, boolean canMove) { }
    default void onDoubleCube(GameRound roundFull, DoublingState doubleState) { }
    default void onScore(GameRound roundFull, int playerScore) { }
    /**
     * showLoader is a boxed Boolean, so implementers must allow for null.
     */
    default void onStatus(GameRound roundFull, Boolean showLoader, String text) { }
    /**
     * Receives the turn state that carries no timer, not a stack array.
     */
    default void onStacks(GameRound roundFull, NoTimeTurn stackState) { }
    default void onMove(GameRound roundFull, MoveTurn moveState) { }
    default void onRolls(GameRound roundFull, boolean isMyTurn, int rollLeft) { }
    default void onScores(GameRound roundFull, boolean isMyTurn, int whiteScore, int blackScore) { }
    default void onRefresh(GameRound roundFull) { }
    default void onAccept(GameRound roundFull, AcceptDoubleTurn score) { }
    default void onPhaseChanged(GameRound roundFull, GamePhase phase) { }
    default void onScoreChanged(GameRound roundFull, int whiteScore, int blackScore) { }
    default void onUpdate(GameRound roundFull) { }
    default void onTurn(GameRound roundFull, boolean bot, int count) { }
    default void onPosition(GameRound roundFull, boolean isMyRerun, int index, int boardValue) { }
    /**
     * Receives the TurnState of the turn that just finished, such as an end-of-round or concede
     * turn.
     */
    default void onTurnEnded(GameRound roundFull, TurnState turnState) { }
}

package game.session;

import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GamePhase;

/**
 * Every callback gets the PageState it came from. setPhase sends onPhaseChanged only when the
 * phase actually changes, and after the new value is stored.
 */
public interface GameRoundListener {
    void onRollsChanged(PageState roundFull, int rollsLeft);
    void onTurnChanged(PageState roundFull, boolean bot);
    void onTurnTime(PageState roundFull, TimedTurnState turnTime);
    void onFlags(PageState roundFull, boolean isPlaying, boolean canMove);
    void onDoubleCube(PageState roundFull, DoublingState doubleState);
    void onScore(PageState roundFull, int playerScore);
    void onStatus(PageState roundFull, Boolean showLoader, String text);
    void onStacks(PageState roundFull, NoTimeTurn stackState);
    void onMove(PageState roundFull, MoveTurn moveState);
    void onRolls(PageState roundFull, boolean isMyTurn, int rollLeft);
    void onScores(PageState roundFull, boolean isMyTurn, int whiteScore, int blackScore);
    void onRefresh(PageState roundFull);
    void onAccept(PageState roundFull, AcceptDoubleTurn score);
    void onPhaseChanged(PageState roundFull, GamePhase phase);
    void onScoreChanged(PageState roundFull, int whiteScore, int blackScore);
    void onUpdate(PageState roundFull);
    void onTurn(PageState roundFull, boolean bot, int count);
    void onPosition(PageState roundFull, boolean isMyRerun, int index, int boardValue);
    void onTurnEnded(PageState roundFull, TurnState turnState);
}

/*
 * Callbacks that DiceRound observers receive about stacks, roll counts, scores and checker moves;
 * each call passes the round and a flag saying which side or whose turn it concerns.
 */
package game.session;

/**
 * Описывает изменения в игровом процессе
 * </p>
 * */
public interface DiceRoundListener {

    void onStacksChanged(DiceRound match, boolean isWhite, int[] positions);

    void onRollsCountChanged(DiceRound match, boolean isWhite, int rolls);

    void onTurnScoreChanged(DiceRound match, boolean isWhite, int playerScore);

    void onMoveMade(DiceRound match, boolean isMyTurn, int fromIndex, int toIndex);

    void onStacksReset(DiceRound match, boolean isMyTurn, int[] starts);

    void onPositionChanged(DiceRound match, boolean isWhite, int fromIndex, int toIndex);
}

package game.session;

/**
 * What the turn flow hands to the board's states: one of the TurnState kinds. TurnState
 * implements it, and DEFAULT is TurnState.DEFAULT.
 */
public interface TurnOptions {
    NoTimeTurn DEFAULT = TurnState.DEFAULT;
}

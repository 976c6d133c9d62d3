package app.state;

/**
 * Something that lives as long as its game tab: its state machine runs the leave action when the
 * tab is removed by itself.
 */
public interface Stateful {
    StateMachine getStateMachine();

    /**
     * The state machine, under the name the tab removal uses.
     */
    default StateMachine get() {
        return getStateMachine();
    }
}

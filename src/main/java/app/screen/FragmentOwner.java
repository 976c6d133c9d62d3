package app.screen;

/**
 * The splash stages' way back to the fragment that runs them.
 */
public final class FragmentOwner {
    public final GameBaseFragment this$0;

    public FragmentOwner(GameBaseFragment fragment) {
        this.this$0 = fragment;
    }
}

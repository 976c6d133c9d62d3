package client.game.app.features.google;

import android.content.Intent;

/**
 * A Google sign-in of the auth screens. GoogleAutoLoginFragment starts it once the session is
 * connected and falls back to the register or login screen when it failed or was cancelled.
 */
public abstract class GoogleAuthProvider {
    public enum State {
        CREATED, STARTED, SIGNED_IN, FAILED, CANCELED
    }

    public State state = State.CREATED;

    public abstract void signIn();

    /** Takes the result of its sign-in screen; false for another request code. */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

package app.auth.flow;

import androidx.lifecycle.MutableLiveData;

/**
 * The auth screen the host asks for; the banner follows it.
 */
public final class AuthModel {
    public enum Screen {
        NONE, SIGN_IN, SIGN_UP, OFFLINE
    }

    public final MutableLiveData<Screen> requestedScreen = new MutableLiveData<>(Screen.NONE);
}

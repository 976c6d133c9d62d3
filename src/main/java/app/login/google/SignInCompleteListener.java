package app.login.google;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback when a Google sign-in task completes, whatever its outcome.
 */
public final class SignInCompleteListener<T> implements OnCompleteListener<T> {
    public final Function0<Unit> callback;

    public SignInCompleteListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<T> task) {
        callback.invoke();
    }
}

/*
 * Runs the clear_data stage: it logs out the stored credentials and, for a Google login, also
 * signs out of Google before the stage completes. For any other login source the stage completes
 * at once. On the Google path, completion is tied to the given Stage through DoneCallback.
 */
package app.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.core2.AuthSession;
import app.login.google.SignInCompleteListener;
import app.wizard.Stage;


public final class LogoutCredentialsAction extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final ClearDataOption parent;

    @Override
    public Unit invoke(Stage p1) {
        Stage $this$simple = (Stage)p1;
        Intrinsics.checkNotNullParameter($this$simple, "$receiver");
        AuthSession credentials = this.parent.parent.coroutine.fragment.credentialsStorage;
        if (credentials == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credentialsStorage");
        }

        // The source is read before logout(false) runs, so the branch below follows how the user
        // logged in whatever logout does to the session.
        boolean fromGoogle = credentials.source == AuthSession.LoginSource.GOOGLE;
        credentials.logout(false);
        if (fromGoogle) {
            Context context = this.parent.parent.coroutine.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The Google path does not complete the stage here; DoneCallback calls complete() on
            // it and is handed to the sign-out listener.
            DoneCallback callback = new DoneCallback($this$simple);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            if (signInOptions == null) {
                throw new NullPointerException("null reference");
            }
            // sign out of the Google account, then finish the stage
            Task<Void> signOutTask = GoogleSignIn.getClient(context, signInOptions).signOut();
            SignInCompleteListener listener = new SignInCompleteListener<>(callback);
            // Registering with TaskExecutors.MAIN_THREAD makes the listener run on the main thread
            // when the sign-out task finishes.
            signOutTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } else {
            $this$simple.complete();
        }

        return Unit.INSTANCE;
    }

    public LogoutCredentialsAction(ClearDataOption parent) {
        super(1);
        this.parent = parent;
    }
}

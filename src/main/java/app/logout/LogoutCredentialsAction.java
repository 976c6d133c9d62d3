package app.logout;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.core2.AuthSession;
import app.login.google.SignInCompleteListener;
import app.wizard.Stage;

import e.g.a.d.h.c0_2;

public final class LogoutCredentialsAction extends k implements l<Stage, m> {
    public final ClearDataOption parent;

    @Override
    public Object h(Object p1) {
        Stage $this$simple = (Stage)p1;
        j.e($this$simple, "$receiver");
        AuthSession credentials = this.parent.parent.coroutine.fragment.credentialsStorage;
        if (credentials == null) {
            j.k("credentialsStorage");
        }

        // The source is read before logout(false), so the branch below follows the session being
        // ended.
        boolean fromGoogle = credentials.source == AuthSession.LoginSource.GOOGLE;
        credentials.logout(false);
        // Only Google logins wait: the stage completes from the listener when the sign-out task
        // finishes. Every other source completes at once.
        if (fromGoogle) {
            Context context = this.parent.parent.coroutine.fragment.E0();
            j.d(context, "requireContext()");
            DoneCallback callback = new DoneCallback($this$simple);
            j.e(context, "context");
            j.e(callback, "callback");
            GoogleSignInOptions signInOptions = GoogleSignInOptions.l;
            // Without default sign-in options this throws, and the stage is never completed.
            if (signInOptions == null) {
                throw new NullPointerException("null reference");
            }
            // sign out of the Google account, then finish the stage
            e.g.a.d.h.h<Void> signOutTask = new e.g.a.d.a.a.d.b(context, signInOptions).c();
            SignInCompleteListener listener = new SignInCompleteListener<>(callback);
            ((c0_2) signOutTask).b(e.g.a.d.h.j.a, listener);
        } else {
            $this$simple.done();
        }

        return m.a;
    }

    public LogoutCredentialsAction(ClearDataOption parent) {
        super(1);
        this.parent = parent;
    }
}

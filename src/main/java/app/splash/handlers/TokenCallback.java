/*
 * Success listener for the Firebase token request that TokenFetch starts: it wraps the token
 * string in a TokenPacket, sends it over the SplashFragment's command bus and then completes the
 * "push" stage. It reaches the fragment through owner.parent.registrar.
 */
package app.splash.handlers;

import app.session2.CommandBus;
import app.store.packet.write.TokenPacket;
import app.wizard.Stage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a freshly fetched Firebase token to the server and completes the stage.
 */
public final class TokenCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener<String> {
    public final TokenFetch owner;

    public final Stage dismiss;

    public TokenCallback(TokenFetch owner, Stage dismiss) {
        this.owner = owner;
        this.dismiss = dismiss;
    }

    @Override
    public void onSuccess(String result) {
        String it = result;
        SplashFragment fragment = this.owner.parent.registrar.fragment;
        int code = SplashFragment.defaultCode;
        CommandBus commandBus = fragment.getCommandBus();
        String item;
        // If the fragment has no command bus yet, this throws UninitializedPropertyAccessException
        // and the stage is not completed.
        if (commandBus != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            item = it;
            Intrinsics.checkNotNullExpressionValue(item, "it.token");
            commandBus.sendPacket(new TokenPacket(item));
            dismiss.complete();
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
    }
}

/*
 * Run action of the "push" splash stage, with three outcomes. Without Play Services the stage
 * completes at once. If a token is stored under "mpc.fb_t", that token is sent as a TokenPacket
 * and the stage completes. If none is stored, a token is requested from FirebaseMessaging, and
 * TokenCallback sends it and completes the stage.
 */
package app.splash.handlers;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import app.graphics.ViewExtensionsKt;
import app.session2.CommandBus;
import app.store.packet.write.TokenPacket;
import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the stored or a freshly fetched Firebase token to the server.
 */
public final class TokenFetch extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final PushRegistration parent;

    @Override
    public Unit invoke(Stage arg) {
        Stage stage = (Stage)arg;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        Context context = this.parent.registrar.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // playServicesAvailable is read from the billing service, so a device without Play
        // Services skips push registration.
        if (ViewExtensionsKt.getNetServiceLocator(context).getBillingService().playServicesAvailable) {
            Context prefsContext = this.parent.registrar.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(prefsContext, "requireContext()");
            String key = "mpc.fb_t";
            String token = ViewExtensionsKt.getNetServiceLocator(prefsContext).getPreferences().getStringOrDefault(key, "");
            // A missing key yields the default "", which has length 0 and so takes the fetch
            // branch.
            boolean hasToken = token.length() > 0;
            if (hasToken) {
                CommandBus commandBus = this.parent.registrar.fragment.getCommandBus();
                if (commandBus != null) {
                    commandBus.sendPacket(new TokenPacket(token));
                    stage.complete();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("commandBus");
                    throw null;
                }
            } else {
                FirebaseMessaging instance = FirebaseMessaging.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "FirebaseMessaging.getInstance()");
                // Only a success listener is attached, so the stage completes only when the token
                // request succeeds.
                Intrinsics.checkNotNullExpressionValue(instance.getToken().addOnSuccessListener(new TokenCallback<>(this, stage)), "FirebaseMessaging.getIn\u2026                        }");
            }
        } else {
            stage.complete();
        }

        return Unit.INSTANCE;
    }

    public TokenFetch(PushRegistration parent) {
        super(1);
        this.parent = parent;
    }
}

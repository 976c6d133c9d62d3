/*
 * Base settings screen that adds a biometric-login checkbox when biometricAvailable is set and the
 * current AuthSession began with LOGIN or BIOMETRIC_LOGIN. The box is checked when the source is
 * BIOMETRIC_LOGIN. Toggling it re-submits stored credentials: checking passes the plain login pair
 * to loginWithBiometric, and unchecking passes the biometric pair to login with SaveMode.ALL. The
 * AuthSession comes from a service delegate, and subclasses supply the sound and vibration option
 * ids that SettingsBase receives.
 */
package app.portal.ui;

import android.content.Context;
import android.content.res.Resources;

import app.anim.config.ContextUtilsKt;
import app.core2.AuthSession;
import app.core2.SettingsBase;
import app.model.CheckOption;
import app.settings.options.Option;

import com.gardeza.zalnovio.net.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class LoginOptionsScreen extends SettingsBase {
    /**
     * Resolves the AuthSession registered under "sl.cs"; read it through getCredentialsStorage2,
     * which supplies the property descriptor the delegate needs.
     */
    public final ServiceDelegate<AuthSession> credentialsStorage;

    public LoginOptionsScreen(final String soundOptionId, final String vibroOptionId) {
        super(soundOptionId, vibroOptionId);
        Intrinsics.checkNotNullParameter(soundOptionId, "soundOptionId");
        Intrinsics.checkNotNullParameter(vibroOptionId, "vibroOptionId");
        this.credentialsStorage = new ServiceDelegate<AuthSession>("sl.cs");
    }

    @Override
    public void onAttach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any other source, for example FACEBOOK or VK, adds no checkbox.
        if (this.biometricAvailable
                && (this.getCredentialsStorage2().source == AuthSession.LoginSource.LOGIN
                || this.getCredentialsStorage2().source == AuthSession.LoginSource.BIOMETRIC_LOGIN)) {
            final Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            ContextUtilsKt.stringResources(resources);
            final int options_biometric = R.string.options_biometric;
            final String string = resources.getString(options_biometric);
            Intrinsics.checkNotNullExpressionValue(string, "res.getString(id)");
            // A plain LOGIN session shows the box unchecked.
            final boolean checked = this.getCredentialsStorage2().source == AuthSession.LoginSource.BIOMETRIC_LOGIN;
            final CheckOption biometric_CHECK = new CheckOption("BM_CHECK", string, 75, checked, null, null, null, true);
            final class BiometricToggle extends Lambda<Unit> implements Function1<Option, Unit> {
                BiometricToggle() {
                    super(1);
                }

                @Override
                public Unit invoke(final Option option) {
                    Intrinsics.checkNotNullParameter(option, "it");
                    // A nonzero value means checked, and the plain login credentials are
                    // re-submitted through loginWithBiometric. Zero means unchecked, and the
                    // biometric credentials are re-submitted through login, saving with
                    // SaveMode.ALL.
                    if (option.value != 0) {
                        final Pair<String, String> loginCredentials = LoginOptionsScreen.this.getCredentialsStorage2().getLoginCredentials();
                        LoginOptionsScreen.this.getCredentialsStorage2().loginWithBiometric(loginCredentials.getFirst(), loginCredentials.getSecond());
                    }
                    else {
                        final Pair<String, String> biometricCredentials = LoginOptionsScreen.this.getCredentialsStorage2().getBiometricCredentials();
                        LoginOptionsScreen.this.getCredentialsStorage2().login(biometricCredentials.getFirst(), biometricCredentials.getSecond(), AuthSession.SaveMode.ALL);
                    }
                    return Unit.INSTANCE;
                }
            }
            biometric_CHECK.setOnChanged(new BiometricToggle());
            this.getOptionsManager().addOption("APPLICATION", biometric_CHECK);
        }
    }

    public final AuthSession getCredentialsStorage2() {
        // Goes through the delegate's getValue on every call, passing PROPERTIES[0] as the
        // property it stands for.
        return this.credentialsStorage.getValue(this, LoginOptionsScreen.PROPERTIES[0]);
    }

    /**
     * The descriptor for credentialsStorage is built once during class initialization, so it
     * exists before any instance can call getCredentialsStorage2.
     */
    public static final KProperty[] PROPERTIES = new KProperty[] { (KProperty)Reflection.property1((PropertyReference1)new PropertyReference1Impl((Class)LoginOptionsScreen.class, "credentialsStorage", "getCredentialsStorage()Lcom/fenbeza/coreservices/CredentialsStorage;", 0)) };
}

/*
 * Tracks which login source the user is signed in with and mirrors it into SettingsStore so that
 * onAttach can restore it later. login, loginWithBiometric and setSession store credentials or a
 * token, set source, then call persist, which writes the source ordinal plus source-specific
 * strings; logout clears the current source's data and persists NONE. With saveMode NONE a
 * password or biometric login lives only in memory. The state LiveData holds a SessionState, and
 * when observing is set each change stamps lastObservedTime. Subclasses supply social login,
 * session clearing and context observation.
 */
package app.core2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class AuthSession extends ServiceBase {
    /**
     * Holds the property reference that getPreferences hands to settings.getValue; filled in the
     * static block below.
     */
    public static final KProperty<?>[] delegates;
    public static final Companion companion;
    public final ServiceDelegate settings;
    public final MutableLiveData<SessionState> state;
    public Context context;
    /**
     * Fixed at construction; decides both whether state changes are timestamped and whether
     * onAttach may call observeContext.
     */
    public final boolean observing;
    public String token;
    /**
     * NONE means logged out; isLoggedIn, the credential getters, persist and logout all branch on
     * it.
     */
    public LoginSource source;
    public Pair<String, String> loginCredentials;
    public Pair<String, String> biometricCredentials;
    /**
     * ALL by default; loginWithBiometric resets it to ALL, and login takes it from its caller.
     */
    public SaveMode saveMode;
    public String email;
    /**
     * Milliseconds of the last state change seen by the observer, or -1 once onAttach finishes
     * without handing off to observeContext.
     */
    public long lastObservedTime;

    static {
        KProperty<?>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = Reflection.property1(new PropertyReference1Impl(
                AuthSession.class,
                "settings", "getSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0));
        delegates = kPropertyArr;
        companion = new Companion(null);
    }

    public static final class SessionState {
        public final boolean rememberMe;
        public final LoginSource source;
        public final String login;
        public final String secret;
        public final int attempts;

        /**
         * Mask 63 sets every bit the next constructor checks, giving rememberMe false, source
         * NONE, empty login and secret, and attempts -1.
         */
        public SessionState() {
            this(false, false, null, null, null, 0, 63);
        }

        public SessionState(boolean rememberMe, boolean pending, LoginSource source, String login, String secret, int attempts, int mask) {
            // Bits of mask select the default value for the matching argument
            if ((mask & 1) != 0) {
                rememberMe = false;
            }

            LoginSource resolvedSource = source;
            if ((mask & 4) != 0) {
                resolvedSource = LoginSource.NONE;
            }

            String resolvedLogin = login;
            if ((mask & 8) != 0) {
                resolvedLogin = "";
            }

            String resolvedSecret = secret;
            if ((mask & 16) != 0) {
                resolvedSecret = "";
            }

            int resolvedAttempts = attempts;
            if ((mask & 32) != 0) {
                // For example, mask 32 stores -1 even when attempts is 3.
                resolvedAttempts = -1;
            }

            // The null checks run after the defaults, so a null source, login or secret is
            // accepted only when its mask bit is set.
            Intrinsics.checkNotNullParameter(resolvedSource, "source");
            Intrinsics.checkNotNullParameter(resolvedLogin, "login");
            Intrinsics.checkNotNullParameter(resolvedSecret, "secret");
            this.rememberMe = rememberMe;
            this.source = resolvedSource;
            this.login = resolvedLogin;
            this.secret = resolvedSecret;
            this.attempts = resolvedAttempts;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public AuthSession(boolean observe) {
        observing = observe;
        source = LoginSource.NONE;
        email = "";
        state = new MutableLiveData<>();
        // The value is set before the observer is added; observeForever then delivers it at once,
        // so an observing session gets lastObservedTime during construction.
        state.setValue(new SessionState(false, false, null, null, null, 0, 63));
        if (observe) {
            MutableLiveData<SessionState> liveData = state;
            Observer<SessionState> observer = new Observer<SessionState>() {
                @Override
                public void onChanged(SessionState sessionState) {
                    lastObservedTime = System.currentTimeMillis();
                }
            };
            liveData.observeForever(observer);
        }

        saveMode = SaveMode.ALL;
        // Built with the key that ServiceFactory maps to SettingsStore; getPreferences reads
        // through it.
        settings = new ServiceDelegate("sl.p_st");
    }

    /**
     * Bit 4 of mask replaces email with an empty string, so mask 4 ignores the passed email; the
     * token is always passed through and marker is unused.
     */
    public static void setSession$default(AuthSession session, LoginSource loginSource, String token, String email, int mask, Object marker) {
        session.setSession(loginSource, token, (mask & 4) != 0 ? "" : email);
    }

    public abstract void onSocialLogin(LoginSource loginSource);

    public abstract void clearSession();

    public abstract void observeContext(Context context);

    public enum LoginSource {
        NONE,
        LOGIN,
        FACEBOOK,
        VK,
        GOOGLE,
        BIOMETRIC_LOGIN;

        public static final LoginSourceCompanion companion = new LoginSourceCompanion(null);
        /**
         * The cached values() lets onAttach map a stored ordinal back to a constant; since
         * ordinals are persisted, reordering the constants changes what a saved session restores
         * to.
         */
        public static final LoginSource[] sources;

        LoginSource() {
        }

        public static final class LoginSourceCompanion {
            public LoginSourceCompanion(DefaultConstructorMarker marker) {
            }
        }

        static {
            sources = values();
        }
    }

    /**
     * Any source other than NONE counts as logged in.
     */
    public final boolean isLoggedIn() {
        return source != LoginSource.NONE;
    }

    /**
     * Accepts only FACEBOOK, VK or GOOGLE and a non-empty token, throwing IllegalArgumentException
     * otherwise; fields change only after both checks pass, and persist stores the token only for
     * GOOGLE.
     */
    public final void setSession(LoginSource loginSource, String token, String email) {
        Intrinsics.checkNotNullParameter(loginSource, "source");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        if (loginSource != LoginSource.FACEBOOK && loginSource != LoginSource.VK && loginSource != LoginSource.GOOGLE) {
            throw new IllegalArgumentException(loginSource.toString());
        }

        if (token.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        source = loginSource;
        this.token = token;
        this.email = email;
        persist();
    }

    /**
     * Throws IllegalStateException unless source is LOGIN and a credential pair has been set.
     */
    public final Pair<String, String> getLoginCredentials() {
        if (source == LoginSource.LOGIN) {
            Pair<String, String> credentials = loginCredentials;
            if (credentials == null) {
                throw new IllegalStateException();
            } else {
                return credentials;
            }
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Same rule as getLoginCredentials, for BIOMETRIC_LOGIN and the biometric pair.
     */
    public final Pair<String, String> getBiometricCredentials() {
        if (source == LoginSource.BIOMETRIC_LOGIN) {
            Pair<String, String> credentials = biometricCredentials;
            if (credentials == null) {
                throw new IllegalStateException();
            } else {
                return credentials;
            }
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public enum SaveMode {
        NONE,
        ALL;

        SaveMode() {
        }

    }

    /**
     * Stores the context, restores a saved session when none is active, then either hands off to
     * observeContext or resets lastObservedTime.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LoginSource storedSource = source;
        LoginSource none = LoginSource.NONE;
        if (storedSource == none) {
            LoginSource.LoginSourceCompanion sourceCompanion = LoginSource.companion;
            // A missing key yields 0, the ordinal of NONE, so nothing is restored.
            int storedIndex = getPreferences().getInt("k.cr_t", 0);
            storedSource = none;
            // Out-of-range values fall back to NONE: with six constants, 5 gives BIOMETRIC_LOGIN
            // while 6 or -1 give NONE.
            if (storedIndex >= 0) {
                LoginSource[] sources = LoginSource.sources;
                if (storedIndex < sources.length) {
                    storedSource = sources[storedIndex];
                }
            }
            switch (storedSource) {
                case LOGIN:
                    String login = null;
                    // getRequiredString throws IllegalArgumentException when a key is missing, and
                    // that escapes onAttach after context is already set.
                    login = getPreferences().getRequiredString("k.cr_l");
                    String password = null;
                    password = getPreferences().getRequiredString("k.cr_p");
                    // Restores through login with ALL, so persist rewrites the same values it just
                    // read.
                    login(login, password, SaveMode.ALL);
                    break;
                case FACEBOOK:
                case VK:
                case GOOGLE:
                    // Social restore is left to the subclass; source stays NONE here unless that
                    // call sets it, for example through setSession.
                    onSocialLogin(storedSource);
                    break;
                case BIOMETRIC_LOGIN:
                    String loginb = null;
                    loginb = getPreferences().getRequiredString("k.cr_bl");
                    String passwordb = null;
                    passwordb = getPreferences().getRequiredString("k.cr_bp");
                    loginWithBiometric(loginb, passwordb);
            }
        }

        // Only a still-logged-out session with a non-Application context is handed to
        // observeContext, and the early return leaves lastObservedTime untouched.
        if (observing && source == none) {
            if (!(context instanceof Application)) {
                observeContext(context);
                return;
            }
        }

        lastObservedTime = -1L;
    }

    public final void login(String login, String password, SaveMode saveMode) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(saveMode, "saveMode");
        // Set before persist so persist sees the caller's choice; NONE keeps the pair in memory
        // and records NONE as the source.
        this.saveMode = saveMode;
        Pair<String, String> state = new Pair<>(login, password);
        loginCredentials = state;
        source = LoginSource.LOGIN;
        persist();
    }

    public final void loginWithBiometric(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        saveMode = SaveMode.ALL;
        Pair<String, String> state = new Pair<>(login, password);
        biometricCredentials = state;
        source = LoginSource.BIOMETRIC_LOGIN;
        persist();
    }

    /**
     * Social logouts call clearSession and drop the token; with clearBiometric false the stored
     * biometric strings stay in preferences while the in-memory pair is dropped.
     */
    public final void logout(boolean clearBiometric) {
        switch (source) {
            case LOGIN:
                getPreferences().remove("k.cr_l");
                getPreferences().remove("k.cr_p");
                loginCredentials = null;
                break;
            case FACEBOOK:
            case VK:
            case GOOGLE:
                clearSession();
                token = null;
                break;
            case BIOMETRIC_LOGIN:
                if (clearBiometric) {
                    getPreferences().remove("k.cr_bl");
                    getPreferences().remove("k.cr_bp");
                }

                biometricCredentials = null;
        }

        // Removed for every source, including when already NONE.
        getPreferences().remove("ms.at");
        source = LoginSource.NONE;
        // With source NONE, persist writes ordinal 0 and nothing else.
        persist();
    }

    public final void persist() {
        LoginSource current;
        // For LOGIN or BIOMETRIC_LOGIN under saveMode NONE only ordinal 0 is written, so after
        // login(l, p, NONE) the next onAttach restores nothing; other sources fall through.
        if (saveMode == SaveMode.NONE) {
            current = source;
            if (current == LoginSource.LOGIN || current == LoginSource.BIOMETRIC_LOGIN) {
                getPreferences().putInt("k.cr_t", LoginSource.NONE.ordinal());
                return;
            }
        }

        getPreferences().putInt("k.cr_t", source.ordinal());
        // FACEBOOK and VK keep only the ordinal; NONE writes nothing more.
        switch (source) {
            case LOGIN:
                // Relies on loginCredentials being set, as login does before persist; otherwise
                // the getter throws.
                getPreferences().putString("k.cr_l", getLoginCredentials().getFirst());
                getPreferences().putString("k.cr_p", getLoginCredentials().getSecond());
                break;
            case GOOGLE:
                getPreferences().putString("k.cr_gt", token);
                break;
            case BIOMETRIC_LOGIN:
                getPreferences().putString("k.cr_bl", getBiometricCredentials().getFirst());
                getPreferences().putString("k.cr_bp", getBiometricCredentials().getSecond());
        }
    }

    /**
     * Resolves the SettingsStore through the settings delegate on each call.
     */
    public final SettingsStore getPreferences() {
        return (SettingsStore) settings.getValue(this, delegates[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Reads the same "settings_guest" file that SettingsStore uses, straight from the context,
         * returning an empty string when the key is absent or null.
         */
        public final String getGuestLogin(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences preferences = context.getSharedPreferences("settings_guest", 0);
            String login = preferences.getString("a.l_l", "");
            if (login == null) {
                login = "";
            }

            return login;
        }
    }

}

/*
 * Auto-login screen that waits for the session to connect and then drives the Google provider.
 * onAttach picks the first GoogleAuthProvider from the activity's providers, takes the Session
 * from the service locator and observes its connection state through StateObserver. On CONNECTED,
 * a CREATED provider is asked to sign in, a FAILED or CANCELED one falls back to register or
 * login, and any other state moves to the navigator's default screen unless the disconnect reason
 * is NO_USER. onResume repeats the FAILED/CANCELED fallback on its own.
 */
package client.game.app.features.google;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.core.AppContext;
import app.core.AppUtilsKt;
import app.auth.register.BaseSnackbarFragment;
import app.core.BaseApplication.LaunchState;
import app.locator.ServiceLocatorKt;
import app.session2.Session;

import com.gardeza.zalnovio.net.R;

import java.util.ArrayList;

public final class GoogleAutoLoginFragment extends BaseSnackbarFragment {

    public static final KProperty[] PROPERTIES = new KProperty[] {
            new PropertyReference1Impl(GoogleAutoLoginFragment.class, "logo", "getLogo()Landroid/widget/ImageView;", 0)
    };

    /**
     * Set in onAttach. Every later use checks it and throws if onAttach has not run.
     */
    public GoogleAuthProvider googleAuthProvider;
    /**
     * Also set in onAttach. Its state LiveData drives onConnectedStateChanged, and its disconnect
     * reason gates navigation.
     */
    public Session connectionKeeper;

    public GoogleAutoLoginFragment() {
        // Passes the layout and its root view id to BaseSnackbarFragment.
        super(R.layout.frag_google_auto_login, R.id.frag_google_auto_login_root);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host activity must be an AppContext; otherwise this cast throws ClassCastException.
        Iterable providers = ((AppContext) this.requireActivity()).providers;
        ArrayList googleProviders = new ArrayList();
        for (Object provider : providers) {
            if (provider instanceof GoogleAuthProvider) {
                googleProviders.add(provider);
            }
        }
        // CollectionsKt.first throws NoSuchElementException when no GoogleAuthProvider is
        // registered, which makes attaching fail. When several are registered, the first one in
        // providers order is used.
        this.googleAuthProvider = (GoogleAuthProvider) CollectionsKt.first(googleProviders);
        Session keeper = ServiceLocatorKt.getServiceLocator(context).getSession();
        this.connectionKeeper = keeper;
        // A null session from getSession() fails at once with the uninitialized-property
        // exception, before any observer is registered.
        if (keeper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionKeeper");
            throw null;
        }

        LiveData stateData = keeper.getStateLiveData();
        // Bound reference to onConnectedStateChanged. The erased invoke casts the value to
        // Session.ConnectionState, and the typed invoke null-checks it before forwarding.
        final class OnConnectedStateChangedReference extends FunctionReferenceImpl implements Function1 {
            OnConnectedStateChangedReference(GoogleAutoLoginFragment fragment) {
                super(1, fragment, GoogleAutoLoginFragment.class, "onConnectedStateChanged",
                        "onConnectedStateChanged(Lcom/fenbeza/network/services/ConnectionKeeper$State;)V", 0);
            }

            @Override public Object invoke(Object p1) { return invoke((Session.ConnectionState) p1); }
            public Unit invoke(Session.ConnectionState state) {
                Intrinsics.checkNotNullParameter(state, "p1");
                ((GoogleAutoLoginFragment) this.receiver).onConnectedStateChanged(state);
                return Unit.INSTANCE;
            }
        }
        // The fragment is the lifecycle owner. LiveData therefore delivers values only while the
        // fragment is started or resumed, and drops the observer when the fragment is destroyed.
        stateData.observe(this, new StateObserver(new OnConnectedStateChangedReference(this)));
    }

    private void onConnectedStateChanged(Session.ConnectionState state) {
        // Every connection state other than CONNECTED is ignored.
        if (state == Session.ConnectionState.CONNECTED) {
            GoogleAuthProvider provider = this.googleAuthProvider;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleAuthProvider");
                throw null;
            }
            GoogleAuthProvider.State providerState = provider.state;
            // Only a provider still in CREATED is asked to sign in.
            if (providerState == GoogleAuthProvider.State.CREATED) {
                provider.signIn();
            } else if (providerState != GoogleAuthProvider.State.FAILED && providerState != GoogleAuthProvider.State.CANCELED) {
                Session keeper = this.connectionKeeper;
                if (keeper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionKeeper");
                    throw null;
                }
                // When the disconnect reason is NO_USER the fragment stays where it is. Any other
                // reason moves on to the default screen.
                if (keeper.getDisconnectReason() != Session.DisconnectReason.NO_USER) {
                    ((AppContext) this.requireActivity()).getAuthNavigator().navigateToDefaultScreen();
                }
            } else {
                // Google sign-in did not succeed: fall back to the register or login screen
                AppContext activity = (AppContext) this.requireActivity();
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // LaunchState.FIRST leads to the register screen; any other launch state leads to
                // the login screen.
                if (ServiceLocatorKt.getCoreApplication(context).launchState == LaunchState.FIRST) {
                    activity.getAuthNavigator().showRegister();
                } else {
                    activity.getAuthNavigator().showLogin();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        GoogleAuthProvider provider = this.googleAuthProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleAuthProvider");
            throw null;
        }
        GoogleAuthProvider.State state = provider.state;
        // Only FAILED or CANCELED reach the fallback below. Every other state returns here and
        // leaves navigation to the connection observer.
        if (state != GoogleAuthProvider.State.FAILED) {
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleAuthProvider");
                throw null;
            }

            if (state != GoogleAuthProvider.State.CANCELED) {
                return;
            }
        }

        // Same register-or-login choice as in onConnectedStateChanged. A failed or cancelled
        // sign-in thus navigates away on resume even without a new connection value.
        AppContext activity = (AppContext) this.requireActivity();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        if (ServiceLocatorKt.getCoreApplication(context).launchState == LaunchState.FIRST) {
            activity.getAuthNavigator().showRegister();
        } else {
            activity.getAuthNavigator().showLogin();
        }
    }

    @Override
    public int computeBottomInset() {
        return Integer.MAX_VALUE;
    }
}

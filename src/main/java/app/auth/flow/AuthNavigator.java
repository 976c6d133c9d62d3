/*
 * Drives the auth screens: a LiveData holds the current AuthState, an observer on it keeps a
 * newest-first back stack, and the show methods set the state and queue screen transitions on a
 * TransitionScheduler. The back callback pops that stack and reopens the screen now on top, falls
 * back to the default screen, or finishes the activity. The auth_content_fragment must already be
 * attached when the constructor runs, or construction throws. showLogin and showRegister read the
 * old state before writing the new one, and compare the two to decide whether anything is queued.
 */
package app.auth.flow;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;

import transition.TransitionScheduler;
import app.core.AppContext;
import auth.screen.transition.AppContentTransition;
import auth.screen.transition.BaseScreenTransition;
import auth.screen.transition.DialogScreenTransition;
import auth.screen.transition.ForwardSlideTransition;
import auth.screen.transition.LanguageRequestTransition;
import auth.screen.transition.PlaceholderScreenTransition;
import app.locator.ServiceLocatorKt;
import app.core2.AuthSession;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

public class AuthNavigator {
    public final FragmentManager fragmentManager;
    public final AppContext activity;
    public final AuthMainFragment contentFragment;
    public final TransitionScheduler<BaseScreenTransition> navigator;
    /**
     * Makes hasPendingAccounts able to answer true at most once for each navigator.
     */
    public boolean checkedOnce;

    /**
     * Index 0 is the newest state; the observer pushes onto it and the back callback pops from it.
     */
    public final LinkedList<AuthState> stateStack;
    public final MutableLiveData<AuthState> stateLiveData;

    /**
     * Code elsewhere in this class branches on ordinals (1 GOOGLE_LOGIN, 2 LOGIN, 3 FORGOT_PSW, 4
     * REGISTER, 5 REGISTER_WITH_EMAIL, 6 CHOOSE_NAME), so reordering or inserting constants
     * changes navigation and animations.
     */
    public enum AuthState {
        NONE, GOOGLE_LOGIN, LOGIN, FORGOT_PSW, REGISTER, REGISTER_WITH_EMAIL, CHOOSE_NAME
    }

    public AuthNavigator(AppContext activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Transitions enter through enqueue, and current() is asked for the active one when a
        // fragment view is created.
        this.navigator = new TransitionScheduler<>("acme-auth.navi", null, 2);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = fragmentManager;
        // The id is resolved by name at runtime; getIdentifier returns 0 when no such id exists,
        // findFragmentById then finds nothing, and checkNotNull throws.
        int identifier = activity.getResources().getIdentifier("auth_content_fragment", "id", activity.getPackageName());
        Fragment fragment = this.fragmentManager.findFragmentById(identifier);
        Intrinsics.checkNotNull(fragment);
        this.contentFragment = (AuthMainFragment) fragment;
        this.stateStack = new LinkedList<>();
        // NONE is the start value and is never pushed onto the stack.
        this.stateLiveData = new MutableLiveData<>(AuthState.NONE);
        // Keeps a back stack of visited states; revisiting a state drops everything above it.
        this.stateLiveData.observe(activity, r -> {
            Intrinsics.checkNotNullExpressionValue(r, "it");
            if (r != AuthState.NONE) {
                if (!this.stateStack.contains(r)) {
                    this.stateStack.addFirst(r);
                    return;
                }
                // Example: stack [LOGIN, REGISTER, GOOGLE_LOGIN] and REGISTER is set; indexOf is
                // 1, so one removal at index 0 drops LOGIN and REGISTER is on top again.
                int indexOf = this.stateStack.indexOf(r);
                for (int i = 0; i < indexOf; i++) {
                    this.stateStack.remove(0);
                }
            }
        });
        OnBackPressedDispatcher dispatcher = this.activity.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "activity.onBackPressedDispatcher");
        // Registered enabled and with no lifecycle owner, so every back press comes here; the
        // activity closes only through finish() below.
        OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, new Function1<OnBackPressedCallback, Unit>() {
            @Override
            public Unit invoke(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$receiver");
                // Leaving the name-choice screen resets the session's login source to NONE and
                // persists it before any navigation.
                if (AuthNavigator.this.stateLiveData.getValue() == AuthState.CHOOSE_NAME) {
                    AuthSession session = ServiceLocatorKt.getServiceLocator(AuthNavigator.this.activity).getAuthSession();
                    session.source = AuthSession.LoginSource.NONE;
                    session.persist();
                }
                // With an empty stack a back press does nothing.
                if (!AuthNavigator.this.stateStack.isEmpty()) {
                    AuthNavigator.this.stateStack.removeFirst();
                    // After the pop, the new top picks the target; showLogin and showRegister set
                    // a state already on the stack, so the observer trims the stack down to it.
                    // Example: stack [REGISTER, LOGIN] with state REGISTER pops to LOGIN and calls
                    // showLogin, which queues a slide-from-left transition.
                    AuthState peekFirst = AuthNavigator.this.stateStack.peekFirst();
                    if (peekFirst != null) {
                        int ordinal = peekFirst.ordinal();
                        if (ordinal == 1) {
                            AuthNavigator.this.stateStack.clear();
                            AuthNavigator.this.navigateToDefaultScreen();
                            return Unit.INSTANCE;
                        } else if (ordinal == 2) {
                            AuthNavigator.this.showLogin();
                            return Unit.INSTANCE;
                        } else if (ordinal == 4) {
                            AuthNavigator.this.showRegister();
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached when the stack is now empty or its top is another state. Example:
                    // stack [LOGIN] pops to empty, the state is LOGIN, and the activity finishes.
                    if (AuthNavigator.this.stateLiveData.getValue() == AuthState.GOOGLE_LOGIN) {
                        AuthNavigator.this.stateStack.clear();
                        AuthNavigator.this.navigateToDefaultScreen();
                    } else {
                        AuthNavigator.this.activity.finish();
                    }
                }
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * True only on the first call and only when the settings' rca is above 0; every later call
     * returns false without reading settings.
     */
    public final boolean hasPendingAccounts() {
        if (this.checkedOnce) {
            return false;
        }
        this.checkedOnce = true;
        if (ServiceLocatorKt.getServiceLocator(this.activity).getSettings().rca > 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps the state being left to enter and exit animations: NONE slides in from the bottom with
     * no exit animation, FORGOT_PSW uses from right and to left, REGISTER_WITH_EMAIL and
     * CHOOSE_NAME use from left and to right, and every other state gets 0 and 0 because defaults
     * 3 sets both bits.
     */
    public final AnimationPair transitionFor(AuthState authState) {
        int ordinal = authState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 3) {
                if (!(ordinal == 5 || ordinal == 6)) {
                    return new AnimationPair(0, 0, 3);
                }
                return new AnimationPair(R.anim.screen_from_left, R.anim.screen_to_right);
            }
            return new AnimationPair(R.anim.screen_from_right, R.anim.screen_to_left);
        }
        return new AnimationPair(R.anim.screen_from_bottom, 0);
    }

    /**
     * Hands each new fragment view to the active transition; does nothing when no transition is
     * current.
     */
    public final void showFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "f");
        BaseScreenTransition current = this.navigator.current();
        if (current != null) {
            current.onFragmentViewCreated(fragment);
        }
    }

    /** As the dialogs call showFragment. */
    public final void onScreenResumed(Fragment fragment) {
        showFragment(fragment);
    }

    /** As the info-text links call showClubRules. */
    public final void showRules() {
        showClubRules();
    }

    /** As the info-text links call showTermsAndConditions. */
    public final void showTerms() {
        showTermsAndConditions();
    }

    public final void showClubRules() {
        String string = this.activity.getString(R.string.loading_dialog_popup_club_rules_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str\u2026g_popup_club_rules_title)");
        // Play-money mode selects the "rulespm" key instead of "rules" for the language request.
        boolean playMoney = ServiceLocatorKt.getServiceLocator(this.activity).getConfig().playMoneyMode;
        this.navigator.enqueue(new LanguageRequestTransition(this, string, playMoney ? "rulespm" : "rules"));
    }

    public final void showTermsAndConditions() {
        String string = this.activity.getString(R.string.loading_dialog_popup_terms_and_conditions_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str\u2026rms_and_conditions_title)");
        this.navigator.enqueue(new LanguageRequestTransition(this, string, "terms"));
    }

    public final void showLogin() {
        AuthState authState = (AuthState) this.stateLiveData.getValue();
        Intrinsics.checkNotNull(authState);
        Intrinsics.checkNotNullExpressionValue(authState, "state.value!!");
        this.stateLiveData.setValue(AuthState.LOGIN);
        // setValue happens before this check, so the comparison is old state against LOGIN;
        // calling again while on LOGIN queues nothing.
        if (authState != this.stateLiveData.getValue()) {
            // Coming from REGISTER, login slides in from the left; any other previous state goes
            // through transitionFor, so FORGOT_PSW gives from right and to left.
            AnimationPair animationPair = authState.ordinal() != 4 ? transitionFor(authState) : new AnimationPair(R.anim.screen_from_left, R.anim.screen_to_right);
            this.navigator.enqueue(new PlaceholderScreenTransition(this, animationPair));
        }
    }

    public final void showRegister() {
        AuthState authState = (AuthState) this.stateLiveData.getValue();
        Intrinsics.checkNotNull(authState);
        Intrinsics.checkNotNullExpressionValue(authState, "state.value!!");
        this.stateLiveData.setValue(AuthState.REGISTER);
        if (authState != this.stateLiveData.getValue()) {
            // Coming from LOGIN, register slides in from the right; other states use
            // transitionFor.
            AnimationPair animationPair = authState.ordinal() != 2 ? transitionFor(authState) : new AnimationPair(R.anim.screen_from_right, R.anim.screen_to_left);
            this.navigator.enqueue(new AppContentTransition(this, animationPair));
            // The pending-accounts dialog is queued behind the register transition, and at most
            // once per navigator.
            if (hasPendingAccounts()) {
                this.navigator.enqueue(new DialogScreenTransition(this));
            }
        }
    }

    /** The server knows no account for the social token: the new social user chooses a name. */
    public final void toChooseName() {
        // No changed-state check here, so each call queues another forward transition.
        this.stateLiveData.setValue(AuthState.CHOOSE_NAME);
        this.navigator.enqueue(new ForwardSlideTransition(this));
    }

    public void navigateToDefaultScreen() {
        boolean openLogin;
        // Does nothing while a session is logged in, unless its source is BIOMETRIC_LOGIN.
        if (!ServiceLocatorKt.getServiceLocator(this.activity).getAuthSession().isLoggedIn() || ServiceLocatorKt.getServiceLocator(this.activity).getAuthSession().source == AuthSession.LoginSource.BIOMETRIC_LOGIN) {
            if (this.activity.preferLogin) {
                openLogin = true;
            } else {
                // Without preferLogin, the session's rememberMe chooses login over register; a
                // null session state throws.
                AuthSession.SessionState sessionState = (AuthSession.SessionState) ServiceLocatorKt.getServiceLocator(this.activity).getAuthSession().state.getValue();
                Intrinsics.checkNotNull(sessionState);
                openLogin = sessionState.rememberMe;
            }
            if (openLogin) {
                showLogin();
            } else {
                showRegister();
            }
        }
    }
}

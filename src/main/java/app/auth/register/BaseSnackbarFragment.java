/*
 * Base for auth screens that show errors as a red, indefinite Snackbar on a root view supplied by
 * the subclass. While the fragment is started, it listens on the app's command bus for HttpCommand
 * events and shows the message of VK or Facebook auth errors. The subscription made in onStart is
 * removed in onStop using the same function object. On start it also tells the navigator's current
 * screen transition, if there is one, that this fragment started, and on resume it asks the
 * navigator to show it.
 */
package app.auth.register;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.anim.config.ContextUtilsKt;
import app.auth.flow.AuthNavigator;
import app.core.AppContext;
import app.locator.ServiceLocatorKt;
import app.network.command.HttpCommand;
import app.network.command.fixed.FacebookAuthErrorCommand;
import app.network.command.fixed.VkAuthErrorCommand;
import app.screen.BaseScreenFragment;
import kotlin.LazyKt;

import auth.screen.transition.BaseScreenTransition;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.gardeza.zalnovio.net.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseSnackbarFragment extends BaseScreenFragment {

    /**
     * Resolves the root view from the id passed by the subclass; getRoot reads it with
     * properties[0] as the property reference.
     */
    public final ViewProperty rootHolder;
    /**
     * Resolved on the first getNavigator call, from requireActivity() cast to AppContext.
     */
    private final Lazy navigator = LazyKt.lazy(new NavigatorLookup());
    /**
     * The Snackbar on screen, or null; it is cleared by dismissSnackbar and by either click on the
     * snackbar.
     */
    public Snackbar snackbar;

    public static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(BaseSnackbarFragment.class, "root", "getRoot()Landroid/view/View;", 0))};


    /**
     * rootId is the view the snackbar attaches to and whose window token hideKeyboard uses.
     */
    public BaseSnackbarFragment(int screenLayout, int rootId) {
        super(screenLayout, false, 2);
        this.rootHolder = new ViewProperty(rootId);
    }


    /**
     * With no snackbar shown this only clears the field. With one shown, dismiss() is called on it
     * first.
     */
    public final void dismissSnackbar() {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        if (baseTransientBottomBar != null) {
            baseTransientBottomBar.dismiss();
        }
        this.snackbar = null;
    }


    /**
     * Holds the last value from computeBottomInset and changes only when updateOffset runs.
     */
    public int offset;

    public abstract int computeBottomInset();

    public void updateOffset() {
        this.offset = computeBottomInset();
    }


    public final void showMessage(String str) {

        // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until one of the two
        // listeners below or dismissSnackbar dismisses it.
        Snackbar snackbarInvalidParams = Snackbar.make(getRoot(), str, -2);
        View view = snackbarInvalidParams.getView();

        Context cont = getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(cont, "root.context");
        ContextUtilsKt.getColors(cont);
        // The background is the red color resource; the action text is then set to -1, which as an
        // ARGB int is opaque white, and made bold with style 1.
        view.setBackgroundColor(ContextCompat.getColor(cont, R.color.red));

        ((SnackbarContentLayout) ((ViewGroup) snackbarInvalidParams.getView()).getChildAt(0)).getActionView().setTextColor(-1);
        ((TextView) snackbarInvalidParams.getView().findViewById(R.id.snackbar_action)).setTypeface(null, 1);

        SnackbarClickListener snackbarOnClickListener = new SnackbarClickListener(0, snackbarInvalidParams, this);
        snackbarInvalidParams.setAction(R.string.register_multi_acc_hide, snackbarOnClickListener);
        snackbarInvalidParams.show();

        View view2 = snackbarInvalidParams.getView();
        Intrinsics.checkNotNullExpressionValue(view2, "view");

        // This listener is set on the bar's own view after show(), so tapping anywhere on the bar,
        // not only its action, dismisses it.
        SnackbarClickListener snackbarDismissListener = new SnackbarClickListener(1, snackbarInvalidParams, this);
        view2.setOnClickListener(snackbarDismissListener);

        this.snackbar = snackbarInvalidParams;
    }

    /** A VK or Facebook sign-in that failed (its handler queues the error with its text) shows as this screen's message. */
    private final Function1<HttpCommand, Unit> onSignInError = command -> {
        if ((command instanceof VkAuthErrorCommand || command instanceof FacebookAuthErrorCommand) && !command.errorMessage.isEmpty()) {
            showMessage(command.errorMessage);
        }
        return Unit.INSTANCE;
    };

    @Override
    public void onStop() {
        super.onStop();
        ServiceLocatorKt.getServiceLocator(requireContext()).getCommandBus().unsubscribe(onSignInError);
    }

    @Override
    public void onStart() {
        super.onStart();
        ServiceLocatorKt.getServiceLocator(requireContext()).getCommandBus().subscribe(HttpCommand.class, onSignInError);
        AuthNavigator navigator = getNavigator();
        // Throws NullPointerException if the lazy lookup returned null.
        Objects.requireNonNull(navigator);
        Intrinsics.checkNotNullParameter(this, "f");
        // The transition is looked up again on each start, so the one current at that moment is
        // the one notified.
        BaseScreenTransition baseScreenTransition = navigator.navigator.current();
        if (baseScreenTransition != null) {
            baseScreenTransition.onFragmentStarted(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthNavigator authNavigator = getNavigator();
        authNavigator.showFragment(this);
    }


    /**
     * Hides the soft keyboard from this screen's window.
     */
    public final void hideKeyboard() {
        InputMethodManager manager = ContextCompat.getSystemService(getRoot().getContext(), InputMethodManager.class);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getRoot().getWindowToken(), 0);
        }
    }

    /**
     * The first call must come while the fragment is attached, because requireActivity throws
     * otherwise; later calls return the cached value.
     */
    public final AuthNavigator getNavigator() {
        return (AuthNavigator) this.navigator.getValue();
    }

    public final View getRoot() {
        return this.rootHolder.getValue(this, properties[0]);
    }



    /**
     * Fields are held as Object and cast on click: snackbar to Snackbar and fragment to
     * BaseSnackbarFragment.
     */
    public static final class SnackbarClickListener implements View.OnClickListener {
        private final int type;
        private final Object snackbar;
        private final Object fragment;

        public SnackbarClickListener(int type, Object snackbar, Object fragment) {
            this.type = type;
            this.snackbar = snackbar;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // The field is cleared before dismiss(), so a later dismissSnackbar finds null. Types other
            // than 0 and 1 throw NullPointerException.
            switch (type) {
                case 0: {
                    ((BaseSnackbarFragment) fragment).snackbar = null;
                    ((Snackbar) snackbar).dismiss();
                    break;
                }
                case 1: {
                    ((BaseSnackbarFragment) fragment).snackbar = null;
                    ((Snackbar) snackbar).dismiss();
                    break;
                }
                default: {
                    throw null;
                }
            }
        }
    }


    private final class NavigatorLookup extends Lambda<AuthNavigator> implements Function0<AuthNavigator> {
        public NavigatorLookup() {
            super(0);
        }

        @Override
        public AuthNavigator invoke() {
            AppContext applicationContext = (AppContext) requireActivity();

            return applicationContext.getAuthNavigator();
        }

    }

}

/*
 * Final step of registration: the user enters an email and confirms, and a marked-up text below
 * offers links to the rules and the terms. Confirming, by tapping the button or by the keyboard's
 * done action, dismisses any snackbar and puts the button into its loading state with a
 * RegisterAction, which sends the request through the RegisterQuery made in onAttach. onResume
 * reports the register screen to the sockets service, takes the button out of loading and clears
 * isRequestPending. onPause sets that flag, and onStop refreshes the query.
 */
package app.auth.register;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.flow.AuthNavigator;
import app.core2.CacheStore;
import app.graphics.ViewExtensionsKt;
import app.locator.ServiceLocatorKt;
import app.query.RegisterQuery;
import app.render.MarkupParser;

import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.fenbeza.coreapp.auth.views.ThinEditText;
import com.gardeza.zalnovio.net.R;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RegisterConfirmFragment extends BaseSnackbarFragment {

    public RegisterQuery registerQuery;

    /**
     * True from onPause to the next onResume; RegisterAction does nothing while it is true.
     */
    public boolean isRequestPending;

    public final ViewProperty loginField = new ViewProperty(R.id.loading_confirm_email_input);
    public final ViewProperty text2Holder = new ViewProperty(R.id.loading_confirm_text2);
    public final ViewProperty confirmButtonHolder = new ViewProperty(R.id.loading_confirm_button);

    /**
     * The indexes are fixed and match the getters that read them: 0 for the email field, 1 for
     * text2, 2 for the confirm button.
     */
    public static final KProperty[] properties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(
                    RegisterConfirmFragment.class,
                    "emailEdit",
                    "getEmailEdit()Lcom/fenbeza/coreapp/auth/views/ThinEditText;",
                    0)),
            Reflection.property1(new PropertyReference1Impl(
                    RegisterConfirmFragment.class,
                    "text2",
                    "getText2()Landroid/widget/TextView;",
                    0)),
            Reflection.property1(new PropertyReference1Impl(
                    RegisterConfirmFragment.class,
                    "confirmButton",
                    "getConfirmButton()Lcom/fenbeza/coreapp/auth/views/LoadingButton;",
                    0))};
    public static final Companion COMPANION = new Companion(null);

    public RegisterConfirmFragment() {
        super(R.layout.frag_loading_register_confirm, R.id.register_confirm_root);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A new query is made on each attach; onStop and RegisterAction both read it.
        this.registerQuery = new RegisterQuery(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        RegisterQuery registerQuery = this.registerQuery;
        if (registerQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerQueue");
            throw null;
        }
        // The refresh runs on every stop, whether or not a request was sent.
        registerQuery.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isRequestPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        // Reported on every resume, not only the first.
        ServiceLocatorKt.getServiceLocator(ctx).getSockets().onEvent(CacheStore.AppEvent.REGISTER_SCREEN);
        // Clears any loading state left on the button, for example from a request started before
        // the fragment paused.
        LoadingButton.hideLoading(getConfirmButton(), null, 1);
        this.isRequestPending = false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        LoadingButton button = getConfirmButton();
        ConfirmAction confirmAction = new ConfirmAction(this);
        // Type 1 invokes ConfirmAction; the keyboard's done action reaches the same path through
        // performClick on this button.
        button.setOnClickListener(new RegisterClickListener(1, confirmAction));

        EditText emailEdit = getEmailEdit();
        EmailEditorActionFunction action = new EmailEditorActionFunction(this);
        emailEdit.setOnEditorActionListener(new ActionListenerAdapter(action));

        Context viewContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
        String who = viewContext.getResources().getString(R.string.loading_register_confirm_text_2);
        Intrinsics.checkNotNullExpressionValue(who, "view.context.resources.g\u2026_register_confirm_text_2)");

        // The parser gets its clickActions before parse() is called, with the rules action first
        // and the terms action second.
        MarkupParser markupParser = new MarkupParser(who, -1, view.getContext());

        LinkedList<Runnable> clickActions = new LinkedList<Runnable>();

        ShowRulesAction rulesAction = new ShowRulesAction(getNavigator());
        clickActions.add(new ActionRunnable(rulesAction));
        ShowTermsAction termsAction = new ShowTermsAction(getNavigator());
        clickActions.add(new ActionRunnable(termsAction));
        markupParser.clickActions = clickActions;

        TextView views = getText2();
        // LinkMovementMethod lets taps reach the clickable spans in the TextView; without it the
        // links would not respond.
        MovementMethod methodm = LinkMovementMethod.getInstance();
        views.setMovementMethod(methodm);

        CharSequence spanned = markupParser.parse();
        getText2().setText(spanned);

        TextView views2 = getText2();
        // Type 0 casts the action to this fragment, so a tap on the text clears focus from the
        // email field.
        RegisterClickListener okButton3 = new RegisterClickListener(0, this);
        views2.setOnClickListener(okButton3);
    }




    /**
     * The distance from the confirm button's bottom edge to the root's bottom edge on screen, plus
     * 4 dp. For example, a root bottom of 1800 px, a button bottom of 1500 px and dpToPxInt(4) of
     * 11 give 300 + 11 = 311.
     */
    @Override
    public int computeBottomInset() {
        Rect localVisibleRectOne = new Rect();
        getConfirmButton().getGlobalVisibleRect(localVisibleRectOne);
        Rect globalVisibleRectTwo = new Rect();
        getRoot().getGlobalVisibleRect(globalVisibleRectTwo);
        int rows = globalVisibleRectTwo.bottom - localVisibleRectOne.bottom;
        int space = ViewExtensionsKt.dpToPxInt(4);
        return rows + space;
    }


    public final ThinEditText getEmailEdit() {
        return (ThinEditText) this.loginField.getValue(this, properties[0]);
    }

    public final TextView getText2() {
        return (TextView) this.text2Holder.getValue(this, properties[1]);
    }

    /** The confirm button under the name RegisterResultHandler and SendCommandAction use. */
    public final LoadingButton getConfirmButton2() {
        return getConfirmButton();
    }

    public final LoadingButton getConfirmButton() {
        return (LoadingButton) this.confirmButtonHolder.getValue(this, properties[2]);
    }



    /**
     * action is the fragment for type 0 and a Function0 for type 1; the wrong pairing throws
     * ClassCastException, and any other type throws NullPointerException.
     */
    public static final class RegisterClickListener implements View.OnClickListener {
        private final int type;
        private final Object action;

        public RegisterClickListener(int type, Object action) {
            this.type = type;
            this.action = action;
        }

        @Override
        public final void onClick(View view) {
            switch (this.type) {
                case 0: {
                    ((RegisterConfirmFragment) action).getEmailEdit().clearFocus();
                    break;
                }
                case 1: {
                    ((Function0) action).invoke();
                    break;
                }
                default: {
                    throw null;
                }
            }
        }
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }


    /**
     * Dismisses any error snackbar on screen before the button shows loading and receives a
     * RegisterAction to run.
     */
    public static final class ConfirmAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            RegisterConfirmFragment fragment = (RegisterConfirmFragment) this.receiver;
            fragment.dismissSnackbar();

            LoadingButton button = fragment.getConfirmButton();
            RegisterAction registerAction = new RegisterAction(fragment);
            button.showLoading(registerAction);

            return Unit.INSTANCE;
        }

        public ConfirmAction(RegisterConfirmFragment registerConfirmFragment) {
            super(0, registerConfirmFragment, RegisterConfirmFragment.class, "onRegisterPressed", "onRegisterPressed()V", 0);
        }

    }


    static final class EmailEditorActionFunction
            extends FunctionReferenceImpl
            implements Function3 {
        /**
         * Bridge from the erased Function3 call: the second argument is unboxed, so a null action
         * id throws NullPointerException.
         */
        @Override public Object invoke(Object p1, Object p2, Object p3) { return invoke((TextView) p1, (Integer) p2, (KeyEvent) p3); }
        public Boolean invoke(TextView params, Integer obj2, KeyEvent event) {

            int actionId = obj2.intValue();
            Intrinsics.checkNotNullParameter(params, "p1");

            RegisterConfirmFragment registerConfirmFragment = (RegisterConfirmFragment) this.receiver;

            // 6 is EditorInfo.IME_ACTION_DONE
            if (actionId == 6) {
                // On done, the confirm button is clicked as if tapped, which runs its listener at
                // once; focus is cleared 10 ms later through a posted runnable.
                LoadingButton getButton = registerConfirmFragment.getConfirmButton();
                getButton.performClick();
                EditText getEmailField = registerConfirmFragment.getEmailEdit();
                ClearFocusFunction clearFocusFunc = new ClearFocusFunction(registerConfirmFragment.getEmailEdit());
                getEmailField.postDelayed(new ActionRunnable(clearFocusFunc), 10);
            }
            // Returns false in every case, so the TextView still carries out its default handling
            // of the editor action.
            return false;
        }

        public EmailEditorActionFunction(RegisterConfirmFragment registerConfirmFragment) {
            super(3, registerConfirmFragment, RegisterConfirmFragment.class, "onEmailInputEditorAction", "onEmailInputEditorAction(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z", 0);
        }

    }


    /**
     * Calls showTerms on the navigator captured when the view was created.
     */
    public static final class ShowTermsAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            ((AuthNavigator) this.receiver).showTerms();

            return Unit.INSTANCE;
        }

        public ShowTermsAction(AuthNavigator authNavigator) {
            super(0, authNavigator, AuthNavigator.class, "showTerms", "showTerms()V", 0);
        }

    }


    /**
     * Calls showRules on the navigator captured when the view was created; this action is the
     * first entry of clickActions.
     */
    public static final class ShowRulesAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            AuthNavigator authNavigator = (AuthNavigator) this.receiver;
            authNavigator.showRules();

            return Unit.INSTANCE;
        }

        public ShowRulesAction(AuthNavigator authNavigator) {
            super(0, authNavigator, AuthNavigator.class, "showRules", "showRules()V", 0);
        }

    }

}

/*
 * Screen for requesting password recovery, built from an email input and a loading submit button.
 * Both views come from ViewProperty delegates looked up by id, and each is read through the
 * KProperty at its index in $$delegatedProperties. onViewCreated wires the email input's keyboard
 * action so that finishing input clicks the button. The click hides the keyboard and starts the
 * button's loading state with a SendCommandAction for this fragment. computeBottomInset reports
 * the space below the button.
 */
package app.auth.register;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.screen.BaseScreenFragment.ViewProperty;
import app.graphics.ViewExtensionsKt;
import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ForgotPasswordFragment extends BaseSnackbarFragment {
    public final ViewProperty emailInput$delegate = new ViewProperty(R.id.loading_forgot_email_input);
    public final ViewProperty submitButton$delegate =
            new ViewProperty((int) R.id.loading_forgot_button);
    /**
     * Order matters: getEmailInput2 reads index 0 and getSubmitButton2 reads index 1.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ForgotPasswordFragment.class,
            "emailInput", "getEmailInput()Landroid/widget/EditText;", 0)), Reflection.property1(new PropertyReference1Impl(ForgotPasswordFragment.class,
            "submitButton", "getSubmitButton()Lcom/fenbeza/coreapp/auth/views/LoadingButton;", 0))};

    @Override
    public int computeBottomInset() {
        Rect loginFrame = new Rect();
        getSubmitButton2().getGlobalVisibleRect(loginFrame);
        Rect rootFrame = new Rect();
        getRoot().getGlobalVisibleRect(rootFrame);
        // Gap between the bottoms of the root's and the button's visible rects in screen
        // coordinates, plus dpToPxInt(4). For example, a root bottom of 1800 and a button bottom
        // of 1500 give 300 plus that margin.
        return (rootFrame.bottom - loginFrame.bottom) + ViewExtensionsKt.dpToPxInt(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls enableWhenHidden with no argument on every resume; RetrieveResultHandler makes the
        // same call when a recovery result arrives.
        getSubmitButton2().enableWhenHidden(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        EditText emailInput2 = getEmailInput2();
        // Local function reference bound to this fragment, passed through EditorActionListener2 to
        // handle keyboard actions from the email input.
        final class EditorActionReference extends FunctionReference implements Function3 {
            @Override public Object invoke(Object p1, Object p2, Object p3) { return invoke((TextView) p1, (Integer) p2, (KeyEvent) p3); }
            public Boolean invoke(TextView textView, Integer actionId, KeyEvent event) {
                Intrinsics.checkNotNullParameter(textView, "p1");
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.receiver;
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId.intValue() == 6) {
                    fragment.getSubmitButton2().performClick();
                    EditText input = fragment.getEmailInput2();
                    ClearFocusAction inputAction = new ClearFocusAction(fragment.getEmailInput2());
                    // Focus is cleared through an ActionInvoker posted 10 ms after the submit
                    // click, not inside this callback.
                    input.postDelayed(new ActionInvoker(inputAction), 10L);
                }
                // Returns false for every action, including the one handled above, so the listener
                // never reports an action as consumed.
                return Boolean.FALSE;
            }

            public EditorActionReference(ForgotPasswordFragment fragment) {
                super(3, fragment, ForgotPasswordFragment.class, "onInputEditorAction",
                        "onInputEditorAction(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z", 0);
            }
        }
        emailInput2.setOnEditorActionListener(new EditorActionListener2(new EditorActionReference(this)));
        getEmailInput2().setCursorVisible(true);
        View submitView = getSubmitButton2();
        // Click handler bound to this fragment; the keyboard is hidden before the button switches
        // to loading.
        final class SubmitReference extends FunctionReference implements Function0 {
            @Override
            public Unit invoke() {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.receiver;
                fragment.hideKeyboard();
                fragment.getSubmitButton2().showLoading(new SendCommandAction(fragment));
                return Unit.INSTANCE;
            }

            public SubmitReference(ForgotPasswordFragment fragment) {
                super(0, fragment, ForgotPasswordFragment.class, "onSubmit", "onSubmit()V", 0);
            }
        }
        submitView.setOnClickListener(new ClickListener(new SubmitReference(this)));
    }

    public final EditText getEmailInput2() {
        return (EditText) this.emailInput$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final LoadingButton getSubmitButton2() {
        return (LoadingButton) this.submitButton$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public ForgotPasswordFragment() {
        super(R.layout.frag_forgot_psw, R.id.forgot_psw_root);
    }
}

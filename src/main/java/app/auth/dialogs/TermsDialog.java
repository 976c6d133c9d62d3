/*
 * Shows a titled text dialog whose title and body come from the fragment arguments under
 * "key.title" and "key.text", with one button that closes it. Closing, from the button or from a
 * back press, removes the fragment with the dialog_out exit animation. onAttach takes the
 * AuthNavigator from the host, and onResume then notifies it.
 */
package app.auth.dialogs;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.auth.flow.AuthNavigator;
import app.core.AppContext;
import app.core.BaseFragment;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TermsDialog extends BaseFragment {
    public static final Companion COMPANION = new Companion(null);
    public AuthNavigator navigator;

    public TermsDialog() {
        super(R.layout.dialog_terms);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View vt = view.findViewById(R.id.dialog_title);
        Intrinsics.checkNotNullExpressionValue(vt, "view.findViewById<TextView>(R.id.dialog_title)");
        TextView title = (TextView) vt;
        Bundle key_title = getArguments();
        // Arguments must be set and must hold both strings; a missing bundle or key makes
        // checkNotNull throw before the text is filled in.
        Intrinsics.checkNotNull(key_title);
        String key_title_text = key_title.getString("key.title");
        Intrinsics.checkNotNull(key_title_text);
        title.setText(key_title_text);
        View textView = view.findViewById(R.id.dialog_text);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById<TextView>(R.id.dialog_text)");
        TextView text = (TextView) textView;
        Bundle key_text = getArguments();
        Intrinsics.checkNotNull(key_text);
        String key_text_text = key_text.getString("key.text");
        Intrinsics.checkNotNull(key_text_text);
        text.setText(key_text_text);
        View hideButton = view.findViewById(R.id.dialog_button_hide);
        Intrinsics.checkNotNullExpressionValue(hideButton, "view.findViewById<View>(R.id.dialog_button_hide)");
        // The click runs the listener, then HideAction, then hide, so the button and a back press
        // end in the same removal.
        HideClickListener bHiLi = new HideClickListener(new HideAction(this));
        hideButton.setOnClickListener(bHiLi);
    }

    @Override
    public void onBackPressed2() {
        hide();
    }

    public final void hide() {
        FragmentManager fm = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "parentFragmentManager");
        FragmentTransaction ft = fm.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(ft, "beginTransaction()");
        // Enter is 0, so only the exit animation set here plays, on the removal below.
        ft.setCustomAnimations(0, R.anim.dialog_out);
        ft.remove(this);
        ft.commit();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        AppContext appContext = (AppContext) context;
        // The cast throws ClassCastException when the host context is not an AppContext; navigator
        // stays null until this runs, and onResume depends on it.
        navigator = appContext.getAuthNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.onScreenResumed(this);
    }



    /**
     * Calls the action on every click, with no type switch.
     */
    public static final class HideClickListener implements View.OnClickListener {

        private final Function0<Unit> action;

        public HideClickListener(Function0<Unit> action) {
            this.action = action;
        }

        @Override
        public final void onClick(View view) {
            action.invoke();
        }
    }


    public static final class HideAction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {

            TermsDialog termsDialog = (TermsDialog) this.receiver;
            termsDialog.hide();
            Unit unit = Unit.INSTANCE;
            return unit;
        }

        public HideAction(TermsDialog termsDialog) {
            super(0, termsDialog, TermsDialog.class, "hide", "hide()V", 0);
        }

    }


    /**
     * An empty holder whose constructor takes the Kotlin default-constructor marker; the only
     * instance is the static COMPANION.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}

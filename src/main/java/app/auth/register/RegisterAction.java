/*
 * Sends the registration request when the confirm button's loading state starts it. It reads the
 * "un" and "pw" fragment arguments and the email field, builds RegistrationData with an empty
 * fourth value, and enqueues it on the fragment's RegisterQuery.
 */
package app.auth.register;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import app.graphics.ViewExtensionsKt;
import app.net.auth.RegistrationData;
import app.query.BaseQuery;

import com.fenbeza.coreapp.queries.CallbackWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Unit invoke() {

        RegisterConfirmFragment registerConfirmFragment = (RegisterConfirmFragment) this.receiver;
        // isRequestPending is true between onPause and onResume, so a call made while the fragment
        // is paused sends nothing and just returns Unit.
        if (!registerConfirmFragment.isRequestPending) {

            String emailText = ViewExtensionsKt.getStringText(registerConfirmFragment.getEmailEdit());

            RegisterConfirmFragment.Companion companion = RegisterConfirmFragment.COMPANION;
            companion.getClass();
            Bundle key_username = registerConfirmFragment.getArguments();
            // Both arguments must be present; a missing bundle or key throws before any request is
            // built.
            Intrinsics.checkNotNull(key_username);
            String key_username_str = key_username.getString("un");
            Intrinsics.checkNotNull(key_username_str);
            Bundle key_password = registerConfirmFragment.getArguments();
            Intrinsics.checkNotNull(key_password);
            String key_password_str = key_password.getString("pw");
            Intrinsics.checkNotNull(key_password_str);
            RegistrationData data = new RegistrationData(key_username_str, key_password_str, emailText, "");

            BaseQuery query = registerConfirmFragment.registerQuery;
            if (query != null) {
                LifecycleOwner lifecycleOwner = registerConfirmFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

                // Results go to RegisterResultHandler through a CallbackWrapper tied to the owner
                // from getViewLifecycleOwner().
                RegisterResultHandler resultHandler = new RegisterResultHandler(registerConfirmFragment);
                CallbackWrapper callbackWrapper = new CallbackWrapper(lifecycleOwner, resultHandler);

                CallbackWrapper callback = callbackWrapper;
                query.enqueue(data, callback);
            } else {
                // registerQuery is set in onAttach, so this branch is reached only on a fragment
                // that was never attached, and it throws an uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("registerQueue");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The fragment passed here becomes this.receiver, which invoke casts back to
     * RegisterConfirmFragment.
     */
    public RegisterAction(RegisterConfirmFragment registerConfirmFragment) {
        super(0, registerConfirmFragment, RegisterConfirmFragment.class, "register", "register()V", 0);
    }
}

/*
 * Bound reference that handles a registration result for a RegisterConfirmFragment. With a null
 * status it only calls hideLoading on the confirm button. On success it raises the stored rca
 * counter, logs in with the registered username and password, asks the session to log in, and
 * reports REGISTER. On failure it calls hideLoading and shows the failure reason.
 */
package app.auth.register;

import android.content.Context;
import android.os.Bundle;

import com.fenbeza.coreapp.auth.views.LoadingButton;

import app.core2.CacheStore;
import app.core2.ServiceLocator;
import app.core2.SettingsBase;
import app.locator.ServiceLocatorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterResultHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public Unit invoke(Object obj, Object obj2) {
        app.net.auth.RegistrationData registerInfo = (app.net.auth.RegistrationData) obj;
        app.net.auth.Status status = (app.net.auth.Status) obj2;
        Intrinsics.checkNotNullParameter(registerInfo, "p1");
        RegisterConfirmFragment receiver = (RegisterConfirmFragment) this.receiver;
        if (status == null) {
            LoadingButton.hideLoading(receiver.getConfirmButton2(), null, 1);
        } else if (status.success) {
            Context context = receiver.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ServiceLocator locator = ServiceLocatorKt.getServiceLocator(context);
            SettingsBase settings = locator.getSettings();
            // The counter lives in settings and is copied to persistent storage under rca; for
            // example, 4 becomes 5 and 5 is written.
            int i = settings.rca;
            int i2 = i + 1;
            if (i != i2) {
                settings.rca = i2;
                settings.getPersistent().putInt("rca", settings.rca);
            }
            app.core2.AuthSession accounts = locator.getAccounts();
            String str = registerInfo.username;
            String str2 = registerInfo.password;
            Bundle bundle = receiver.getArguments();
            // The fragment must have arguments, or checkNotNull throws. If rM is true, everything
            // is saved (ALL); if it is false or absent, getBoolean gives false and nothing is
            // saved (NONE).
            Intrinsics.checkNotNull(bundle);
            boolean z = bundle.getBoolean("rM");
            app.core2.AuthSession.SaveMode saveMode = app.core2.AuthSession.SaveMode.NONE;
            if (z) {
                saveMode = app.core2.AuthSession.SaveMode.ALL;
            }
            accounts.login(str, str2, saveMode);
            // As LoginFragment does: the session sends the login that was just stored.
            ServiceLocatorKt.getServiceLocator(context).getSession().login();
            locator.getAnalytics().onEvent(CacheStore.AppEvent.REGISTER);
        } else {
            LoadingButton.hideLoading(receiver.getConfirmButton2(), null, 1);
            // Any status that is non-null and not successful is cast to RegisterFailed to read its
            // reason.
            receiver.showMessage(((app.net.auth.RegisterFailed) status).registerFailReason);
        }
        return Unit.INSTANCE;
    }

    public RegisterResultHandler(RegisterConfirmFragment registerConfirmFragment) {
        super(2, registerConfirmFragment, RegisterConfirmFragment.class, "onRegisterResult",
                "onRegisterResult(Lcom/fenbeza/network/data/RegisterInfo;Lcom/fenbeza/network/data/RegisterResult;)V",
                0);
    }
}

/*
 * Function reference bound to a ForgotPasswordFragment that reacts to a password recovery result.
 * A null result does nothing. Otherwise the submit button is re-enabled and the result's user
 * message is shown. On success the message appears as a toast and the screen is left; on failure
 * it goes through showMessage.
 */
package app.auth.register;

import android.content.Context;
import android.widget.Toast;

import app.model.ErrorMessage;
import app.net.request.EmailOrPhoneRequest;
import com.fenbeza.coreapp.auth.views.LoadingButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class RetrieveResultHandler extends FunctionReference implements Function2 {
  public RetrieveResultHandler(ForgotPasswordFragment forgotPasswordFragment) {
    super(2, forgotPasswordFragment, ForgotPasswordFragment.class, "notifyRetrievePasswordResult", "notifyRetrievePasswordResult(Lcom/fenbeza/coreapp/protocol/out/OutForgotPasswordCommand;Lcom/fenbeza/coreapp/protocol/data/PasswordRecoveryResult;)V", 0);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Casts the generic arguments; a value of the wrong type throws ClassCastException.
    invoke((EmailOrPhoneRequest) obj, (ErrorMessage) obj2);
    return Unit.INSTANCE;
  }

  public final void invoke(EmailOrPhoneRequest p1, ErrorMessage p2) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.receiver;
    if (p2 != null) {
      if (!p2.failed) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(context, p2.userMessage, 0);
        toast.show();
        Intrinsics.checkNotNullExpressionValue(toast, "Toast.makeText(this, tex\u2026uration).apply { show() }");
        // The button is re-enabled before onBackPressed, which leaves this screen.
        fragment.getSubmitButton2().enableWhenHidden(null);
        fragment.requireActivity().onBackPressed();
      } else {
        fragment.getSubmitButton2().enableWhenHidden(null);
        fragment.showMessage(p2.userMessage);
      }
    }
  }
}

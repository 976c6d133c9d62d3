/*
 * Bound reference to a ForgotPasswordFragment's send action. Invoking it reads the email input's
 * text and wraps it in an EmailOrPhoneRequest. It then creates a QueryTask with the fragment's
 * context, ErrorPacket as the packet class, ResultProperty, and a CallbackWrapper tied to the
 * fragment that forwards to RetrieveResultHandler.
 */
package app.auth.register;

import android.content.Context;

import com.fenbeza.coreapp.queries.CallbackWrapper;

import app.net.packet.ErrorPacket;
import app.net.request.EmailOrPhoneRequest;
import app.query.QueryTask;
import app.graphics.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendCommandAction extends FunctionReferenceImpl implements Function0 {
    public SendCommandAction(ForgotPasswordFragment forgotPasswordFragment) {
        super(0, forgotPasswordFragment, ForgotPasswordFragment.class, "sendCommand", "sendCommand()V", 0);
    }

    @Override
    public Unit invoke() {
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.receiver;
        String input = ViewExtensionsKt.getStringText(forgotPasswordFragment.getEmailInput2());
        EmailOrPhoneRequest request = new EmailOrPhoneRequest(input);
        kotlin.reflect.KProperty1 resultProperty = ResultProperty.INSTANCE;
        RetrieveResultHandler callback = new RetrieveResultHandler(forgotPasswordFragment);
        Context requireContext = forgotPasswordFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment.requireContext()");
        Class packetClass = ErrorPacket.class;
        CallbackWrapper wrapper = new CallbackWrapper<>(forgotPasswordFragment, callback);
        // The task is not kept in any field, so the fragment learns the outcome only through
        // RetrieveResultHandler.
        new QueryTask<>(requireContext, request, packetClass, resultProperty, wrapper);
        return Unit.INSTANCE;
    }
}

/*
 * Callback for a product-id string. A non-empty value opens the market page through the portal
 * session, and an empty one shows a short error toast. In both cases the stored completion
 * callback is invoked once afterwards.
 */
package app.billing;

import android.widget.Toast;

import app.core.AppUtilsKt;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class OpenMarketAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final Function0<Unit> onComplete;
    public final PurchaseHandler owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // For example, "abc" yields the message "np_market?items=abc"; the string is appended
        // unchanged.
        if (str.length() > 0) {
            AppUtilsKt.appServices(this.owner.owner.service.context).getPortalSession().showMessage(Intrinsics.stringPlus("np_market?items=", str));
        } else {
            // Duration 0 is Toast.LENGTH_SHORT; the context comes from the billing service,
            // reached through the PurchaseHandler's route configurer.
            Toast makeText = Toast.makeText(this.owner.owner.service.context, R.string.error_dialog_header, 0);
            makeText.show();
            Intrinsics.checkNotNullExpressionValue(makeText, "Toast.makeText(this, res\u2026uration).apply { show() }");
        }
        // Runs after either branch, so the caller's callback fires whether or not any ids were
        // found.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

    public OpenMarketAction(PurchaseHandler purchaseHandler, Function0<Unit> function0) {
        super(1);
        this.owner = purchaseHandler;
        this.onComplete = function0;
    }
}

/*
 * Click handler for both NoInternetDialog buttons. Code 0 opens the system wireless settings; code
 * 1 logs the session out and disables the retry button. Each branch casts owner to
 * NoInternetDialog and reads the button through its ViewProperty with the matching
 * propertyDelegates entry.
 */
package net.syvavel.disconnect;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.locator.ServiceLocatorKt;

public final class NoInternetClickListener
implements View.OnClickListener {

    // 0 — кнопка настроек сети, 1 — кнопка повтора
    public final int which;
    public final Object owner;

    @Override
    public final void onClick(View v) {
        switch(which) {
            case 0: {
                NoInternetDialog dialog = (NoInternetDialog)owner;
                // Index 0 pairs with settingsButton and index 1 with retryButton, matching the
                // order in NoInternetDialog's static block.
                Context context = (dialog.settingsButton.getValue(dialog, NoInternetDialog.propertyDelegates[0])).getContext();
                context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(268435456));
                break;
            }

            case 1: {
                NoInternetDialog dialog = (NoInternetDialog)owner;
                Context context = (dialog.retryButton.getValue(dialog, NoInternetDialog.propertyDelegates[1])).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "retryButton.context");
                ServiceLocatorKt.getServiceLocator(context).getSession().logout();
                dialog = (NoInternetDialog)owner;
                (dialog.retryButton.getValue(dialog, NoInternetDialog.propertyDelegates[1])).setEnabled(false);
                break;
            }

            default: {
                // Any other which code throws a NullPointerException.
                throw null;
            }
        }

    }

    public NoInternetClickListener(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }
}

/*
 * Holds a non-null Context and the messages service, which is looked up from that context once, at
 * construction.
 */
package app.link;

import android.content.Context;

import app.core2.AmbientService;
import app.locator.ServiceLocatorKt;

import kotlin.jvm.internal.Intrinsics;

public final class StoreHolder {

    public final Context context;
    public final AmbientService ambientService;
    public final AmbientService settings;

    public StoreHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.ambientService = ServiceLocatorKt.services(context).getMessages();
        // Refers to the same object as ambientService; this is not a second lookup.
        this.settings = this.ambientService;
    }
}

/*
 * Applies locally supplied options instead of parsing a packet. It is built from an Options object
 * with a null packet, and attach copies the PIN and initialized flags into the shared settings.
 */
package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.core2.ServicesKt;
import app.core2.SettingsBase;
import app.settings.options.Options;
import kotlin.jvm.internal.Intrinsics;

public final class UserOptionsCommand extends BaseMessage {
    public final Options userOptions;

    public UserOptionsCommand(Options userOptions) {
        super(49, null, 2);
        Intrinsics.checkNotNullParameter(userOptions, "userOptions");
        this.userOptions = userOptions;
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SettingsBase settings = ServicesKt.getServiceRegistry(context).getSettings();
        Options userOptions = this.userOptions;

        // Only these two fields are copied; every other setting keeps its current value.
        settings.pinEnabled = userOptions.pinEnabled;
        settings.initialized = userOptions.initialized;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

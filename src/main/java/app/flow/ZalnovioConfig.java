/*
 * Supplies fixed application information to the AppInfo base class; initialize adds no behaviour
 * of its own.
 */
package app.flow;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.core2.AppInfo;
import app.core2.Service;

import java.util.List;

public final class ZalnovioConfig extends AppInfo {
    public ZalnovioConfig() {
        // Seven fixed constructor values, passed in the order the AppInfo constructor expects.
        super(
            "bg",
            1,
            "1.1.3.318",
            "GOOGLE_PLAY",
            "release",
            true,
            false
        );
    }

    @Override
    public void initialize(Context context, List<? extends Service> services) {
        // Initialization only rejects a null context or service list and does nothing more.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
    }
}

package app.di;

import android.content.Context;

import app.flow.ServiceLocator;
import app.locator.ServiceLocatorKt;

/**
 * The service locator of the activity that a context belongs to, under the names its callers ask
 * for it by. Each is the object that ServiceLocatorKt.getServiceLocator gives.
 */
public final class AppComponents {
    private AppComponents() {
    }

    public static ServiceLocator from(Context context) {
        return ServiceLocatorKt.getServiceLocator(context);
    }

    public static ServiceLocator of(Context context) {
        return from(context);
    }

    public static ServiceLocator get(Context context) {
        return from(context);
    }

    public static ServiceLocator getServices(Context context) {
        return from(context);
    }

    public static ServiceLocator component(Context context) {
        return from(context);
    }

    public static ServiceLocator getComponent(Context context) {
        return from(context);
    }
}

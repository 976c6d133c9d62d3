/*
 * One shared callback that ignores the key and calls complete on the service, shaped to take a key
 * and a service so it can be handed to code that walks key-to-service pairs.
 */
package app.core2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceShutdown extends Lambda<Unit> implements Function2<String, Service, Unit> {
    public static final ServiceShutdown instance;

    static {
        ServiceShutdown shutdown = new ServiceShutdown();
        instance = shutdown;
    }

    public ServiceShutdown() {
        super(2);
    }

    @Override
    public final Unit invoke(String key, Service service) {
        Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(service, "service");
        service.complete();
        return Unit.INSTANCE;
    }
}

/*
 * Builds the service for one key on demand: a fixed set of keys maps to concrete classes and any
 * other goes to the locator's createService. Each dependency named by getServiceKeys is looked up
 * or created through locator.services.getOrPut with a nested factory, so shared dependencies are
 * built once, and all are initialized before the service itself. A depth counter on the locator
 * bounds nesting.
 */
package app.core2;

import com.fenbeza.coreservices.Broadcasts;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda<Service> implements Function0<Service> {
    public final String serviceKey;
    public final ServiceLocator graph;

    public ServiceFactory(ServiceLocator graph, String serviceKey) {
        super(0);
        this.graph = graph;
        this.serviceKey = serviceKey;
    }

    @Override
    public Service invoke() {
        ServiceLocator locator = this.graph;
        // Depth counts nested creations on the locator; a chain A, B, C, D, E reaches 5 at E and
        // throws.
        int depth = ++locator.depth;
        // A deep chain of nested creations means the dependencies form a cycle
        if (depth >= 5) {
            throw new IllegalStateException(new StringBuilder("cycle! ").append(this.serviceKey).toString());
        }

        String key = this.serviceKey;
        Service service;
        switch (key) {
            case "sl.alh":
                service = new ActionRegistry();
                break;
            case "sl.bth":
                service = new BluetoothService();
                break;
            case "sl.am":
                service = new AmbientService();
                break;
            case "sl.bc":
                service = new Broadcasts();
                break;
            case "sl.en":
                service = new AppServices();
                break;
            case "sl.ut":
                service = new FrameScheduler();
                break;
            case "sl.p_st":
                service = new SettingsStore();
                break;
            default:
                service = locator.createService(key);
                break;
        }

        String[] dependencyKeys = service.getServiceKeys();
        ArrayList<Service> dependencies = new ArrayList<>(dependencyKeys.length);
        for (String dependencyKey : dependencyKeys) {
            // getOrPut invokes the new factory only when the key is absent, otherwise reusing the
            // stored service.
            dependencies.add((Service) locator.services.getOrPut(dependencyKey, new ServiceFactory(locator, dependencyKey)));
        }

        service.initialize(locator.activity, dependencies);
        // Decremented after initialize so sibling dependencies start from the same depth.
        this.graph.depth--;
        return service;
    }
}

package unnamed;

import java.util.Set;

/** Hands out the services registered by components, by type or by qualified key. */
public interface ServiceContainer {
    Object getService(Class cls);

    Object getService(ServiceKey key);

    Set getServices(ServiceKey key);

    ServiceProvider getProvider(Class cls);

    ServiceProvider getProvider(ServiceKey key);

    DeferredProvider getResult(ServiceKey key);
}

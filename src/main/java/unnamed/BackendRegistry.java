/*
 * Looks up transport backends by name, building each one on first request through a factory from
 * BackendFactoryRegistry and caching it in a map. The factory receives a CreationContext built
 * from the context and both clocks held by the CreationContextFactory, plus the requested name.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
   /**
    * Maps a backend name to its backend; read and written under getBackend's lock.
    */
   public final HashMap backendCache;
   public final BackendFactoryRegistry factoryRegistry;
   public final CreationContextFactory dependencies;

   public BackendRegistry(Context context, CreationContextFactory dependencies) {
      BackendFactoryRegistry registry = new BackendFactoryRegistry(context);
      this.backendCache = new HashMap();
      this.factoryRegistry = registry;
      this.dependencies = dependencies;
   }

   public final synchronized TransportBackend getBackend(String name) {
      if (this.backendCache.containsKey(name)) {
         return (TransportBackend)this.backendCache.get(name);
      } else {
         CctBackendFactory factory = this.factoryRegistry.findFactory(name);
         if (factory == null) {
            // Nothing is cached here, so a later call with the same name asks the registry again.
            return null;
         } else {
            Context context = this.dependencies.context;
            Clock wallClock = this.dependencies.wallClock;
            Clock monotonicClock = this.dependencies.monotonicClock;
            CreationContext creationContext = new CreationContext(context, wallClock, monotonicClock, name);
            TransportBackend backend = factory.create(creationContext);
            // Whatever create returns is stored, so create runs at most once per name while the
            // entry stays in the cache.
            this.backendCache.put(name, backend);
            return backend;
         }
      }
   }
}

// Stand-in for datatransport's com.google.android.datatransport.cct.CctBackendFactory: makes a backend that keeps the events handed to it instead of uploading them to a Google host.
package com.google.android.datatransport.cct;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreationContext;
import unnamed.TransportBackend;

public final class CctBackendFactory {
    public TransportBackend create(CreationContext creationContext) {
        return new LocalBackend(creationContext);
    }

    public static final class LocalBackend implements TransportBackend {
        public final CreationContext creationContext;
        public final List<Object> sent = new ArrayList<>();

        public LocalBackend(CreationContext creationContext) {
            this.creationContext = creationContext;
        }

        @Override
        public String name() {
            return creationContext.backendName;
        }

        @Override
        public void send(Object events) {
            sent.add(events);
        }
    }
}

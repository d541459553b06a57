// Stand-in for Firebase Sessions' registrar (com.google.firebase:firebase-sessions): its components are made as named records; nothing is sent.
package com.google.firebase.sessions;

import unnamed.ServiceContainer;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {}

    public static Object a(ServiceContainer container) {
        return new Component("SessionsSettings", container);
    }

    public static Object b(ServiceContainer container) {
        return new Component("SessionDatastore", container);
    }

    public static Object c(ServiceContainer container) {
        return new Component("FirebaseSessions", container);
    }

    public static Object d(ServiceContainer container) {
        return new Component("SessionLifecycleServiceBinder", container);
    }

    public static Object e(ServiceContainer container) {
        return new Component("SessionFirelogPublisher", container);
    }

    public static Object f(ServiceContainer container) {
        return new Component("SessionGenerator", container);
    }

    /** A made component: its name and the container it takes its services from. */
    public static final class Component {
        public final String name;
        public final ServiceContainer container;

        Component(String name, ServiceContainer container) {
            this.name = name;
            this.container = container;
        }
    }
}

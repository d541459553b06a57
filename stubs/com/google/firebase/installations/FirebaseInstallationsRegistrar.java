// Stand-in for Firebase Installations' registrar (com.google.firebase:firebase-installations): no Firebase backend is contacted here.
package com.google.firebase.installations;

import unnamed.ServiceContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {}

    /** The installations component for this container. */
    public static Object a(ServiceContainer container) {
        return new Component("FirebaseInstallations", container);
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

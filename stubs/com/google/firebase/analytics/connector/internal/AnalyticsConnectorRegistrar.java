// Stand-in for Firebase Analytics' connector registrar (com.google.firebase:firebase-analytics): no Play services here.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {}

    /** The analytics connector for the app's context; without Play services it is never connected. */
    public static Object _lambda$getComponents$0(Context context) {
        return new Connector(context);
    }

    public static final class Connector {
        public final Context context;

        Connector(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            return false;
        }
    }
}

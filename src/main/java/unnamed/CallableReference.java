package unnamed;

import java.io.Serializable;

/**
 * Holds the marker of a callable reference that is not bound to a receiver.
 */
public final class CallableReference {
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;

    private CallableReference() {}

    private static final class NoReceiver implements Serializable {
        static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Deserialisation yields the shared instance, so NO_RECEIVER stays comparable with ==.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}

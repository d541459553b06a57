/*
 * Wraps a transport context in a Slot whose value is typed Object, so readers must cast it back.
 */
package unnamed;

/** (datatransport) A forced upload request: contextSlot.value holds the transport context whose events are sent at once. */
public final class ForcedUploadRequest {
    public final Slot contextSlot;

    public ForcedUploadRequest(TransportContextFactory context) {
        this.contextSlot = new Slot(context);
    }

    public static final class Slot {
        public final Object value;

        public Slot(Object b) {
            this.value = b;
        }
    }
}

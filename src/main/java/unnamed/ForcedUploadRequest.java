package unnamed;

/** (datatransport) A forced upload request: h.b holds the transport context whose events are sent at once. */
public final class ForcedUploadRequest {
    public final Slot h;

    public ForcedUploadRequest(TransportContextFactory context) {
        this.h = new Slot(context);
    }

    public static final class Slot {
        public final Object b;

        public Slot(Object b) {
            this.b = b;
        }
    }
}

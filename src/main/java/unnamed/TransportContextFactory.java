package unnamed;

import android.util.Base64;

import java.util.Arrays;

/**
 * A datatransport context: the backend's name, optional extras and the upload priority.
 */
public final class TransportContextFactory {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContextFactory(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        // The priority defaults to DEFAULT, so a build needs only a backend name.
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public final TransportContextFactory withPriority(Priority priority) {
        TransportContextBuilder builder = builder();
        builder.setBackendName(backendName);
        builder.priority = priority;
        // The extras array is shared with this context, not copied.
        builder.extras = extras;
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContextFactory)) {
            return false;
        }
        TransportContextFactory other = (TransportContextFactory) o;
        // Extras compare by content; null extras equal only other null extras.
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                && priority.equals(other.priority);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: extras are hashed by content (0 for null) and mixed with the
        // prime 1000003.
        return ((((backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(extras)) * 1000003) ^ priority.hashCode();
    }

    @Override
    public String toString() {
        // No-wrap Base64 keeps the text on one line; null extras print as empty.
        String encoded = extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP);
        return "TransportContext(" + backendName + ", " + priority + ", " + encoded + ")";
    }
}

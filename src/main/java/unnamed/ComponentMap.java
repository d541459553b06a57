package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** A map of registered components that also writes a session's metadata values (as key files) through its source. */
public final class ComponentMap extends HashMap<Object, Object> {
    public final ComponentSource source;

    public ComponentMap(ComponentSource source) {
        this.source = source;
    }

    /** Writes value into the session's file named name; null deletes it. */
    public void write(String sessionId, String name, String value) throws IOException {
        File file = source.sessionFile(sessionId, name);
        // A null value removes the file instead of writing an empty one.
        if (value == null) {
            file.delete();
            return;
        }
        // The file is replaced, not appended to, and written as UTF-8. try-with-resources closes
        // it even if write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }
}

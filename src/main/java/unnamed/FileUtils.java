package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Small file helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Replaces the file's content with text in UTF-8. */
    public static void writeText(File file, String text) throws IOException {
        // Opening the stream truncates an existing file or creates it. The stream closes even if
        // the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

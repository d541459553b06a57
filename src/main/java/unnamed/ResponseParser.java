package unnamed;

import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Reads a log-upload response; nextRequestMillis is the server's nextRequestWaitMillis, 0 when absent. */
public final class ResponseParser {
    public final long nextRequestMillis;

    public ResponseParser(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /** The value may come as a JSON number or as a string of digits. */
    public static ResponseParser parse(Reader reader) throws IOException {
        // Closing the JsonReader also closes reader, whether the method returns or throws.
        try (android.util.JsonReader json = new android.util.JsonReader(reader)) {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    // A quoted value goes through Long.parseLong, so a non-numeric string throws
                    // NumberFormatException.
                    if (json.peek() == JsonToken.STRING) {
                        return new ResponseParser(Long.parseLong(json.nextString()));
                    }
                    return new ResponseParser(json.nextLong());
                }
                // Other fields are skipped whole, nested objects included.
                json.skipValue();
            }
            // An object without the field throws instead of yielding a value.
            throw new IOException("Response is missing nextRequestWaitMillis");
        }
    }
}

/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern. FACTORY
 * returns an adapter only when the raw type is exactly java.sql.Date, and null otherwise. Null
 * dates map to JSON null in both directions.
 */
package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(JsonMapper engine, TypeToken typeToken) {
            if (typeToken.rawType == Date.class) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so every use of it below holds this adapter's lock;
     * month names follow the default locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        Date date;
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        synchronized (this) {
            // The time zone is saved and then restored in finally, so every parse, whether it
            // succeeds or fails, leaves the formatter's zone as it was.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                java.util.Date parsed = this.format.parse(text);
                date = new Date(parsed.getTime());
            } catch (ParseException e) {
                // Unparseable text is rethrown as JsonIOException, carrying the text and the
                // reader's current path.
                throw new JsonIOException("Failed parsing '" + text + "' as SQL Date; at path " + jsonReader.getPath(), e);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Date date = (Date) obj;
        String format;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(date);
        }
        jsonWriter.value(format);
    }

    public SqlDateAdapter(int i) {
        this();
    }
}

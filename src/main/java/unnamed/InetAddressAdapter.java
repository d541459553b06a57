/*
 * JSON adapter that stores an InetAddress as its textual IP form, with JSON null for a null
 * address.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws UnknownHostException {
        // Token 9 is consumed by nextNull; any other token is read as a string, and getByName
        // throws UnknownHostException if it cannot resolve it.
        if (reader.peek() != 9) {
            return InetAddress.getByName(reader.nextString());
        }

        reader.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        InetAddress inetAddress = (InetAddress) object;
        writer.value(inetAddress == null ? null : inetAddress.getHostAddress());
    }
}

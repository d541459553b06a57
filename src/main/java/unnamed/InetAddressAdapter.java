package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends c84 {
    @Override
    public final Object b(uy1 reader) throws UnknownHostException {
        // Token kind 9 is consumed as null; any other token is read as a host string and resolved.
        if (reader.J() != 9) {
            return InetAddress.getByName(reader.H());
        }

        reader.F();
        return null;
    }

    @Override
    public final void c(az1 writer, Object object) throws IOException {
        InetAddress inetAddress = (InetAddress) object;
        // A null address is written as null rather than an empty host string.
        writer.D(inetAddress == null ? null : inetAddress.getHostAddress());
    }
}

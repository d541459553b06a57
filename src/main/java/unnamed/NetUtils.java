package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class NetUtils {
    public static final String clientName = "okhttp";

    private NetUtils() {
    }

    public static void closeQuietly(Socket socket) {
        // Close failures are swallowed, including runtime exceptions.
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}

package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Starts coroutines in a scope, and wakes a sleeping host with a Wake-on-LAN packet.
 */
public final class CoroutineLauncher {
    /**
     * Each resolved address gets one packet per port, seven in all.
     */
    private static final int[] WOL_PORTS = {7, 9, 47998, 47999, 48000, 48002, 48010};

    private CoroutineLauncher() {}

    /**
     * Starts block in a new coroutine whose context is the scope's plus context; bit 0 of mask
     * stands for no extra context. A context without a dispatcher gets the default one.
     */
    public static Job2 launch(CoroutineScope2 scope, CoroutineContext2 context, Function2 block, int mask) {
        // With bit 0 set, the passed context is ignored, as is a null one.
        if ((mask & 1) != 0 || context == null) {
            context = Suspended.INSTANCE;
        }
        CoroutineContext2 combined = scope.getCoroutineContext().plus(context);
        // No interceptor in scope or context, so the default settings are added.
        if (combined.get(UninitializedMarker.interceptorKey) == null) {
            combined = combined.plus(DefaultConfig.defaultSettings);
        }
        ScopedCoroutine coroutine = new ScopedCoroutine(combined, block);
        coroutine.start();
        return coroutine;
    }

    /** The same for a block compiled as a Kotlin suspend lambda (a kotlin Function2 over this copy's continuations). */
    public static Job2 launch(CoroutineScope2 scope, CoroutineContext2 context, kotlin.jvm.functions.Function2 block, int mask) {
        return launch(scope, context, (Function2) block::invoke, mask);
    }

    public static Job2 launch(CoroutineScope2 scope, Function2 block) {
        // Mask 1 means only the scope's context is used.
        return launch(scope, null, block, 1);
    }

    /**
     * Sends the magic packet (six 0xff bytes, then the MAC sixteen times) to every known address
     * of the host on the usual Wake-on-LAN and streaming ports.
     */
    public static void sendWakeOnLan(ComputerDetails computer) throws IOException {
        byte[] mac = parseMac(computer.macAddress);
        // A six-byte MAC gives 6 + 16 * 6 = 102 bytes.
        byte[] payload = new byte[6 + 16 * mac.length];
        for (int i = 0; i < 6; i++) {
            payload[i] = (byte) 0xff;
        }
        for (int i = 0; i < 16; i++) {
            System.arraycopy(mac, 0, payload, 6 + i * mac.length, mac.length);
        }
        IOException lastError = null;
        boolean sent = false;
        HostAddress[] addresses = {computer.localAddress, computer.remoteAddress, computer.manualAddress, computer.ipv6Address};
        // Port 0 binds any free local port; the socket closes after all addresses.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            for (HostAddress address : addresses) {
                // Missing addresses are skipped and are not counted as failures.
                if (address == null || address.host == null) {
                    continue;
                }
                try {
                    for (InetAddress resolved : InetAddress.getAllByName(address.host)) {
                        for (int port : WOL_PORTS) {
                            socket.send(new DatagramPacket(payload, payload.length, resolved, port));
                        }
                    }
                    // An address counts as sent only when every resolved address got every port.
                    sent = true;
                } catch (IOException e) {
                    // A failing address does not stop the others; only the last error is kept.
                    lastError = e;
                }
            }
        }
        // One successful address is enough; this throws only when none succeeded.
        if (!sent) {
            throw lastError != null ? lastError : new IOException("No address to send the WoL packet to for " + computer.name);
        }
    }

    private static byte[] parseMac(String macAddress) throws IOException {
        if (macAddress == null) {
            throw new IOException("Host has no MAC address");
        }
        // Colons and dashes are both accepted, even mixed, e.g. 00-1a:2b-3c-4d-5e.
        String[] parts = macAddress.split("[:-]");
        if (parts.length != 6) {
            throw new IOException("Malformed MAC address: " + macAddress);
        }
        byte[] mac = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                // Each part is hexadecimal, e.g. "2b" becomes 43.
                mac[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            // Empty and non-hex parts surface as IOException, like a wrong part count.
            throw new IOException("Malformed MAC address: " + macAddress, e);
        }
        return mac;
    }
}

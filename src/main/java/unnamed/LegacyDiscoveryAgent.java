/*
 * Runs mDNS discovery on its own thread. startDiscovery opens and joins a multicast socket and
 * starts loop, which sends a PTR query every interval and parses each reply with handleResponse. A
 * reply's PTR, SRV and A/AAAA records are joined by lowercased name within that one packet, and
 * each instance with resolved addresses is published with its port. stopDiscovery clears running
 * and closes the socket, which ends a blocked receive, and loop clears the shared state itself
 * when its socket fails.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Discovery below API 34: queries the mDNS group for _nvstream._tcp.local. PTR records on a
 * multicast socket and publishes every instance whose SRV target resolves to addresses.
 */
public final class LegacyDiscoveryAgent extends DiscoveryAgent {
    public static final String SERVICE_TYPE = "_nvstream._tcp.local.";
    public static final int MDNS_PORT = 5353;
    public static final long QUERY_INTERVAL_MS = 5000;

    public final Context appContext;
    public final InetAddress group;
    public final int port;
    public volatile boolean running;
    public MulticastSocket socket;
    public Thread thread;

    public LegacyDiscoveryAgent(Context context, PreferenceHolder preferenceHolder) {
        this(context, preferenceHolder, "224.0.0.251", MDNS_PORT);
    }

    public LegacyDiscoveryAgent(Context context, PreferenceHolder preferenceHolder, String groupAddress, int port) {
        super(preferenceHolder);
        this.appContext = context;
        this.port = port;
        try {
            this.group = InetAddress.getByName(groupAddress);
        } catch (IOException e) {
            throw new IllegalArgumentException("groupAddress", e);
        }
    }

    @Override
    public synchronized void startDiscovery() {
        if (this.running) {
            return;
        }
        try {
            MulticastSocket s = new MulticastSocket(this.port);
            s.setReuseAddress(true);
            // The receive timeout equals the query interval, so a quiet network still wakes
            // receive in time to send the next query.
            s.setSoTimeout((int) QUERY_INTERVAL_MS);
            s.joinGroup(this.group);
            this.socket = s;
        } catch (IOException e) {
            AppLogger.logger.warning("mDNS socket failed: " + e);
            return;
        }
        this.running = true;
        // The thread captures its own socket, so after a restart an old loop keeps using, and
        // finally closes, the socket it began with.
        final MulticastSocket s = this.socket;
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(s);
            }
        }, "mDNS discovery");
        this.thread.start();
    }

    @Override
    public synchronized void stopDiscovery() {
        this.running = false;
        MulticastSocket s = this.socket;
        this.socket = null;
        if (s != null) {
            // Closing makes a receive blocked in loop throw; running is already false, so that
            // loop exits without logging.
            s.close();
        }
        Thread t = this.thread;
        this.thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void loop(MulticastSocket s) {
        byte[] query = buildQuery(SERVICE_TYPE);
        byte[] buf = new byte[9000];
        // Starting at 0 makes the first pass send a query at once.
        long lastQuery = 0;
        while (this.running) {
            try {
                long now = System.currentTimeMillis();
                // The interval is checked on every pass, so steady traffic that keeps receive
                // returning does not delay the next query.
                if (now - lastQuery >= QUERY_INTERVAL_MS) {
                    s.send(new DatagramPacket(query, query.length, this.group, this.port));
                    lastQuery = now;
                }
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                s.receive(packet);
                handleResponse(buf, packet.getLength());
            } catch (SocketTimeoutException e) {
                // time to query again
            } catch (IOException e) {
                if (this.running) {
                    AppLogger.logger.warning("mDNS receive failed: " + e);
                }
                synchronized (this) {
                    // State is cleared only if it still belongs to this loop's socket, so a loop
                    // that ends late cannot wipe out a newer start.
                    if (this.socket == s) {
                        this.running = false;
                        this.socket = null;
                        this.thread = null;
                    }
                }
                s.close();
                return;
            } catch (RuntimeException e) {
                // a malformed packet is skipped
            }
        }
    }

    /**
     * Builds a one-question DNS query: the fixed header, the name as length-prefixed labels ending
     * in a zero byte, then type and class. For SERVICE_TYPE this is 12 + 22 + 4 = 38 bytes.
     */
    public static byte[] buildQuery(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // id 0, flags 0, one question, no records
        byte[] header = {0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        out.write(header, 0, header.length);
        for (String label : name.split("\\.")) {
            // Empty pieces from leading or doubled dots are skipped, and split drops the trailing
            // one, so a name encodes the same with or without its final dot.
            if (label.isEmpty()) {
                continue;
            }
            byte[] b = label.getBytes(StandardCharsets.UTF_8);
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        out.write(0);
        // type PTR (12), class IN (1)
        out.write(0);
        out.write(12);
        out.write(0);
        out.write(1);
        return out.toByteArray();
    }

    /** Reads a possibly compressed name at pos[0] and advances pos[0] past it. */
    public static String readName(byte[] d, int len, int[] pos) {
        StringBuilder sb = new StringBuilder();
        int p = pos[0];
        boolean jumped = false;
        int jumps = 0;
        while (true) {
            if (p >= len) {
                throw new IllegalArgumentException("name past end");
            }
            int l = d[p] & 255;
            if (l == 0) {
                p++;
                break;
            }
            // With the top two bits set, the byte starts a compression pointer whose low 14 bits
            // are an offset into the packet; more than 32 jumps counts as a loop and is rejected.
            if ((l & 0xC0) == 0xC0) {
                if (p + 1 >= len || ++jumps > 32) {
                    throw new IllegalArgumentException("bad pointer");
                }
                // Only the first pointer sets where the caller resumes, two bytes past it, because
                // the bytes jumped to lie elsewhere in the packet.
                if (!jumped) {
                    pos[0] = p + 2;
                    jumped = true;
                }
                p = ((l & 0x3F) << 8) | (d[p + 1] & 255);
                continue;
            }
            if (p + 1 + l > len) {
                throw new IllegalArgumentException("label past end");
            }
            sb.append(new String(d, p + 1, l, StandardCharsets.UTF_8)).append('.');
            p += 1 + l;
        }
        if (!jumped) {
            pos[0] = p;
        }
        // Example: bytes 02 p c C0 0C at offset 40, with _nvstream._tcp.local. stored at 12, read
        // as pc._nvstream._tcp.local. and leave pos[0] at 45; a lone zero byte reads as ".".
        return sb.length() == 0 ? "." : sb.toString();
    }

    public void handleResponse(byte[] d, int len) throws IOException {
        // Byte 2 holds the response bit of the flags; a packet shorter than a header or without
        // that bit, such as a query like buildQuery's, is ignored.
        if (len < 12 || (d[2] & 0x80) == 0) {
            // not a response
            return;
        }
        int qd = ((d[4] & 255) << 8) | (d[5] & 255);
        // The answer, authority and additional counts are summed so that all three sections are
        // read in one pass.
        int records = (((d[6] & 255) << 8) | (d[7] & 255)) + (((d[8] & 255) << 8) | (d[9] & 255))
                + (((d[10] & 255) << 8) | (d[11] & 255));
        int[] pos = {12};
        for (int i = 0; i < qd; i++) {
            readName(d, len, pos);
            // Each question is skipped as its name plus four bytes of type and class.
            pos[0] += 4;
        }
        List<String> instances = new ArrayList<>();
        Map<String, String> srvTarget = new HashMap<>();
        Map<String, Integer> srvPort = new HashMap<>();
        Map<String, List<InetAddress>> hostAddrs = new HashMap<>();
        for (int i = 0; i < records; i++) {
            String owner = readName(d, len, pos).toLowerCase(Locale.ROOT);
            int p = pos[0];
            // Ten fixed bytes follow the owner name: type, class, a four-byte TTL and the data
            // length; a record that runs past the packet ends parsing, and nothing from that
            // packet is published.
            if (p + 10 > len) {
                return;
            }
            int type = ((d[p] & 255) << 8) | (d[p + 1] & 255);
            int rdlen = ((d[p + 8] & 255) << 8) | (d[p + 9] & 255);
            int rd = p + 10;
            if (rd + rdlen > len) {
                return;
            }
            // Type 12 is PTR, kept only when its owner is SERVICE_TYPE; its data is the instance
            // name.
            if (type == 12 && owner.equals(SERVICE_TYPE)) {
                int[] rp = {rd};
                instances.add(readName(d, len, rp).toLowerCase(Locale.ROOT));
            } else if (type == 33 && rdlen >= 7) {
                srvPort.put(owner, ((d[rd + 4] & 255) << 8) | (d[rd + 5] & 255));
                int[] rp = {rd + 6};
                srvTarget.put(owner, readName(d, len, rp).toLowerCase(Locale.ROOT));
            } else if ((type == 1 && rdlen == 4) || (type == 28 && rdlen == 16)) {
                byte[] a = new byte[rdlen];
                System.arraycopy(d, rd, a, 0, rdlen);
                List<InetAddress> list = hostAddrs.get(owner);
                if (list == null) {
                    list = new ArrayList<>();
                    hostAddrs.put(owner, list);
                }
                list.add(InetAddress.getByAddress(a));
            }
            // The next record starts after this one's data whatever its type, so records of other
            // types are skipped.
            pos[0] = rd + rdlen;
        }
        for (String instance : instances) {
            String target = srvTarget.get(instance);
            List<InetAddress> addrs = target != null ? hostAddrs.get(target) : null;
            // An instance is published only when this same packet holds both its SRV record and
            // addresses for the SRV target.
            if (addrs == null) {
                continue;
            }
            List<Inet4Address> v4 = new ArrayList<>();
            List<Inet6Address> v6 = new ArrayList<>();
            for (InetAddress a : addrs) {
                if (a instanceof Inet4Address) {
                    v4.add((Inet4Address) a);
                } else {
                    v6.add((Inet6Address) a);
                }
            }
            // Example: pc._nvstream._tcp.local. is 24 characters, and cutting 21 for the type and
            // 1 for its dot leaves pc.
            String name = instance.endsWith("." + SERVICE_TYPE)
                    ? instance.substring(0, instance.length() - SERVICE_TYPE.length() - 1) : instance;
            publishAddresses(name, srvPort.get(instance), v4.toArray(new Inet4Address[0]), v6.toArray(new Inet6Address[0]));
        }
    }
}

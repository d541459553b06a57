package unnamed;

import com.limelight.discovery.DiscoveryService;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * Merged holder whose kind picks the role: 0 chooses the network interfaces mDNS may use, 6 is a
 * change listener, 12 writes a packed record into buffer, 22 publishes discovered hosts to the
 * discovery service. A drag event keeps its platform event in nativeEvent; a scheduled task keeps
 * its result handler in handler.
 */
public class PreferenceHolder {
    public final int kind;
    public final Object target;
    public Object buffer;
    public Object handler;
    public Object nativeEvent;

    public PreferenceHolder(int kind) {
        this(kind, null);
    }

    public PreferenceHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // Only kind 12 gets a buffer; other kinds leave it null, so writeId and writeBytes fail
        // for them.
        if (kind == 12) {
            this.buffer = new ByteArrayOutputStream();
        }
    }

    /**
     * An interface address is usable when its interface is up, can multicast and is not loopback.
     */
    public boolean isUsable(NetworkInterface networkInterface, InetAddress address) {
        // Any exception from the interface queries counts as unusable rather than propagating.
        try {
            // address is not consulted; the decision rests on the interface alone.
            return networkInterface.isUp() && networkInterface.supportsMulticast() && !networkInterface.isLoopback();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands a resolved host to the discovery service's listener, if one is bound.
     */
    public void publish(ResolvedAddressKey key) {
        DiscoveryService service = (DiscoveryService) this.target;
        DiscoveryListener listener = service.callback;
        // With no listener bound the host is dropped, not queued.
        if (listener != null) {
            listener.notifyComputerAdded(key);
        }
    }

    /**
     * Listener hooks: a plain holder ignores the events, listeners such as ProxyListener override.
     */
    public void onChanged(int index) {
    }

    public void onReset(int index) {
    }

    /**
     * Writes a 4-byte big-endian id.
     */
    public void writeId(int id) {
        ByteArrayOutputStream out = (ByteArrayOutputStream) this.buffer;
        // write keeps only the low 8 bits of each shift: id 0x01020304 writes 01 02 03 04.
        out.write(id >>> 24);
        out.write(id >>> 16);
        out.write(id >>> 8);
        out.write(id);
    }

    /**
     * Writes the whole array; a null array throws.
     */
    public void writeBytes(byte[] bytes) {
        ((ByteArrayOutputStream) this.buffer).write(bytes, 0, bytes.length);
    }
}

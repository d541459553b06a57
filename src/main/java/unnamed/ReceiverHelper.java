/*
 * A general-purpose base whose two Object fields, context and state, hold different types
 * depending on the constructor used. Each concrete method casts them to the types it expects. The
 * pairings are: a ServiceReceiver with a PopupDelegate for register and unregister; an EntryHolder
 * with a CancellationSignal for removeEntry; an EntryHolder alone for isVisible; a Context with a
 * lazily built ArrayMap for wrapMenuItem; an int[2] for setPair; a String for getText; and a
 * PreferenceHolder with a HashSet of already published keys for publishAddresses. The abstract
 * members are left entirely to subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.CancellationSignal;
import android.view.MenuItem;
import android.view.View;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.HashSet;
import java.util.Set;

public abstract class ReceiverHelper {
    public Object context;
    public Object state;

    /**
     * Unregisters the receiver made by register, if there is one, through the PopupDelegate's
     * context. It then clears the field, so the next register builds a fresh receiver.
     */
    public void unregister() {
        ServiceReceiver receiver = (ServiceReceiver) this.context;
        if (receiver != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered;
            // ignoring it lets a repeated unregister still clear the field.
            try {
                ((PopupDelegate) this.state).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.context = null;
        }
    }

    public abstract IntentFilter createFilter();

    /**
     * Removes the signal from the holder's set. onEmpty runs only on the removal that empties the
     * set, and not when the key was already absent.
     */
    public void removeEntry() {
        EntryHolder holder = (EntryHolder) this.context;
        CancellationSignal key = (CancellationSignal) this.state;
        Set entries = holder.entries;
        if (entries.remove(key)) {
            if (entries.isEmpty()) {
                holder.onEmpty();
            }
        }
    }

    /**
     * Each SupportMenuItem is wrapped once, and its wrapper is cached in an ArrayMap created on
     * first use, so the same item keeps returning the same wrapper. Any other MenuItem is returned
     * unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (((ArrayMap) this.state) == null) {
                this.state = new ArrayMap(0);
            }
            MenuItem item = (MenuItem) ((ArrayMap) this.state).get(supportMenuItem);
            if (item == null) {
                item = new MenuItemWrapper(((Context) this.context), supportMenuItem);
                ((ArrayMap) this.state).put(supportMenuItem, item);
            }
            return item;
        }
        return menuItem;
    }

    public abstract int[] getIds(int i);

    public abstract int[] getValues(int i);

    /**
     * Returns null for a negative argument or for equal arguments, such as (2, 2) or (-1, 3).
     * Otherwise it writes both into the int[2] from the no-argument constructor and returns that
     * same array, so each call overwrites the previous result.
     */
    public int[] setPair(int i, int value) {
        if (i < 0 || value < 0 || i == value) {
            return null;
        }
        int[] pair = (int[])this.state;
        pair[0] = i;
        pair[1] = value;
        return pair;
    }

    /**
     * Fails through throwUninitialized when no String was stored.
     */
    public String getText() {
        String str = (String) this.context;
        if (str == null) {
            Comparisons.throwUninitialized("text");
            // throwUninitialized is expected to throw; throw null only satisfies the compiler's flow
            // analysis.
            throw null;
        }
        return str;
    }

    /**
     * Maps the view to a state code and compares it with holder.expected. The codes are 2 for
     * VISIBLE with non-zero alpha, 4 for VISIBLE at alpha 0 or INVISIBLE, and 3 for GONE. The
     * check passes when the codes are equal or when neither is 2, so 3 and 4 count as the same
     * hidden state. For example, actual 4 with expected 3 gives true, and actual 2 with expected 4
     * gives false.
     */
    public boolean isVisible() {
        EntryHolder holder = (EntryHolder) this.context;
        View view = holder.host.view;
        view.getClass();
        float alpha = view.getAlpha();
        int actual = 4;
        if (alpha != 0.0f || view.getVisibility() != 0) {
            int visibility = view.getVisibility();
            if (visibility != 0) {
                if (visibility != 4) {
                    if (visibility != 8) {
                        // An unrecognised visibility value is reported and the method returns
                        // false.
                        Preconditions2.fail(StringUtils.concat(visibility, "Unknown visibility "));
                        return false;
                    }
                    actual = 3;
                }
            } else {
                actual = 2;
            }
        }
        int expected = holder.expected;
        return actual == expected || (actual != 2 && expected != 2);
    }

    /**
     * Picks the first link-local IPv6 address as a reference, then chooses a global IPv6 address.
     * It then publishes one key per IPv4 address, or, when there is no IPv4 address, one key
     * pairing a local and a global IPv6 address. A key is published only the first time it is
     * added to the set.
     */
    public void publishAddresses(String str, int flags, Inet4Address[] ipv4Addrs, Inet6Address[] ipv6Addrs) {
        Inet6Address defaultScopeIfAny;
        ipv4Addrs.getClass();
        ipv6Addrs.getClass();

        // Finds the first link-local address, or null when there is none.
        int length = ipv6Addrs.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                defaultScopeIfAny = null;
                break;
            }
            defaultScopeIfAny = ipv6Addrs[i];
            if (defaultScopeIfAny.isLinkLocalAddress()) {
                defaultScopeIfAny.getHostAddress();
                break;
            }
            i++;
        }
        // The first pass only accepts a global address sharing the link-local interface identifier
        Inet6Address globalAddress = null;
        // Makes two passes over the candidates. The first pass accepts a global address only if
        // its last 8 bytes, the interface identifier, match the link-local reference. The second
        // pass accepts the first eligible one. 6to4 (2002::/16), Teredo (2001:0::/32) and
        // unique-local (fc00::/7) addresses are never chosen.
        search:
        for (int pass = 0; pass < 2; pass++) {
            candidates:
            for (Inet6Address candidate : ipv6Addrs) {
                if (!candidate.isLinkLocalAddress() && !candidate.isSiteLocalAddress() &&
                        !candidate.isLoopbackAddress()) {
                    byte[] d = candidate.getAddress();
                    if (d[0] == 32 && d[1] == 2) {
                        candidate.getHostAddress();
                    } else if (d[0] == 32 && d[1] == 1 && d[2] == 0 && d[3] == 0) {
                        candidate.getHostAddress();
                    } else if ((d[0] & 254) == 252) {
                        candidate.getHostAddress();
                    } else {
                        // With no link-local reference, the first pass already accepts any
                        // eligible candidate.
                        if (defaultScopeIfAny != null && pass == 0) {
                            for (int j = 8; j < 16; j++) {
                                if (defaultScopeIfAny.getAddress()[j] != candidate.getAddress()[j]) {
                                    candidate.getHostAddress();
                                    continue candidates;
                                }
                            }
                        }
                        globalAddress = candidate;
                        break search;
                    }
                } else {
                    candidate.getHostAddress();
                }
            }
        }
        // With IPv4 addresses present, each gets its own key carrying the same global IPv6
        // address, or null, and the IPv6-only key is not built.
        if (ipv4Addrs.length != 0) {
            for (Inet4Address ipv4Address : ipv4Addrs) {
                // Locks on the set so that two threads cannot both add and publish the same key;
                // publish runs only when add reports a new key.
                synchronized ((HashSet) this.state) {
                    ResolvedAddressKey key = new ResolvedAddressKey(str, ipv4Address, globalAddress, flags);
                    if (((HashSet) this.state).add(key)) {
                        ((PreferenceHolder) this.context).publish(key);
                    }
                }
            }
            return;
        }
        // Without IPv4, the local part is the first link-local, site-local or unique-local
        // address. Nothing is published when neither a local nor a global address was found.
        Inet6Address localAddress = null;
        for (Inet6Address candidate : ipv6Addrs) {
            if (candidate.isLinkLocalAddress() || candidate.isSiteLocalAddress()
                    || (candidate.getAddress()[0] & 254) == 252) {
                localAddress = candidate;
                break;
            }
        }
        if (localAddress == null && globalAddress == null) {
            return;
        }
        synchronized ((HashSet) this.state) {
            ResolvedAddressKey key = new ResolvedAddressKey(str, localAddress, globalAddress, flags);
            if (((HashSet<ResolvedAddressKey>)this.state).add(key)) {
                ((PreferenceHolder)this.context).publish(key);
            }
        }
    }

    public abstract void saveRanges(long[] destStart, long[] destEnd);
    public abstract void restoreRanges(long[] srcStart, long[] srcEnd);

    public abstract void reset();

    public abstract int size();

    public abstract String readString() throws NotFoundException, TransportException;

    /**
     * Unregisters first, so at most one receiver stays registered. An empty filter leaves nothing
     * registered. unregister clears context, so a new ServiceReceiver is created for every
     * registration.
     */
    public void register() {
        unregister();
        IntentFilter intentFilter = createFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if ((ServiceReceiver) this.context == null) {
            this.context = new ServiceReceiver(0, this);
        }
        ((PopupDelegate) this.state).context.registerReceiver((ServiceReceiver) this.context, intentFilter);
    }

    public abstract void release();

    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    public abstract void close();

    public ReceiverHelper(Context context) {
        this.context = context;
    }

    /**
     * The read state wraps the same TransportSource that is stored in context.
     */
    public ReceiverHelper(TransportSource ts) {
        this.context = ts;
        this.state = new TransportReadState(ts);
    }

    /**
     * Provides the two-slot array that setPair writes into and returns.
     */
    public ReceiverHelper() {
        this.state = new int[2];
    }

    public ReceiverHelper(EntryHolder holder, CancellationSignal key) {
        this.context = holder;
        this.state = key;
    }

    public ReceiverHelper(PopupDelegate delegate) {
        this.state = delegate;
    }

    /**
     * The HashSet records the keys already passed to publish.
     */
    public ReceiverHelper(PreferenceHolder preferenceHolder) {
        this.context = preferenceHolder;
        this.state = new HashSet();
    }

    /**
     * Leaves both fields null.
     */
    public ReceiverHelper(int i) {
    }
}

/*
 * Supplies type and name from final fields for the inherited key, with port and raw text bytes
 * alongside. clone builds a new instance through the constructor rather than through Object.clone.
 */
package unnamed;

/** (JmDNS) The registrable service description; clone gives an unregistered copy for re-registration. */
public final class ServiceInfoImpl extends ServiceInfoBase implements Cloneable {
    public final String type;
    public final String name;
    public final int port;
    public final byte[] text;

    public ServiceInfoImpl(String type, String name, int port, byte[] text) {
        this.type = type;
        this.name = name;
        this.port = port;
        this.text = text;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ServiceInfoImpl clone() {
        // The text array is cloned so that changing the copy's bytes leaves this instance
        // untouched, and a null text stays null; the type and name strings are shared.
        return new ServiceInfoImpl(type, name, port, text != null ? text.clone() : null);
    }
}

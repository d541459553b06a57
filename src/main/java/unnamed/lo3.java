package unnamed;

/** (JmDNS) The registrable service description; clone gives an unregistered copy for re-registration. */
public final class lo3 extends jo3 implements Cloneable {
    public final String type;
    public final String name;
    public final int port;
    public final byte[] text;

    public lo3(String type, String name, int port, byte[] text) {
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
    public lo3 clone() {
        // The text bytes are copied, so changes to the clone's record do not reach this one; a
        // null record stays null.
        return new lo3(type, name, port, text != null ? text.clone() : null);
    }
}

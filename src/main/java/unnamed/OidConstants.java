package unnamed;

public interface OidConstants {
    public static final i0 rootOid = createRootOid();
    public static final i0 extendedRootOid = createExtendedRootOid();
    /**
     * The fields below are all children of the extended root, 13.2.
     */
    public static final i0 oid13_2_1 = new i0("1.3.6.1.4.1.11591.13.2.1");
    public static final i0 oid13_2_2 = new i0("1.3.6.1.4.1.11591.13.2.2");
    public static final i0 oid13_2_3 = new i0("1.3.6.1.4.1.11591.13.2.3");
    public static final i0 oid13_2_4 = new i0("1.3.6.1.4.1.11591.13.2.4");
    public static final i0 oid13_2_21 = new i0("1.3.6.1.4.1.11591.13.2.21");
    public static final i0 oid13_2_22 = new i0("1.3.6.1.4.1.11591.13.2.22");
    public static final i0 oid13_2_23 = new i0("1.3.6.1.4.1.11591.13.2.23");
    public static final i0 oid13_2_24 = new i0("1.3.6.1.4.1.11591.13.2.24");
    public static final i0 oid13_2_41 = new i0("1.3.6.1.4.1.11591.13.2.41");
    public static final i0 oid13_2_42 = new i0("1.3.6.1.4.1.11591.13.2.42");
    public static final i0 oid13_2_43 = new i0("1.3.6.1.4.1.11591.13.2.43");
    public static final i0 oid13_2_44 = new i0("1.3.6.1.4.1.11591.13.2.44");
    /**
     * Kept last so it runs after the OIDs above are built in the static order.
     */
    public static final boolean registered = registerOids();

    /**
     * Every OID made here except the last one is dropped at once.
     */
    static i0 createRootOid() {
        new i0("1.3.6.1.4.1.11591.1");
        new i0("1.3.6.1.4.1.11591.2");
        new i0("1.3.6.1.4.1.11591.2.1");
        new i0("1.3.6.1.4.1.11591.2.1.1");
        new i0("1.3.6.1.4.1.11591.3");
        new i0("1.3.6.1.4.1.11591.12");
        return new i0("1.3.6.1.4.1.11591.12.2");
    }

    static i0 createExtendedRootOid() {
        new i0("1.3.6.1.4.1.11591.13");
        return new i0("1.3.6.1.4.1.11591.13.2");
    }

    static boolean registerOids() {
        new i0("1.3.6.1.4.1.11591.14");
        new i0("1.3.6.1.4.1.11591.14.1");
        i0 parent = new i0("1.3.6.1.4.1.11591.15");
        // Makes child "1" under the parent 15.
        parent.y("1");
        return true;
    }
}

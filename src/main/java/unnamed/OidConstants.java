/*
 * Defines fixed object identifiers under the arc 1.3.6.1.4.1.11591 as interface constants. The
 * static helpers also build identifiers on sibling arcs and return one value each: createRootOid
 * gives the ...11591.12.2 identifier, createExtendedRootOid the ...11591.13.2 identifier, and
 * registerOids returns true after calling branch("1") on ...11591.15. The twelve oid13_2_
 * constants sit directly under the ...13.2 arc in three groups of four: arcs 1 to 4, 21 to 24 and
 * 41 to 44.
 */
package unnamed;

public interface OidConstants {
    /**
     * These two helper calls run before the literal identifiers below, because interface fields
     * initialize in the order written.
     */
    public static final ObjectIdentifier rootOid = createRootOid();
    public static final ObjectIdentifier extendedRootOid = createExtendedRootOid();
    public static final ObjectIdentifier oid13_2_1 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
    public static final ObjectIdentifier oid13_2_2 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
    public static final ObjectIdentifier oid13_2_3 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
    public static final ObjectIdentifier oid13_2_4 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
    public static final ObjectIdentifier oid13_2_21 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
    public static final ObjectIdentifier oid13_2_22 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
    public static final ObjectIdentifier oid13_2_23 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
    public static final ObjectIdentifier oid13_2_24 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
    public static final ObjectIdentifier oid13_2_41 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
    public static final ObjectIdentifier oid13_2_42 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
    public static final ObjectIdentifier oid13_2_43 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
    public static final ObjectIdentifier oid13_2_44 = new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");
    /**
     * registerOids has a single return, so registered is true whenever the interface finishes
     * initializing.
     */
    public static final boolean registered = registerOids();

    static ObjectIdentifier createRootOid() {
        new ObjectIdentifier("1.3.6.1.4.1.11591.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.3");
        new ObjectIdentifier("1.3.6.1.4.1.11591.12");
        return new ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
    }

    static ObjectIdentifier createExtendedRootOid() {
        new ObjectIdentifier("1.3.6.1.4.1.11591.13");
        return new ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
    }

    static boolean registerOids() {
        new ObjectIdentifier("1.3.6.1.4.1.11591.14");
        new ObjectIdentifier("1.3.6.1.4.1.11591.14.1");
        ObjectIdentifier parent = new ObjectIdentifier("1.3.6.1.4.1.11591.15");
        parent.branch("1");
        return true;
    }
}

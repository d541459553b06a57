/*
 * Names five kinds of network connection, including an UNKNOWN choice.
 */
package unnamed;

public enum ConnectionType {
    LAN,
    WAN,
    VPN,
    MOBILE,
    UNKNOWN;
}

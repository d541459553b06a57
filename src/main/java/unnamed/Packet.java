package unnamed;

/**
 * This is a marker type with no members.
 */
public interface Packet {
}

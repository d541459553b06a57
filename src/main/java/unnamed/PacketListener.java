/*
 * A callback that receives each Packet passed to accept.
 */
package unnamed;

public interface PacketListener extends Conversion {
    void accept(Packet packet);
}

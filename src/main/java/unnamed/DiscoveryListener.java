package unnamed;

/** Receives the hosts a discovery agent resolves. */
public interface DiscoveryListener {
    void notifyComputerAdded(ResolvedAddressKey key);
}

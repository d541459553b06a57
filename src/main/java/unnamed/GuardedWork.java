package unnamed;

/** Work run under the store's guard (a lock or transaction); its result is handed back. */
public interface GuardedWork {
    Object performBackgroundWork();
}

package unnamed;

/** Something holding a resource that is given back on release, or abandoned on cancel. */
public interface Releasable {
    /**
     * release gives the resource back; cancel abandons it instead.
     */
    void release();

    void cancel();
}

package unnamed;

/**
 * What measurement components are created with: the host's clock; counts how many components were
 * created and initialized.
 */
public class ComponentParams {
    /**
     * Wall-clock milliseconds, shared by every component made with these params.
     */
    public final Clock clock = System::currentTimeMillis;
    public int createdCount;
    public int initializedCount;

    public final Clock clock() {
        return clock;
    }
}

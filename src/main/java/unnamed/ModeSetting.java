package unnamed;

/**
 * The dispatcher for blocking I/O (Dispatchers.IO): up to CoroutinesKt.MAX threads.
 */
public final class ModeSetting extends CoroutineContextHolder {
    /**
     * The single shared instance; the private constructor allows no other.
     */
    public static final ModeSetting DEFAULT = new ModeSetting();

    private ModeSetting() {
        super("Dispatchers.IO", CoroutinesKt.MAX);
    }
}

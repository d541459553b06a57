package unnamed;

/** The app's main-thread dispatcher (Dispatchers.Main). */
public final class AppDispatchers {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final CoroutineDispatcher main = new CoroutineDispatcher(false, new CoroutineDispatcher(true, null));

    private AppDispatchers() {
    }
}

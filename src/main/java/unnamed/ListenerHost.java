package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerHost {
    /**
     * Copy-on-write, so listeners may be added or removed during iteration.
     */
    public final List listeners = new CopyOnWriteArrayList();
}

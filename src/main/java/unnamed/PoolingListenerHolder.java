package unnamed;

import java.util.ArrayList;

/**
 * The listeners told when a view's pooling container releases it.
 */
public final class PoolingListenerHolder {
    /**
     * A raw list: order is kept and duplicates are not filtered.
     */
    public final ArrayList listeners = new ArrayList();
}

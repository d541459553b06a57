/*
 * Holds a deferred bulk insertion: invoke casts its argument to a List and inserts the stored
 * collection at the stored index.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class AddAllAtIndex extends LambdaBase implements Callback {
    public final int index;
    public final Collection items;

    public AddAllAtIndex(int index, Collection items) {
        super(1);
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object list) {
        return ((List) list).addAll(this.index, this.items);
    }
}

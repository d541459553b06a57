package unnamed;

import java.util.AbstractList;

/**
 * A list whose contents never change.
 */
public abstract class ImmutableList extends AbstractList {
}

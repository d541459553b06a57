/*
 * Abstract BaseList also declaring RandomAccess and SequenceMarker, with no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList extends BaseList implements RandomAccess, SequenceMarker {
}

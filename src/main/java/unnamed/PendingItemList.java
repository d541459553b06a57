package unnamed;

import java.util.ArrayList;

/** The backing collection of an BreadcrumbEventList list, in insertion order. */
public final class PendingItemList extends ArrayList<Object> {
}

/*
 * An abstract test of an ItemQuery, plus a lookup of its Continuation items.
 */
package unnamed;

public abstract class ItemMatcher {
    public abstract boolean matches(ItemQuery query);

    public abstract Continuation[] findItems(ItemQuery query);
}

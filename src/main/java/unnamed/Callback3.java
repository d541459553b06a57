package unnamed;

/**
 * Callback taking an object, a callback, a ZObject and an int.
 */
public interface Callback3 {
    void accept(Object obj, Callback callback, ZObject zObject, int i);
}

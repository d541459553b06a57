/*
 * Trie-backed map whose java.util.Map-style methods accept any key but look up only StateHolder
 * keys and return StateValue values. Keys of any other type make containsKey and get return false
 * or null, and getOrDefault returns the default without touching the trie. The default-method
 * operations, such as compute, merge and replace, are forwarded to the j$ Map$_CC default
 * implementations. newMap makes TrieMap produce TypedMap instances, and EMPTY is the shared map
 * built from the empty node.
 */
package unnamed;

import j$.util.Map;
import j$.util.Map$_CC;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class TypedMap extends TrieMap implements PersistentLocalMap, LocalMap, Map
{
    public static final TypedMap EMPTY;
    
    @Override
    public Object compute(final Object o, final BiFunction function) {
        return Map$_CC.$default$compute(this, o, function);
    }
    
    @Override
    public Object computeIfAbsent(final Object o, final Function function) {
        return Map$_CC.$default$computeIfAbsent(this, o, function);
    }
    
    @Override
    public Object computeIfPresent(final Object o, final BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, o, function);
    }
    
    @Override
    public final boolean containsKey(final Object o) {
        // The instanceof test guards the cast, so a key of a foreign type is reported as absent
        // instead of raising ClassCastException.
        return o instanceof StateHolder && super.containsKey((StateHolder)o);
    }
    
    @Override
    public final boolean containsValue(final Object o) {
        return o instanceof StateValue && super.containsValue((StateValue)o);
    }
    
    @Override
    public void forEach(final BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }
    
    @Override
    public final Object get(final Object o) {
        return (o instanceof StateHolder) ? ((StateValue)super.get((StateHolder)o)) : null;
    }
    
    @Override
    public final Object getOrDefault(final Object o, final Object o2) {
        // A key that is not a StateHolder returns the default directly. For StateHolder keys the
        // default is cast to StateValue, so a non-null default of another type throws
        // ClassCastException.
        return (o instanceof StateHolder) ? Map$_CC.$default$getOrDefault(this, (StateHolder)o, (StateValue)o2) : o2;
    }
    
    @Override
    public Object merge(final Object o, final Object o2, final BiFunction function) {
        return Map$_CC.$default$merge(this, o, o2, function);
    }
    
    @Override
    public Object putIfAbsent(final Object o, final Object o2) {
        return Map$_CC.$default$putIfAbsent(this, o, o2);
    }
    
    @Override
    public boolean remove(final Object o, final Object o2) {
        return Map$_CC.$default$remove(this, o, o2);
    }
    
    @Override
    public Object replace(final Object o, final Object o2) {
        return Map$_CC.$default$replace(this, o, o2);
    }
    
    @Override
    public void replaceAll(final BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }
    
    @Override
    public boolean replace(final Object o, final Object o2, final Object o3) {
        return Map$_CC.$default$replace(this, o, o2, o3);
    }
    
    static {
        // Shared empty instance built from TrieMapNode.EMPTY and 0.
        EMPTY = new TypedMap(TrieMapNode.EMPTY, 0);
    }
    
    public TypedMap(final TrieMapNode node, final int n) {
        super(node, n);
    }

    @Override
    protected TrieMap newMap(final TrieMapNode node, final int n) {
        return new TypedMap(node, n);
    }
}

/*
 * Suspend helpers around an IdentityStore: one freezes whatever the transform returns, one hands
 * the transform an unfrozen copy, one forwards a value.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap

suspend fun setIdentityFlag(transform: suspend (IdentityStore) -> IdentityStore, key: IdentityStore): IdentityStore {
    val updated = transform(key)
    updated.frozen.set(true)
    return updated
}

suspend fun copyIdentityMap(transform: suspend (IdentityStore) -> Any?, key: IdentityStore): IdentityStore {
    // The copy owns a new LinkedHashMap in key's iteration order, so edits never reach key.map.
    val copy = IdentityStore(LinkedHashMap(Collections.unmodifiableMap(key.map)), false)
    transform(copy)
    return copy
}

suspend fun forwardToInner(inner: suspend (Any?) -> Any?, value: Any?): Any? {
    return inner(value)
}

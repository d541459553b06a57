/*
 * Merges a source map into a target; a target that is not mutable is replaced by a mutable one
 * before any entries are written.
 */
package unnamed;

public final class MapMerger {

    public static MergeableMap mergeInto(Object object, Object object2) {
        MergeableMap target = (MergeableMap) object;
        MergeableMap source = (MergeableMap) object2;
        // An empty source returns the target unchanged, even if it is immutable. An immutable,
        // empty target is replaced by a fresh map instead of a copy.
        if (!source.isEmpty()) {
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new MergeableMap();
                } else {
                    MergeableMap copy = new MergeableMap(target);
                    copy.mutable = true;
                    target = copy;
                }
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }
}

/*
 * Concrete bucket table that passes its parent scope and bucket array unchanged to the base class.
 */
package unnamed;

public final class HashBucketTable extends BucketTableBase {
    public HashBucketTable(ParentScope parent, HashBucket[] buckets) {
        super(parent, buckets);
    }
}

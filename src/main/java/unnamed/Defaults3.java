/*
 * Holds two shared ObjectIdentifier constants, primaryKey and secondaryKey, for use across the
 * program.
 */
package unnamed;

public interface Defaults3 {

    ObjectIdentifier primaryKey =
            new ObjectIdentifier("");

    ObjectIdentifier secondaryKey =
            new ObjectIdentifier("");
}

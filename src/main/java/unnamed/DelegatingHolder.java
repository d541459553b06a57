/*
 * Implements DataSource while holding another DataSource in a final field.
 */
package unnamed;

public final class DelegatingHolder implements DataSource {
    public final DataSource source;

    public DelegatingHolder(DataSource source) {
        this.source = source;
    }


}

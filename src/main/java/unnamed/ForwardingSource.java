/*
 * Holds a single UpstreamSource as a SourceProvider implementation.
 */
package unnamed;

public final class ForwardingSource implements SourceProvider
{
    public final UpstreamSource source;
    
    public ForwardingSource(final UpstreamSource source) {
        this.source = source;
    }
}

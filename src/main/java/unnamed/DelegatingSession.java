/*
 * A concrete SessionBase that adds nothing and passes its context to the base.
 */
package unnamed;

public final class DelegatingSession extends SessionBase {
    public DelegatingSession(SessionContext ctx) {
        super(ctx);
    }
}

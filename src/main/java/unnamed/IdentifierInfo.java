package unnamed;

/**
 * An external identifier attached to a report; IdentifierInfoValue is the concrete form.
 */
public abstract class IdentifierInfo {
}

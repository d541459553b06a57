package unnamed;

/**
 * The concrete IdentifierInfo, holding the identifier string as given.
 */
public final class IdentifierInfoValue extends IdentifierInfo {
    public final String identifier;

    public IdentifierInfoValue(String identifier) {
        this.identifier = identifier;
    }
}

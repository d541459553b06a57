package unnamed;

/** Identifies a modifier local; keys compare by identity. */
public final class LocalKey {
}

package unnamed;

/**
 * How a velocity tracker fits its samples: a least-squares polynomial or the impulse method.
 */
public enum Strategy {
    /**
     * Declaration order sets ordinal(), so reordering changes any ordinal kept elsewhere.
     */
    Lsq2,
    Impulse
}

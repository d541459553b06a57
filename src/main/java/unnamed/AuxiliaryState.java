package unnamed;

/** Extra state saved beside a flag; it carries nothing that the restored value needs. */
public final class AuxiliaryState {
    /**
     * Stateless singleton; use INSTANCE, since the constructor is private.
     */
    public static final AuxiliaryState INSTANCE = new AuxiliaryState();

    private AuxiliaryState() {}
}

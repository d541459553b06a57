package unnamed;

/** An EC key's parameters: the domain (curve, generator, order n) it belongs to. */
public abstract class ECDomainParams extends Key2 {
    public final ParameterSet parameters;

    protected ECDomainParams(boolean isPrivate, ParameterSet parameters) {
        super(isPrivate);
        // Parameters are required for public and private keys alike.
        if (parameters == null) {
            throw new NullPointerException("parameters");
        }
        this.parameters = parameters;
    }
}

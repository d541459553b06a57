package unnamed;

/** Parameters wrapped with extra settings for the engine; parameters is the inner key. */
public class ParametersHolder implements EncodeInput {
    public final EncodeInput parameters;

    public ParametersHolder(EncodeInput parameters) {
        this.parameters = parameters;
    }
}

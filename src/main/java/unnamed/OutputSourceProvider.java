package unnamed;

/** A one-argument callback that returns a result. */
public interface OutputSourceProvider {
    Object invoke(Object value);
}

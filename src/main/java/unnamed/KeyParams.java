package unnamed;

/** Parameters a key pair generator is bound to. */
public interface KeyParams {
}

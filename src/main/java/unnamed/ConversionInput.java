package unnamed;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface ConversionInput {
}

package unnamed;

/**
 * Base of the operation calls.
 */
public abstract class OperationCall {
}

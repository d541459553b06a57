package unnamed;

/**
 * Has no members. Implementing it is the whole contract.
 */
public interface BytePayload {
}

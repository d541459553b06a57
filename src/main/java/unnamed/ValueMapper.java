/*
 * Maps an input object to a result, given a Continuation for completion.
 */
package unnamed;

public interface ValueMapper {
    Object apply(Object input, Continuation completion);
}

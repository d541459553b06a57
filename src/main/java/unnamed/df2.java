package unnamed;

/**
 * A single element of a Kotlin-side modifier chain.
 */
public interface df2 extends ff2 {
}

package unnamed;

/**
 * Has no members; it only marks types as chunks.
 */
public interface Chunk {
}

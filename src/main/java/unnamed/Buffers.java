/*
 * Supplies a fixed buffer size of 512, computed as 64 times 8.
 */
package unnamed;

public abstract class Buffers {
    public static int getBufferSize() {
        return 64 * 8;
    }
}

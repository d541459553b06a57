package unnamed;

/** Kotlin's copyInto for int arrays. */
public final class ArrayCopy {
    private ArrayCopy() {}

    /** Copies source[start, end) into destination at destinationOffset. */
    public static int[] copyInto(int destinationOffset, int start, int end, int[] source, int[] destination) {
        // Copies end - start elements. An overlap within one array is handled by System.arraycopy.
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }
}

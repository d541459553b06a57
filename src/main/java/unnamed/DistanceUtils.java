package unnamed;

/** Distances between pixel positions. */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        // Example: (0, 0) to (3, 4) gives 5.
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }
}

package unnamed;

/** A width×height pair, shown as "WIDTHxHEIGHT". */
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Resolution parse(String text) {
        int x = text.indexOf('x');
        // An x that is missing or at index 0 is rejected. "1920 x 1080" gives 1920 by 1080 because
        // spaces are trimmed.
        if (x <= 0) {
            throw new IllegalArgumentException("Not a resolution: " + text);
        }
        return new Resolution(Integer.parseInt(text.substring(0, x).trim()), Integer.parseInt(text.substring(x + 1).trim()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Resolution && ((Resolution) other).width == width && ((Resolution) other).height == height;
    }

    @Override
    public int hashCode() {
        // Equal resolutions hash alike; for 1920x1080 the hash is 1920*31+1080 = 60600.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

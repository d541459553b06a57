/*
 * Immutable float rectangle given by its left-top corner and size, with centre and emptiness
 * queries and value-based equality, hashing and text form.
 */
package unnamed;

public final class Viewport {
	
	public final float left;
    public final float top;
    public final float width;
    public final float height;

    public Viewport(float left, float top, float width, float height)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public final float centerX()
    {
        // The centre is half the width past the left edge: left 10 and width 30 give 15 + 10 = 25.
        return (width / 2) + left;
    }

    public final float centerY()
    {
        return (height / 2) + top;
    }

    /**
     * Returns true if both width and height are positive.
     */
    public final boolean isNonEmpty()
    {
        return width > 0 && height > 0;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof Viewport))
            return false;

        var that = (Viewport)other;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0, which
        // keeps equality in step with the floatToIntBits hashing.
        if (Float.compare(this.left, that.left) != 0)
            return false;
        if (Float.compare(this.top, that.top) != 0)
            return false;
        if (Float.compare(this.width, that.width) != 0)
            return false;
        return Float.compare(this.height, that.height) == 0;
    }

    @Override
    public final int hashCode()
    {
        // Starts from left's bits times 31, passes top and width through HashUtils.mixFloat with
        // multiplier 31, and adds height's raw bits last.
        int result = Float.floatToIntBits(left) * 31;
        result = HashUtils.mixFloat(top, result, 31);
        result = HashUtils.mixFloat(width, result, 31);
        return Float.floatToIntBits(height) + result;
    }

    @Override
    public final String toString()
    {
        return "Viewport(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ')';
    }
}

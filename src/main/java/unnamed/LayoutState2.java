/*
 * Mutable record of an enabled flag, four edges, and a width and height.
 */
package unnamed;

public final class LayoutState2 {
    public boolean enabled;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
}

/*
 * Binds one color slot of a ColorOwner to an int setter and getter, with the slot chosen by index.
 */
package unnamed;

public final class ColorBinding implements IntSetter, IntGetter {
    public final int index;
    public final ColorOwner owner;

    public ColorBinding(ColorOwner view, int clickedViewId) {
        this.index = clickedViewId;
        this.owner = view;
    }

    /**
     * Setter keys: 1 sets the normal color, 3 the pressed color, and any other value the
     * background color.
     */
    @Override
    public void accept(int color) {
        int i = this.index;
        ColorOwner o = this.owner;
        switch (i) {
            case 1:
                o.setElementNormalColor(color);
                return;
            case 3:
                o.setElementPressedColor(color);
                return;
            default:
                o.setElementBackgroundColor(color);
        }
    }

    /**
     * Getter keys: 0 reads elementColor, 2 the pressed color, and any other value the background
     * color; for example index 1 writes the normal color but reads the background.
     */
    @Override
    public int get() {
        int i = this.index;
        ColorOwner view = this.owner;
        switch (i) {
            case 0:
                return view.elementColor;
            case 2:
                return view.elementPressedColor;
            default:
                return view.elementBackgroundColor;
        }
    }
}

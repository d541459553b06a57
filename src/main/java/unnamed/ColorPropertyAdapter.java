/*
 * Exposes one color property of the view through an int setter and an int getter, chosen by kind.
 * The two sides map kinds differently. accept sends 1 to the normal color and 3 to the pressed
 * color. get returns elementColor for 0 and the pressed color for 2. Every other kind uses the
 * background color.
 */
package unnamed;

public final class ColorPropertyAdapter implements IntSetter, IntGetter {
    public final int kind;
    public final ElementType33 view;

    public ColorPropertyAdapter(ElementType33 view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void accept(int color) {
        int kind = this.kind;
        ElementType33 view = this.view;
        switch (kind) {
            case 1:
                view.setElementNormalColor(color);
                return;
            case 3:
                view.setElementPressedColor(color);
                return;
            default:
                view.setElementBackgroundColor(color);
                return;
        }
    }

    @Override
    public int get() {
        int kind = this.kind;
        ElementType33 view = this.view;
        switch (kind) {
            case 0:
                return view.elementColor;
            case 2:
                return view.elementPressedColor;
            default:
                return view.elementBackgroundColor;
        }
    }
}

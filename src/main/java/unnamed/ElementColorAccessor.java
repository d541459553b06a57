/*
 * Adapts one color slot of an ElementColorTarget to an int setter and getter chosen by selector.
 * Writer selector 2k+1 and reader selector 2k address the same slot: 1/0 normal color, 3/2
 * pressed, 5/4 background, 7/6 normal text. Any other selector takes the default branch, which in
 * both directions is the pressed text color, so writing with 0 or reading with 1 both reach it.
 */
package unnamed;

// Odd selectors write a color, even ones read it back.
public final class ElementColorAccessor implements IntSetter, IntGetter {

    public final ElementColorTarget target;
    public final int selector;

    public ElementColorAccessor(ElementColorTarget target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(int value) {
        switch (selector) {
            case 1:
                target.setElementNormalColor(value);
                break;
            case 3:
                target.setElementPressedColor(value);
                break;
            case 5:
                target.setElementBackgroundColor(value);
                break;
            case 7:
                target.setElementNormalTextColor(value);
                break;
            default:
                target.setElementPressedTextColor(value);
                break;
        }
    }

    @Override
    public int get() {
        switch (selector) {
            case 0:
                return target.elementColor;
            case 2:
                return target.elementPressedColor;
            case 4:
                return target.elementBackgroundColor;
            case 6:
                return target.elementNormalTextColor;
            default:
                return target.elementPressedTextColor;
        }
    }
}

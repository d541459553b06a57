/*
 * Exposes one color slot of an ElementStyleTarget as an int setter and getter, plus a text setter.
 * Writer selector 2k and reader selector 2k-1 name the same slot: 2/1 background, 4/3 normal text,
 * 6/5 pressed text, 8/7 normal color; every other selector defaults to the pressed color in both
 * directions.
 */
package unnamed;

// Even selectors write a color, odd ones read it back.
public final class ElementStyleAccessor implements TextSetter, IntSetter, IntGetter {

    public final ElementStyleTarget target;
    public final int selector;

    public ElementStyleAccessor(ElementStyleTarget target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(int value) {
        switch (selector) {
            case 2:
                target.setElementBackgroundColor(value);
                break;
            case 4:
                target.setElementNormalTextColor(value);
                break;
            case 6:
                target.setElementPressedTextColor(value);
                break;
            case 8:
                target.setElementNormalColor(value);
                break;
            default:
                target.setElementPressedColor(value);
                break;
        }
    }

    @Override
    public int get() {
        switch (selector) {
            case 1:
                return target.elementBackgroundColor;
            case 3:
                return target.elementNormalTextColor;
            case 5:
                return target.elementPressedTextColor;
            case 7:
                return target.elementColor;
            default:
                return target.elementPressedColor;
        }
    }

    @Override
    public void setText(String text) {
        target.setElementText(text);
        // Text changes are persisted with saveInfo right after being set, while the color setters
        // here call no save.
        target.saveInfo();
    }
}

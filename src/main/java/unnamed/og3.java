package unnamed;

import java.util.ArrayList;

/**
 * Save halves of savers: invoke(scope, value) turns a value into something storable; kind picks
 * the value type. The matching restore halves are the ValueConverter2 entries named per field.
 */
public final class og3 implements Function2 {
    /** A scroll position (FlowController) as its int value; restored by ValueConverter2.ENTRY_10. */
    public static final og3 L = new og3(0);
    /** A TextValue as its text; restored by ValueConverter2.ENTRY_3. */
    public static final og3 y = new og3(1);
    /** A LabelValue as its label; restored by ValueConverter2.ENTRY_4. */
    public static final og3 x = new og3(2);
    /** A QuadValue as a list of its four saved components (FALSE for absent); restored by ValueConverter2.ENTRY_0. */
    public static final og3 p = new og3(3);
    /** An IntPairValue as the list [first, second]; restored by ValueConverter2.ENTRY_1. */
    public static final og3 q = new og3(4);
    /** A SizedUnit as [size, unit type], or FALSE for the unspecified size; restored by ValueConverter2.ENTRY_2. */
    public static final og3 t = new og3(5);

    public final int kind;

    public og3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        switch (this.kind) {
            case 0:
                return ((FlowController) value).queue.getIntValue();
            case 1:
                return ((TextValue) value).text;
            case 2:
                return ((LabelValue) value).label;
            case 3: {
                QuadValue quad = (QuadValue) value;
                ArrayList<Object> saved = new ArrayList<>(4);
                saved.add(saveComponent(quad.first));
                saved.add(saveComponent(quad.second));
                saved.add(saveComponent(quad.third));
                saved.add(saveComponent(quad.fourth));
                return saved;
            }
            case 4: {
                IntPairValue pair = (IntPairValue) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(pair.first());
                saved.add(pair.second());
                return saved;
            }
            case 5: {
                SizedUnit unit = (SizedUnit) value;
                if (unit.packed == SizedUnit.DEFAULT) {
                    return Boolean.FALSE;
                }
                long typeBits = unit.packed & 0xFF00000000L;
                SizedUnitType type = SizedUnitType.UNSPECIFIED;
                for (SizedUnitType candidate : SizedUnitType.VALUES) {
                    if (candidate.value == typeBits) {
                        type = candidate;
                    }
                }
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(unit.value());
                saved.add(type);
                return saved;
            }
            default:
                throw new IllegalStateException("Unknown saver kind " + this.kind);
        }
    }

    private static Object saveComponent(ComponentValue component) {
        if (component != null) {
            Object saved = Savers.componentSaver.save.invoke(component);
            if (saved != null) {
                return saved;
            }
        }
        return Boolean.FALSE;
    }
}

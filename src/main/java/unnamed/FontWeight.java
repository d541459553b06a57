/*
 * Value type for a font weight meant to lie from 1 to 1000, compared, hashed and equal by its
 * number alone, with shared constants built once in the static block.
 */
package unnamed;

public final class FontWeight implements Comparable<FontWeight> {

    public static final FontWeight W600;

    public static final FontWeight Normal;

    public static final FontWeight Medium;

    public static final FontWeight DemiBold;

    public final int weight;

    public FontWeight(final int weight) {
        super();
        this.weight = weight;
        // An out-of-range weight is only logged; the object is still created with that value.
        if (!(1 <= weight&& weight < 1001)) {
            Diagnostics.log("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public final int compareTo(final FontWeight fontWeight) {
        return Comparisons.compare(this.weight, fontWeight.weight);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o|| (o instanceof FontWeight)&& this.weight == ((FontWeight)o).weight;
    }

    @Override
    public final int hashCode() {
        // Equal weights give equal hashes, matching equals.
        return this.weight;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FontWeight(weight=");
        sb.append(this.weight);
        sb.append(')');
        return sb.toString();
    }

    static {
        // Creates weights 100 through 900 in steps of 100; Normal is 400, Medium 500, and DemiBold
        // is the same instance as W600, so those two are also equal by reference.
        final FontWeight weight100 = new FontWeight(100);
        final FontWeight weight200 = new FontWeight(200);
        final FontWeight weight300 = new FontWeight(300);
        final FontWeight weight400 = new FontWeight(400);
        final FontWeight weight500 = new FontWeight(500);
        W600 = new FontWeight(600);
        final FontWeight weight700 = new FontWeight(700);
        final FontWeight weight800 = new FontWeight(800);
        final FontWeight weight900 = new FontWeight(900);
        Normal = weight400;
        Medium = weight500;
        DemiBold = W600;
        MathUtils.listOf(new FontWeight[]{weight100, weight200, weight300, Normal, Medium, DemiBold, weight700, weight800, weight900});
    }
}

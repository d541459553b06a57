/*
 * Mutable box for one int whose toString shows the value and the identity hash in base 16.
 */
package unnamed;

public final class IntRef {

    public int element;

    @Override
    public String toString() {
        final int hashCode = hashCode();
        CoroutineUtils.checkRadix(16);
        return "IntRef(element = " + element + ")@" + Integer.toString(hashCode, 16);
    }

}

/*
 * ValueSource that turns a ConversionInput into a Conversion and redeclares hashCode.
 */
package unnamed;

public interface ValueConverter3 extends ValueSource {

    Conversion convert(ConversionInput expr);

    @Override
    int hashCode();
}

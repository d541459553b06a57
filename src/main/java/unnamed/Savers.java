/*
 * Holds shared saver pairs; componentSaver pairs the span-style save function, called with a null
 * scope, with its restorer.
 */
package unnamed;

/** Savers of restorable values. */
public final class Savers {
    /** Saves one span style (KeyPart) of a FourPartKey through SaveFunction.SPAN_STYLE_SAVER and restores it through TextSaverRestorer.SPAN_STYLE. */
    public static final SaverHolder componentSaver = new SaverHolder(
            value -> SaveFunction.SPAN_STYLE_SAVER.invoke(null, value),
            TextSaverRestorer.SPAN_STYLE);

    private Savers() {}
}

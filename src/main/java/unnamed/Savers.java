package unnamed;

/** Savers of restorable values. */
public final class Savers {
    /** Saves one span style (KeyPart) of a FourPartKey through SaveFunction.h and restores it through TextSaverRestorer.o2. */
    public static final SaverHolder componentSaver = new SaverHolder(
            value -> SaveFunction.h.invoke(null, value),
            TextSaverRestorer.o2);

    private Savers() {}
}

package unnamed;

/**
 * Makes the indication (for example a ripple) drawn for an interaction source, remembered in the
 * composition.
 */
public interface IndicationFactory {
    Callback2 createInstance(InsertTable scope, Composer composer);
}

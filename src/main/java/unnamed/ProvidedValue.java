/*
 * Holds a value from a StateHolder source along with flags that decide how getValue resolves it. A
 * nullable entry resolves to null even when a value is stored. Otherwise the stored value must be
 * non-null, or getValue logs and throws BaseException.
 */
package unnamed;

public final class ProvidedValue {
    public final Object value;
    /**
     * Starts true and is not read or changed in this class.
     */
    public boolean resolved = true;
    public final StateHolder source;
    public final EqualityTest descriptor;
    public final boolean nullable;
    public final boolean optional;

    public ProvidedValue(StateHolder stateHolder, Object obj, boolean z, EqualityTest equalityTest, boolean z2) {
        this.source = stateHolder;
        this.nullable = z;
        this.descriptor = equalityTest;
        this.optional = z2;
        this.value = obj;
    }

    public final Object getValue() {
        // The nullable flag takes priority over the stored value.
        if (this.nullable) {
            return null;
        }
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        Logger.log("Unexpected form of a provided value");
        throw new BaseException(0);
    }
}

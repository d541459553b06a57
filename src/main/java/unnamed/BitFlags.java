/*
 * Records whether bits 0 and 1 of the constructor's flags are clear.
 */
package unnamed;

public abstract class BitFlags {
    public BitFlags(int flags) {
        this.bit0Clear = (flags & 1) == 0;
        this.bit1Clear = (flags & 2) == 0;
    }

    public final boolean bit0Clear;
    public final boolean bit1Clear;

}

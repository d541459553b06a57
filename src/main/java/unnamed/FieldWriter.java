/*
 * A value encoder that writes its first argument into the ValueSink given as the second: as a
 * string for variant 0, as a Boolean otherwise. An argument of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class FieldWriter implements ValueEncoder {
    public final int variant;

    public FieldWriter(int i) {
        this.variant = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                ((ValueSink) obj2).writeString((String) obj);
                break;
            default:
                ((ValueSink) obj2).writeBoolean((Boolean) obj);
                break;
        }
    }
}

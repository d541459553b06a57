package unnamed;

import java.util.Arrays;

/** The fields of a parsed message that its schema does not know: their tags and raw encoded values, in the order read. */
public final class UnknownFieldData {
    public int count;
    public int[] tags = new int[8];
    public Object[] values = new Object[8];

    public void store(int tag, Object value) {
        if (this.count == this.tags.length) {
            this.tags = Arrays.copyOf(this.tags, this.count * 2);
            this.values = Arrays.copyOf(this.values, this.count * 2);
        }
        this.tags[this.count] = tag;
        this.values[this.count] = value;
        this.count++;
    }
}

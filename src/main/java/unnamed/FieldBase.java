package unnamed;

/**
 * Decoder of one RSS-expanded "01" + weight field layout from its bits: the compressed GTIN with
 * its check digit, then the weight whose high digits the subclass prints as an AI.
 */
public abstract class FieldBase {
    public final FieldData data;

    protected FieldBase(FieldData data) {
        this.data = data;
    }

    public abstract String format() throws CachedException;

    /** Strips the AI part from a raw weight. */
    public abstract int reduce(int value);

    /** Appends the weight's AI, taken from a raw weight. */
    public abstract void appendDetail(int value, StringBuilder builder);

    /** Appends "(01)9", the 12 GTIN digits of four 10-bit groups from pos on, and the check digit. */
    public final void appendLabel(int pos, StringBuilder builder) {
        builder.append("(01)");
        int start = builder.length();
        // The leading '9' counts in the check digit together with the 12 digits after it.
        builder.append('9');
        for (int i = 0; i < 4; i++) {
            int block = data.extractBits(pos + 10 * i, 10);
            // Each 10-bit group is printed with at least three digits, e.g. 7 as "007" and 45 as
            // "045".
            if (block / 100 == 0) {
                builder.append('0');
            }
            if (block / 10 == 0) {
                builder.append('0');
            }
            builder.append(block);
        }
        int check = 0;
        for (int i = 0; i < 13; i++) {
            int digit = builder.charAt(start + i) - '0';
            // Weights alternate 3 and 1, starting with 3 on the '9', over 13 digits.
            check += (i & 1) == 0 ? 3 * digit : digit;
        }
        // The check digit is 10 minus the sum mod 10, with 10 written as 0: a sum of 43 gives 7
        // and 40 gives 0.
        check = 10 - check % 10;
        builder.append(check == 10 ? 0 : check);
    }

    /** Appends the weight of size bits at pos: its AI, then its value padded to six digits. */
    public final void appendPadded(StringBuilder builder, int pos, int size) {
        int raw = data.extractBits(pos, size);
        // The AI is taken from the raw value, before reduce strips it.
        appendDetail(raw, builder);
        int weight = reduce(raw);
        // Pads to six digits: 1234 gets two zeros, giving "001234", and 0 gets five, giving
        // "000000".
        for (int divisor = 100000; divisor > 1 && weight / divisor == 0; divisor /= 10) {
            builder.append('0');
        }
        builder.append(weight);
    }
}

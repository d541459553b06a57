/*
 * Formats a packed date from bits 68 to 83 of the field data, and throws the shared exception
 * unless the type is 0x54. A value of 38400 prints only the label and padding. reduce keeps the
 * low five decimal digits and appendDetail prints the rest after the prefix, so 1234567 reduces to
 * 34567 and shows as (prefix12).
 */
package unnamed;

public final class DateField extends FieldBase {
  public final String prefix;
  public final String suffix;

  public DateField(FieldData data, String prefix, String suffix) {
    super(data);
    this.suffix = suffix;
    this.prefix = prefix;
  }

  @Override
  public int reduce(int value) { return value % 100000; }

  @Override
  public String format() throws CachedException {
    if (data.type != 0x54) { // 'T'
      throw CachedException.INSTANCE;
    } else {
      StringBuilder builder = new StringBuilder();
      appendLabel(8, builder);
      appendPadded(builder, '0', 20);
      // extract bits 68..83
      int value = data.extractBits(68, 16);

      if (value != 38400) {
        builder.append('(');
        builder.append(suffix);
        builder.append(')');
        // The bits pack day + 32 × (month − 1 + 12 × year): 9295 gives day 15, month 3 and year
        // 24, printed as 240315 with each part below 10 zero-padded.
        int day = value % 32;
        int traktI = value / 32;
        int month = traktI % 12 + 1;
        int year = traktI / 12;
        if (year / 10 == 0) builder.append('0');
        builder.append(year);
        if (month / 10 == 0) builder.append('0');
        builder.append(month);
        if (day / 10 == 0) builder.append('0');
        builder.append(day);
      }

      return builder.toString();
    }
  }

  @Override
  public void appendDetail(int value, StringBuilder builder) {
    builder.append('(');
    builder.append(prefix);
    builder.append(value / 100000);
    builder.append(')');
  }
}

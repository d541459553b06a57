package unnamed;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * An ASN.1 GeneralizedTime (tag 24), held as its text, e.g. "20260101120000Z".
 */
public final class GeneralizedTimeValue extends ASN1Node {

    public final byte[] contents;

    public static GeneralizedTimeValue from(Object obj) {
        // A null argument returns null rather than throwing.
        if (obj == null || obj instanceof GeneralizedTimeValue) {
            return (GeneralizedTimeValue) obj;
        }
        if (obj instanceof Asn1Convertible) {
            ASN1Node primitive = ((Asn1Convertible) obj).toASN1Primitive();
            if (primitive instanceof GeneralizedTimeValue) {
                return (GeneralizedTimeValue) primitive;
            }
        } else if (obj instanceof byte[]) {
            ASN1Node parsed = ASN1Node.parse((byte[]) obj);
            if (parsed instanceof GeneralizedTimeValue) {
                return (GeneralizedTimeValue) parsed;
            }
        }
        // Any other object is rejected, and so are bytes or a convertible that yield a different
        // ASN.1 type.
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public GeneralizedTimeValue(byte[] contents) {
        // Text shorter than a four-digit year is rejected; nothing else about the text is checked
        // here.
        if (contents.length < 4) {
            throw new IllegalArgumentException("GeneralizedTime string too short");
        }
        // Copied, so later writes to the caller's array do not change this value.
        this.contents = contents.clone();
    }

    public GeneralizedTimeValue(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'", Locale.US);
        // Formatted in UTC, so one instant gives the same text whatever the device's time zone.
        format.setTimeZone(new SimpleTimeZone(0, "Z"));
        this.contents = format.format(time).getBytes(StandardCharsets.US_ASCII);
    }

    public String getTime() {
        return new String(contents, StandardCharsets.US_ASCII);
    }

    /** The time as a Date, for the UTC form yyyyMMddHHmmss[.fff]Z. */
    public Date getDate() throws ParseException {
        String time = getTime();
        // A dot at index 14, right after the 14 digits up to the seconds, selects the millisecond
        // pattern; any other text is parsed as whole seconds.
        SimpleDateFormat format = new SimpleDateFormat(time.indexOf('.') == 14 ? "yyyyMMddHHmmss.SSS'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, "Z"));
        // Throws ParseException when the text does not fit the chosen pattern.
        return format.parse(time);
    }

    @Override
    public boolean asn1Equals(ASN1Node other) {
        return other instanceof GeneralizedTimeValue && Arrays.equals(contents, ((GeneralizedTimeValue) other).contents);
    }

    @Override
    public void encode(Asn1Writer output, boolean withTag) {
        // 24 is the universal ASN.1 tag for GeneralizedTime.
        output.writeEncoded(24, contents, withTag);
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1Writer.getLengthOfEncoding(contents.length, withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the bytes only, matching asn1Equals.
        return Arrays.hashCode(contents);
    }

    @Override
    public String toString() {
        return getTime();
    }
}

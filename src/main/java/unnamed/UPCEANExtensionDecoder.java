/*
 * Decodes the two- or five-digit add-on that follows a UPC/EAN barcode on one scanned row.
 * decodeRow reads each digit with UPCEANReader.decodeDigit, records in a parity mask which digits
 * used G patterns, and then checks the mask: the five-digit form against a weighted checksum, the
 * two-digit form against the value mod 4. The counters and the string buffer are reused across
 * calls, so one instance decodes one row at a time.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** UPC/EAN extension decoder: kind 0 reads the five-digit (price) extension, kind 1 the two-digit (issue) one. */
public final class UPCEANExtensionDecoder {
    private static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    public final int kind;
    public final int[] decodeMiddleCounters = new int[4];
    public final StringBuilder decodeRowStringBuffer = new StringBuilder();

    public UPCEANExtensionDecoder(int kind) {
        this.kind = kind;
    }

    /** Decodes the extension digits that follow startRange on the row. */
    public BarcodeResult decodeRow(int rowNumber, BitArray row, int[] startRange) throws BarcodeNotFoundException {
        StringBuilder digits = decodeRowStringBuffer;
        // Cleared because the buffer and counters still hold the previous row's content.
        digits.setLength(0);
        int length = kind == 0 ? 5 : 2;
        int[] counters = decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int position = startRange[1];
        int parity = 0;
        // Stops early when position runs past the row; the length check after the loop then
        // rejects the short read.
        for (int x = 0; x < length && position < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, position, UPCEANReader.L_AND_G_PATTERNS);
            // Indexes 10 to 19 are the G patterns, so % 10 gives the digit: a match at index 13 is
            // digit 3.
            digits.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                position += counter;
            }
            if (bestMatch >= 10) {
                // The first digit sets the highest bit: with five digits, a G pattern at x=0 sets
                // 1<<4 = 16 and one at x=4 sets 1.
                parity |= 1 << (length - 1 - x);
            }
            if (x != length - 1) {
                // Skips to the separator's bars and then past them, landing on the next white
                // pixel, where the next digit starts.
                position = row.getNextUnset(row.getNextSet(position));
            }
        }
        if (digits.length() != length) {
            throw BarcodeNotFoundException.INSTANCE;
        }
        String text = digits.toString();
        Map<ResultMetadataType, Object> metadata = null;
        if (kind == 0) {
            // checkDigit turns the mask into a digit through CHECK_DIGIT_ENCODINGS and throws when
            // the mask is not in the table.
            if (checksum(text) != checkDigit(parity)) {
                throw BarcodeNotFoundException.INSTANCE;
            }
            String price = price(text);
            if (price != null) {
                metadata = new EnumMap<>(ResultMetadataType.class);
                metadata.put(ResultMetadataType.SUGGESTED_PRICE, price);
            }
        } else {
            // The two parity bits must equal the value mod 4: for "13", 13 % 4 = 1, so only the
            // second digit may use a G pattern.
            if (Integer.parseInt(text) % 4 != parity) {
                throw BarcodeNotFoundException.INSTANCE;
            }
            metadata = new EnumMap<>(ResultMetadataType.class);
            metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(text));
        }
        // The result spans from the middle of the start range to the end of the last digit.
        float center = (startRange[0] + startRange[1]) / 2.0f;
        BarcodeResult result = new BarcodeResult(text, null, new ResultPoint[]{new ResultPoint(center, rowNumber), new ResultPoint(position, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
        result.putAllMetadata(metadata);
        return result;
    }

    /**
     * Weights alternate from the right: for five digits the sum is 3*(d0+d2+d4) + 9*(d1+d3), mod
     * 10; for "12345" that is 3*9 + 9*6 = 81, giving 1.
     */
    private static int checksum(CharSequence s) {
        int length = s.length();
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        return sum % 10;
    }

    private static int checkDigit(int parity) throws BarcodeNotFoundException {
        for (int d = 0; d < 10; d++) {
            if (parity == CHECK_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw BarcodeNotFoundException.INSTANCE;
    }

    /** The suggested retail price of a five-digit extension, or null for "no price". */
    private static String price(String raw) {
        String currency;
        // The first digit picks the currency prefix; any other leading digit gives a bare amount.
        switch (raw.charAt(0)) {
            case '0':
                currency = "\u00a3";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                // Three reserved values under '9' return before the amount is formatted.
                if ("90000".equals(raw)) {
                    return null;
                }
                if ("99991".equals(raw)) {
                    return "0.00";
                }
                if ("99990".equals(raw)) {
                    return "Used";
                }
                currency = "";
                break;
            default:
                currency = "";
        }
        // The last four digits count hundredths: "51999" gives 1999, so 19 and 99 and "$19.99";
        // "50005" pads its 5 hundredths to give "$0.05".
        int amount = Integer.parseInt(raw.substring(1));
        int hundredths = amount % 100;
        return currency + (amount / 100) + '.' + (hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths));
    }
}

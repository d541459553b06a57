/*
 * Reads a JSON string token as a BigInteger, or null for a null token, and writes a BigInteger
 * back as a JSON value. A string that fails to parse becomes a JsonSyntaxException that quotes the
 * text and the reader's previous path.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

public class BigIntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // 9 is the null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String string = jsonReader.nextString();
        try {
            Gf163Math.validateNumber(string);
            return new BigInteger(string);
        }
        catch (NumberFormatException numberFormatException) {
            throw new JsonSyntaxException(BitUtils.builderOf("Failed parsing '", string, "' as BigInteger; at path ").append(jsonReader.getPreviousPath()).toString(), numberFormatException);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object bigInteger) throws IOException {
        // The cast throws ClassCastException for any argument that is not a BigInteger.
        jsonWriter.value((BigInteger) bigInteger);
    }
}

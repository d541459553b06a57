/*
 * JSON type adapter for strings: a boolean token is read as "true" or "false", a null token yields
 * null, and any other token goes through nextString; write emits the string.
 */
package unnamed;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter
{
	@Override
	public final Object read(JsonReader reader) {
		int typeNumber = reader.peek();
		String typeName ;
		switch (typeNumber) {
			case 8:
				boolean boolValue = reader.nextBoolean();
				String boolStr = Boolean.toString(boolValue);
				typeName = boolStr;
				return typeName;
			case 9:
				reader.nextNull();
				return null;
			default:
				String value = reader.nextString();
				typeName = value;
				return typeName;
		}
	}

	@Override
	public final void write(JsonWriter writer, Object value0) throws IOException {
		String value = (String) value0;
		writer.value(value);
	}
}

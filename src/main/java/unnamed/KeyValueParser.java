/*
 * Decodes a buffer of length-prefixed UTF-8 key=value records into a caller-supplied map, keeping
 * keys as strings and values as UTF-8 bytes.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public abstract class KeyValueParser {
	public static final byte[] EMPTY_BYTES = new byte[0];
	public static final byte[] NUL_BYTES = new byte[] {(byte) 0};
	public static final Charset utf8Charset = StandardCharsets.UTF_8;

	public static void parseKeyValues(LinkedHashMap map, byte[] buffer) {
		if (buffer != null) {
			int index = 0;
			while (index < buffer.length) {
				// Each record is one unsigned length byte then that many bytes; {3, 'a', '=', 'b'}
				// maps "a" to the bytes of "b".
				int keyLength = buffer[index++] & 0xFF;
				int valueIndex = index + keyLength;
				// A length running past the end clears the whole map, including entries it held
				// before this call.
				if (valueIndex > buffer.length) {
					map.clear();
					return;
				}

				if (keyLength == 0) {
					continue;
				}

				String keyValue = new String(buffer, index, keyLength, utf8Charset);
				if (keyValue.isEmpty()) {
					continue;
				}

				// Limit 2 keeps later equals signs in the value ("a=b=c" gives key a, value
				// "b=c"); "a" or "a=" stores empty bytes, and a repeated key overwrites.
				String[] splittedKeyValue = keyValue.split("=", 2);
				if (splittedKeyValue.length < 2 || splittedKeyValue[1].isEmpty()) {
					map.put(splittedKeyValue[0], EMPTY_BYTES);
				} else {
					splittedKeyValue[1] = splittedKeyValue[1].replaceFirst("", "");
					map.put(splittedKeyValue[0], splittedKeyValue[1].getBytes(utf8Charset));
				}
				index = valueIndex;
			}
		}
	}
}

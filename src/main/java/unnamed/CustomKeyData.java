package unnamed;

import java.util.Arrays;

public final class CustomKeyData {
	public CustomKeyData(
			String name,
			short[] keys) {

		this.name = name;
		this.keys = keys;
	}

	public final String name;

	public final short[] keys;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		// Arrays.equals compares key contents, so equal contents in different arrays match,
		// consistent with hashCode below, which hashes contents.
		return (obj instanceof CustomKeyData) && (this.name.equals(((CustomKeyData)obj).name)) && (Arrays.equals(this.keys, ((CustomKeyData)obj).keys));
	}

	@Override
	public final int hashCode() {
		// Throws NullPointerException if name is null.
		int hash = this.name.hashCode();
		hash = hash * 31 + Arrays.hashCode(this.keys);
		return hash;
	}

	@Override
	public final String toString() {
		return "CustomKeyData(name=" + this.name + ", keys=" + Arrays.toString(this.keys) + ")";
	}
}

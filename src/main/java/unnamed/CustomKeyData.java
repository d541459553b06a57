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
		// keys.equals compares array identity, so equal contents in different arrays do not match,
		// while hashCode below hashes contents.
		return (obj instanceof CustomKeyData) && (this.name.equals(((CustomKeyData)obj).name)) && (this.keys.equals(((CustomKeyData)obj).keys));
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

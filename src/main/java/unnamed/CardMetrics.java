/*
 * Immutable width and height in dp with value-based equality and hashing.
 */
package unnamed;

public final class CardMetrics {
	public CardMetrics(
			int widthDp,
			int heightDp) {

		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public final int widthDp;

	public final int heightDp;

	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof CardMetrics)) return false;
		if (this.widthDp != ((CardMetrics)obj).widthDp) return false;
		if (this.heightDp != ((CardMetrics)obj).heightDp) return false;
		return true;
	}

	public final int hashCode() {
		// Combines both fields as width*31 + height; e.g. 2 by 3 gives 65, while 3 by 2 gives 95,
		// so swapped sizes hash apart.
		int hash = this.widthDp;
		hash = hash * 31 + Integer.hashCode(this.heightDp);
		return hash;
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CardMetrics(widthDp=");
		builder.append(this.widthDp);
		builder.append(", heightDp=");

		builder.append(this.heightDp);
		builder.append(')');

		return builder.toString();
	}
}

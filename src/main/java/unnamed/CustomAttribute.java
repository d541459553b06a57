/*
 * Holds a key and value string pair whose equality and hash depend on both strings.
 */
package unnamed;

public final class CustomAttribute extends KeyValueAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /**
     * Identical references match at once; otherwise the other object must be a KeyValueAttribute
     * whose key and value both equal these.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyValueAttribute) {
            KeyValueAttribute attribute = (KeyValueAttribute) obj;
            if (this.key.equals(((CustomAttribute) attribute).key) && this.value.equals(((CustomAttribute) attribute).value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * XORs the key hash with 1000003, multiplies by 1000003 with int overflow wrapping, then XORs
     * in the value hash.
     */
    @Override
    public final int hashCode() {
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomAttribute{key=");
        sb.append(this.key);
        sb.append(", value=");
        return BitUtils.appendWithSuffix(sb, this.value, "}");
    }
}

package unnamed;

public final class TextUtil {
    private TextUtil() {}

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String prefix, Class type, String suffix) {
        // Class's toString puts "class " or "interface " before the name.
        return prefix + type + suffix;
    }
}

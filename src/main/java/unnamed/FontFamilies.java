/*
 * Shared font family constants: one fallback family plus sans-serif and monospace wrappers, each
 * pairing a generic family name with a descriptive label.
 */
package unnamed;

public abstract class FontFamilies {
	public static final FallbackFamily fallbackFamily = new FallbackFamily();
	public static final FontFamilyWrapper sansSerifFamily = new FontFamilyWrapper("sans-serif", "FontFamily.SansSerif");
	public static final FontFamilyWrapper monospaceFamily = new FontFamilyWrapper("monospace", "FontFamily.Monospace");
}

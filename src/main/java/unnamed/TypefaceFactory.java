/*
 * Turns a family name, `FontWeight` and style int into an Android `Typeface`. Both provider
 * methods delegate to `createTypeface`, with no family name or with the wrapper's `familyName`.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFactory implements TypefaceProvider {
    public static Typeface createTypeface(String familyName, FontWeight weight, int style) {
        // The default typeface is returned unchanged only for style 0, `Normal` weight and a null
        // or empty family.
        if (style == 0 && Comparisons.areEqual(weight, FontWeight.Normal) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // Style 1 means italic. For example, weight 600 with style 1 yields an italic weight-600
        // face derived from the named family, or from `DEFAULT` when no name is given.
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), weight.weight, style == 1);
    }

    @Override
    public final Typeface loadTypeface(FontWeight weight, int style) {
        return createTypeface(null, weight, style);
    }

    @Override
    public final Typeface loadTypefaceFromFamily(FontFamilyWrapper fontFamily, FontWeight weight, int style) {
        return createTypeface(fontFamily.familyName, weight, style);
    }
}

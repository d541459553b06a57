/*
 * Loads a Typeface for a weight and an int, either directly or from a wrapped font family.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceProvider {
    
    Typeface loadTypeface(FontWeight fontWeight, int n);
    
    Typeface loadTypefaceFromFamily(FontFamilyWrapper fontFamilyWrapper, FontWeight fontWeight, int n);
}

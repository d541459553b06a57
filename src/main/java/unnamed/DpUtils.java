package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Hash, message, toast, int-coded enum (value = number + 1, 0 for null) and text style helpers.
 */
public final class DpUtils {
    private DpUtils() {}

    public static int hashWith(String value, int hash, int multiplier) {
        // A null value adds 0. Example: hashWith("a", 0, 31) = 97 * 31 = 3007.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String prefix(int value, String prefix) {
        return prefix + value;
    }

    public static String sizeMessage(ASN1Array sequence, StringBuilder sb) {
        sb.append(sequence.size());
        return sb.toString();
    }



    public static void closeResource(AutoCloseable resource) throws Exception {
        resource.close();
    }

    public static void showToast(Fragment fragment, int messageId, int duration) {
        Toast.makeText(fragment.requireContext(), messageId, duration).show();
    }

    public static int resolveEnum(int number) {
        // Example: 0 becomes 1 and 4 becomes 5. Any negative number becomes 0.
        return number >= 0 ? number + 1 : 0;
    }

    public static Brush lerp(Brush self, Brush other) {
        // other wins when it is a BrushStyle. self is kept only when other is not one.
        boolean otherIsBrush = other instanceof BrushStyle;
        boolean selfIsBrush = self instanceof BrushStyle;
        if (otherIsBrush && selfIsBrush) {
            BrushStyle overlay = (BrushStyle) other;
            // A NaN alpha on the incoming style keeps self's alpha.
            float alpha = Float.isNaN(overlay.alpha) ? self.getAlpha() : overlay.alpha;
            return new BrushStyle(overlay.brush, alpha);
        }
        if (otherIsBrush) {
            return other;
        }
        if (selfIsBrush) {
            return self;
        }
        // When neither is a BrushStyle, an UNSPECIFIED other leaves self in place.
        return other.equals(BrushConstants.UNSPECIFIED) ? self : other;
    }
}

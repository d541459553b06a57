/*
 * Turns saved text values back into objects: invoke switches on kind, casts the saved list entries
 * by position, and calls other restorers for nested values, so one kind can use several others
 * (kind 0 calls 1, which calls 2, which dispatches on a type tag). restore and ranges wrap those
 * nested calls and turn absent values into null. A saved value of the wrong shape fails with
 * ClassCastException or IndexOutOfBoundsException from the casts and list reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Restore halves of text savers: invoke(saved) rebuilds the value that the save half named per
 * field (SaveFunction or DefaultMarker) turned into lists and primitives; kind picks the value type.
 */
public final class TextSaverRestorer implements UnaryFunction {
    /** An AnnotatedString from [text, span styles, paragraph styles, annotations]; saved by DefaultMarker.Y. */
    public static final TextSaverRestorer E = new TextSaverRestorer(0);
    /** A list of AnnotationRanges; saved by DefaultMarker.Z. */
    public static final TextSaverRestorer G = new TextSaverRestorer(1);
    /** An AnnotationRange from [type tag, saved item, start, end, tag]; saved by DefaultMarker.ANNOTATION_RANGE_SAVER. */
    public static final TextSaverRestorer L = new TextSaverRestorer(2);
    /** A UrlLinkAnnotation from [url, styles]; saved by DefaultMarker.URL_LINK_SAVER. */
    public static final TextSaverRestorer URL_LINK_ANNOTATION = new TextSaverRestorer(3);
    /** A ClickableLinkAnnotation from [tag, styles]; saved by DefaultMarker.CLICKABLE_LINK_SAVER. */
    public static final TextSaverRestorer T = new TextSaverRestorer(4);
    /** A ParagraphStyle; saved by SaveFunction.PARAGRAPH_STYLE_SAVER. */
    public static final TextSaverRestorer PARAGRAPH_STYLE = new TextSaverRestorer(5);
    /** A span style (KeyPart); saved by SaveFunction.SPAN_STYLE_SAVER. */
    public static final TextSaverRestorer SPAN_STYLE = new TextSaverRestorer(6);
    /** A TextDecoration from its mask; saved by SaveFunction.TEXT_DECORATION_SAVER. */
    public static final TextSaverRestorer TEXT_DECORATION = new TextSaverRestorer(7);
    /** A TextGeometricTransform from [scaleX, skewX]; saved by SaveFunction.TEXT_GEOMETRIC_TRANSFORM_SAVER. */
    public static final TextSaverRestorer TEXT_GEOMETRIC_TRANSFORM = new TextSaverRestorer(8);
    /** A TextIndent from [firstLine, restLine]; saved by SaveFunction.TEXT_INDENT_SAVER. */
    public static final TextSaverRestorer TEXT_INDENT = new TextSaverRestorer(9);
    /** A FontWeight from its weight; saved by DefaultMarker.FONT_WEIGHT_SAVER. */
    public static final TextSaverRestorer Y = new TextSaverRestorer(10);
    /** A BaselineShift from its multiplier; saved by DefaultMarker.BASELINE_SHIFT_SAVER. */
    public static final TextSaverRestorer O = new TextSaverRestorer(11);
    /** A Shadow from [color, offset, blurRadius]; saved by SaveFunction.SHADOW_SAVER. */
    public static final TextSaverRestorer SHADOW = new TextSaverRestorer(12);
    /** A ColorValue from its ARGB int, FALSE giving the unspecified colour; saved by DefaultMarker.COLOR_SAVER. */
    public static final TextSaverRestorer X = new TextSaverRestorer(13);
    /** An offset (PackedFloatPair) from [x, y], FALSE giving the unspecified offset; saved by DefaultMarker.OFFSET_SAVER. */
    public static final TextSaverRestorer OFFSET = new TextSaverRestorer(14);
    /** A LocaleSettings from its saved locales; saved by DefaultMarker.LOCALE_LIST_SAVER. */
    public static final TextSaverRestorer LOCALE_LIST = new TextSaverRestorer(15);
    /** A LocaleKey from its language tag; saved by DefaultMarker.LOCALE_SAVER. */
    public static final TextSaverRestorer LOCALE = new TextSaverRestorer(16);
    /** A LineHeightStyle from [alignment, trim]; saved by DefaultMarker.LINE_HEIGHT_STYLE_SAVER. */
    public static final TextSaverRestorer Z = new TextSaverRestorer(17);

    /**
     * Fixed per instance; the constants above use 0 to 17, and any other value makes invoke throw
     * IllegalStateException.
     */
    public final int kind;

    public TextSaverRestorer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object saved) {
        switch (this.kind) {
            case 0: {
                List<?> list = (List<?>) saved;
                // Each of the three range lists goes through ranges, which gives null, not an
                // empty list, for a missing or empty one.
                return new AnnotatedString((String) list.get(0), ranges(list.get(1)), ranges(list.get(2)), ranges(list.get(3)));
            }
            case 1: {
                List<?> list = (List<?>) saved;
                ArrayList<AnnotationRange> ranges = new ArrayList<>(list.size());
                // Each element is restored by L, keeping the saved order.
                for (Object range : list) {
                    ranges.add((AnnotationRange) L.invoke(range));
                }
                return ranges;
            }
            case 2: {
                List<?> list = (List<?>) saved;
                Object item = list.get(1);
                // Two of the tags are restored through ValueConverter2 entries rather than through
                // a restorer of this class.
                switch ((Integer) list.get(0)) {
                    case AnnotationRange.TYPE_PARAGRAPH:
                        item = PARAGRAPH_STYLE.invoke(item);
                        break;
                    case AnnotationRange.TYPE_SPAN:
                        item = SPAN_STYLE.invoke(item);
                        break;
                    case AnnotationRange.TYPE_VERBATIM_TTS:
                        item = ValueConverter2.ENTRY_3.invoke(item);
                        break;
                    case AnnotationRange.TYPE_URL:
                        item = ValueConverter2.ENTRY_4.invoke(item);
                        break;
                    case AnnotationRange.TYPE_LINK:
                        item = URL_LINK_ANNOTATION.invoke(item);
                        break;
                    case AnnotationRange.TYPE_CLICKABLE:
                        item = T.invoke(item);
                        break;
                    default:
                        // Any tag not matched above must carry a String item; the cast throws
                        // ClassCastException otherwise.
                        item = (String) item;
                        break;
                }
                return new AnnotationRange(item, (Integer) list.get(2), (Integer) list.get(3), (String) list.get(4));
            }
            case 3: {
                List<?> list = (List<?>) saved;
                // Going through restore lets a saved null or FALSE style become null without
                // ENTRY_0 being called.
                return new UrlLinkAnnotation((String) list.get(0), (FourPartKey) restore(ValueConverter2.ENTRY_0, list.get(1)));
            }
            case 4: {
                List<?> list = (List<?>) saved;
                return new ClickableLinkAnnotation((String) list.get(0), (FourPartKey) restore(ValueConverter2.ENTRY_0, list.get(1)));
            }
            case 5: {
                List<?> list = (List<?>) saved;
                // Only the text indent goes through restore and can come back null; the size entry
                // is always passed to ENTRY_2.
                return new ParagraphStyle((Integer) list.get(0), (Integer) list.get(1),
                        (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(2)), (TextIndent) restore(TEXT_INDENT, list.get(3)));
            }
            case 6: {
                List<?> list = (List<?>) saved;
                // Both colours (entries 0 and 10) call X directly rather than restore, so a saved
                // FALSE becomes the unspecified colour, not null; the weight, baseline shift,
                // transform, locales, decoration and shadow go through restore and can be null.
                return new KeyPart((ColorValue) X.invoke(list.get(0)), (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(1)),
                        (FontWeight) restore(Y, list.get(2)), (Integer) list.get(3), (Integer) list.get(4), (String) list.get(5),
                        (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(6)), (BaselineShift) restore(O, list.get(7)),
                        (TextGeometricTransform) restore(TEXT_GEOMETRIC_TRANSFORM, list.get(8)), (LocaleSettings) restore(LOCALE_LIST, list.get(9)),
                        (ColorValue) X.invoke(list.get(10)), (TextDecoration) restore(TEXT_DECORATION, list.get(11)), (Shadow) restore(SHADOW, list.get(12)));
            }
            case 7:
                return new TextDecoration((Integer) saved);
            case 8: {
                List<?> list = (List<?>) saved;
                return new TextGeometricTransform((Float) list.get(0), (Float) list.get(1));
            }
            case 9: {
                List<?> list = (List<?>) saved;
                return new TextIndent((SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(0)), (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(1)));
            }
            case 10:
                return new FontWeight((Integer) saved);
            case 11:
                return new BaselineShift((Float) saved);
            case 12: {
                List<?> list = (List<?>) saved;
                // Colour and offset are called directly, so FALSE in either one gives the
                // unspecified value, never null.
                return new Shadow((ColorValue) X.invoke(list.get(0)), (PackedFloatPair) OFFSET.invoke(list.get(1)), (Float) list.get(2));
            }
            case 13:
                // Checked before the cast so that FALSE is never cast to Integer.
                if (Boolean.FALSE.equals(saved)) {
                    return new ColorValue(ColorValue.UNSPECIFIED);
                }
                return new ColorValue(ColorConversions.fromArgb((Integer) saved));
            case 14: {
                if (Boolean.FALSE.equals(saved)) {
                    return new PackedFloatPair(PackedFloatPair.UNSPECIFIED);
                }
                List<?> list = (List<?>) saved;
                float x = (Float) list.get(0);
                float y = (Float) list.get(1);
                // The raw bits of x fill the high 32 bits and those of y the low 32; the mask
                // stops a negative y from sign-extending over x: x=1.0f (0x3F800000) and y=-1.0f
                // (0xBF800000) pack to 0x3F800000BF800000.
                return new PackedFloatPair(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL));
            }
            case 15: {
                List<?> list = (List<?>) saved;
                ArrayList<LocaleKey> locales = new ArrayList<>(list.size());
                for (Object locale : list) {
                    // Each saved tag goes through LOCALE, keeping the list order.
                    locales.add((LocaleKey) LOCALE.invoke(locale));
                }
                return new LocaleSettings(locales);
            }
            case 16:
                // Locale.forLanguageTag parses a BCP 47 tag such as "en-US".
                return new LocaleKey(Locale.forLanguageTag((String) saved));
            case 17: {
                List<?> list = (List<?>) saved;
                return new LineHeightStyle((Float) list.get(0), (Integer) list.get(1));
            }
            default:
                throw new IllegalStateException("Unknown saver kind " + this.kind);
        }
    }

    /** Restores a nested value through its saver's restore half; a saved FALSE or null restores as null. */
    public static Object restore(UnaryFunction restorer, Object saved) {
        // Both checks run before restorer is called, so no restorer ever receives null or FALSE.
        if (saved == null || Boolean.FALSE.equals(saved)) {
            return null;
        }
        return restorer.invoke(saved);
    }

    @SuppressWarnings("unchecked")
    private static List<AnnotationRange> ranges(Object saved) {
        List<AnnotationRange> ranges = (List<AnnotationRange>) restore(G, saved);
        // An empty list also maps to null, so [] and a missing list restore alike.
        return ranges == null || ranges.isEmpty() ? null : ranges;
    }
}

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
    /** An AnnotationRange from [type tag, saved item, start, end, tag]; saved by DefaultMarker.i2. */
    public static final TextSaverRestorer L = new TextSaverRestorer(2);
    /** A UrlLinkAnnotation from [url, styles]; saved by DefaultMarker.o2. */
    public static final TextSaverRestorer i2 = new TextSaverRestorer(3);
    /** A ClickableLinkAnnotation from [tag, styles]; saved by DefaultMarker.k2. */
    public static final TextSaverRestorer T = new TextSaverRestorer(4);
    /** A ParagraphStyle; saved by SaveFunction.d. */
    public static final TextSaverRestorer m2 = new TextSaverRestorer(5);
    /** A span style (KeyPart); saved by SaveFunction.h. */
    public static final TextSaverRestorer o2 = new TextSaverRestorer(6);
    /** A TextDecoration from its mask; saved by SaveFunction.j. */
    public static final TextSaverRestorer p2 = new TextSaverRestorer(7);
    /** A TextGeometricTransform from [scaleX, skewX]; saved by SaveFunction.m. */
    public static final TextSaverRestorer q2 = new TextSaverRestorer(8);
    /** A TextIndent from [firstLine, restLine]; saved by SaveFunction.n. */
    public static final TextSaverRestorer r2 = new TextSaverRestorer(9);
    /** A FontWeight from its weight; saved by DefaultMarker.m2. */
    public static final TextSaverRestorer Y = new TextSaverRestorer(10);
    /** A BaselineShift from its multiplier; saved by DefaultMarker.j2. */
    public static final TextSaverRestorer O = new TextSaverRestorer(11);
    /** A Shadow from [color, offset, blurRadius]; saved by SaveFunction.g. */
    public static final TextSaverRestorer n2 = new TextSaverRestorer(12);
    /** A ColorValue from its ARGB int, FALSE giving the unspecified colour; saved by DefaultMarker.l2. */
    public static final TextSaverRestorer X = new TextSaverRestorer(13);
    /** An offset (PackedFloatPair) from [x, y], FALSE giving the unspecified offset; saved by DefaultMarker.r2. */
    public static final TextSaverRestorer l2 = new TextSaverRestorer(14);
    /** A LocaleSettings from its saved locales; saved by DefaultMarker.p2. */
    public static final TextSaverRestorer j2 = new TextSaverRestorer(15);
    /** A LocaleKey from its language tag; saved by DefaultMarker.q2. */
    public static final TextSaverRestorer k2 = new TextSaverRestorer(16);
    /** A LineHeightStyle from [alignment, trim]; saved by DefaultMarker.n2. */
    public static final TextSaverRestorer Z = new TextSaverRestorer(17);

    public final int kind;

    public TextSaverRestorer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object saved) {
        switch (this.kind) {
            case 0: {
                List<?> list = (List<?>) saved;
                return new AnnotatedString((String) list.get(0), ranges(list.get(1)), ranges(list.get(2)), ranges(list.get(3)));
            }
            case 1: {
                List<?> list = (List<?>) saved;
                ArrayList<AnnotationRange> ranges = new ArrayList<>(list.size());
                for (Object range : list) {
                    ranges.add((AnnotationRange) L.invoke(range));
                }
                return ranges;
            }
            case 2: {
                List<?> list = (List<?>) saved;
                Object item = list.get(1);
                switch ((Integer) list.get(0)) {
                    case AnnotationRange.TYPE_PARAGRAPH:
                        item = m2.invoke(item);
                        break;
                    case AnnotationRange.TYPE_SPAN:
                        item = o2.invoke(item);
                        break;
                    case AnnotationRange.TYPE_VERBATIM_TTS:
                        item = ValueConverter2.ENTRY_3.invoke(item);
                        break;
                    case AnnotationRange.TYPE_URL:
                        item = ValueConverter2.ENTRY_4.invoke(item);
                        break;
                    case AnnotationRange.TYPE_LINK:
                        item = i2.invoke(item);
                        break;
                    case AnnotationRange.TYPE_CLICKABLE:
                        item = T.invoke(item);
                        break;
                    default:
                        item = (String) item;
                        break;
                }
                return new AnnotationRange(item, (Integer) list.get(2), (Integer) list.get(3), (String) list.get(4));
            }
            case 3: {
                List<?> list = (List<?>) saved;
                return new UrlLinkAnnotation((String) list.get(0), (FourPartKey) restore(ValueConverter2.ENTRY_0, list.get(1)));
            }
            case 4: {
                List<?> list = (List<?>) saved;
                return new ClickableLinkAnnotation((String) list.get(0), (FourPartKey) restore(ValueConverter2.ENTRY_0, list.get(1)));
            }
            case 5: {
                List<?> list = (List<?>) saved;
                return new ParagraphStyle((Integer) list.get(0), (Integer) list.get(1),
                        (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(2)), (TextIndent) restore(r2, list.get(3)));
            }
            case 6: {
                List<?> list = (List<?>) saved;
                return new KeyPart((ColorValue) X.invoke(list.get(0)), (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(1)),
                        (FontWeight) restore(Y, list.get(2)), (Integer) list.get(3), (Integer) list.get(4), (String) list.get(5),
                        (SizedUnit) ValueConverter2.ENTRY_2.invoke(list.get(6)), (BaselineShift) restore(O, list.get(7)),
                        (TextGeometricTransform) restore(q2, list.get(8)), (LocaleSettings) restore(j2, list.get(9)),
                        (ColorValue) X.invoke(list.get(10)), (TextDecoration) restore(p2, list.get(11)), (Shadow) restore(n2, list.get(12)));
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
                return new Shadow((ColorValue) X.invoke(list.get(0)), (PackedFloatPair) l2.invoke(list.get(1)), (Float) list.get(2));
            }
            case 13:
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
                return new PackedFloatPair(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL));
            }
            case 15: {
                List<?> list = (List<?>) saved;
                ArrayList<LocaleKey> locales = new ArrayList<>(list.size());
                for (Object locale : list) {
                    locales.add((LocaleKey) k2.invoke(locale));
                }
                return new LocaleSettings(locales);
            }
            case 16:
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
        if (saved == null || Boolean.FALSE.equals(saved)) {
            return null;
        }
        return restorer.invoke(saved);
    }

    @SuppressWarnings("unchecked")
    private static List<AnnotationRange> ranges(Object saved) {
        List<AnnotationRange> ranges = (List<AnnotationRange>) restore(G, saved);
        return ranges == null || ranges.isEmpty() ? null : ranges;
    }
}

/*
 * One class carries several roles, chosen by kind: kinds 0 to 3 set one field of a LayoutNode, -1
 * is the alignment placeholder, and kinds 4 to 15 save text values. The savers nest: an
 * AnnotatedString is saved through Z, Z saves each range through ANNOTATION_RANGE_SAVER, and that
 * picks a saver for the range's item by its type tag. Each save returns lists, strings, numbers or
 * Boolean.FALSE, and the restore side rebuilds the value from that shape, so the order of elements
 * in each list must match what the restorer reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A setter of one property of a layout node (applied by Updater.set while composing), the
 * default marker an arrangement prints for its absent alignment, or (kinds 4 and up) the save half
 * of a text saver: invoke(scope, value) turns the value into lists and primitives, and the TextSaverRestorer
 * entry named per constant restores it.
 */
public final class DefaultMarker implements Function2, Saver {
    /**
     * Kind -1 is only a marker: toString prints "null", and invoke on it throws because no case
     * handles -1.
     */
    public static final DefaultMarker DEFAULT_ALIGNMENT = new DefaultMarker(-1);
    /** An AnnotatedString as [text, span styles, paragraph styles, annotations]; restored by TextSaverRestorer.E. */
    public static final DefaultMarker Y = new DefaultMarker(4);
    /** A list of AnnotationRanges as the list of their saves by ANNOTATION_RANGE_SAVER; restored by TextSaverRestorer.G. */
    public static final DefaultMarker Z = new DefaultMarker(5);
    /** An AnnotationRange as [type tag, saved item, start, end, tag]; restored by TextSaverRestorer.L. */
    public static final DefaultMarker ANNOTATION_RANGE_SAVER = new DefaultMarker(6);
    /** A UrlLinkAnnotation as [url, styles]; restored by TextSaverRestorer.URL_LINK_ANNOTATION. */
    public static final DefaultMarker URL_LINK_SAVER = new DefaultMarker(7);
    /** A ClickableLinkAnnotation as [tag, styles]; restored by TextSaverRestorer.T. */
    public static final DefaultMarker CLICKABLE_LINK_SAVER = new DefaultMarker(8);
    /** A FontWeight as its weight; restored by TextSaverRestorer.Y. */
    public static final DefaultMarker FONT_WEIGHT_SAVER = new DefaultMarker(9);
    /** A BaselineShift as its multiplier; restored by TextSaverRestorer.O. */
    public static final DefaultMarker BASELINE_SHIFT_SAVER = new DefaultMarker(10);
    /** A ColorValue as its ARGB int, or FALSE when unspecified; restored by TextSaverRestorer.X. */
    public static final DefaultMarker COLOR_SAVER = new DefaultMarker(11);
    /** An offset (PackedFloatPair) as [x, y], or FALSE when unspecified; restored by TextSaverRestorer.OFFSET. */
    public static final DefaultMarker OFFSET_SAVER = new DefaultMarker(12);
    /** A LocaleSettings as the list of its locales saved by LOCALE_SAVER; restored by TextSaverRestorer.LOCALE_LIST. */
    public static final DefaultMarker LOCALE_LIST_SAVER = new DefaultMarker(13);
    /** A LocaleKey as its language tag; restored by TextSaverRestorer.LOCALE. */
    public static final DefaultMarker LOCALE_SAVER = new DefaultMarker(14);
    /** A LineHeightStyle as [alignment, trim]; restored by TextSaverRestorer.Z. */
    public static final DefaultMarker LINE_HEIGHT_STYLE_SAVER = new DefaultMarker(15);

    public final int kind;

    public DefaultMarker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node, Object value) {
        // Setter kinds (0 to 3) change the node and end at the Unit return below; saver kinds
        // return the saved form directly.
        switch (this.kind) {
            case 0:
                ((LayoutNode) node).measurePolicy = (MeasurePolicy) value;
                break;
            case 1:
                ((LayoutNode) node).localMap = value;
                break;
            case 2:
                ((LayoutNode) node).compositeKeyHash = ((Number) value).intValue();
                break;
            case 3:
                ((LayoutNode) node).modifier = (ScopeState) value;
                break;
            case 4: {
                AnnotatedString string = (AnnotatedString) value;
                ArrayList<Object> saved = new ArrayList<>(4);
                saved.add(string.text);
                // The three style lists of an AnnotatedString are all lists of ranges, so each
                // goes through Z, which saves it element by element.
                saved.add(SaveFunction.save(node, Z, string.spanStyles));
                saved.add(SaveFunction.save(node, Z, string.paragraphStyles));
                saved.add(SaveFunction.save(node, Z, string.annotations));
                return saved;
            }
            case 5: {
                List<?> ranges = (List<?>) value;
                ArrayList<Object> saved = new ArrayList<>(ranges.size());
                for (Object range : ranges) {
                    saved.add(SaveFunction.save(node, ANNOTATION_RANGE_SAVER, range));
                }
                return saved;
            }
            case 6: {
                AnnotationRange range = (AnnotationRange) value;
                // The type tag goes first in the saved list so the restorer can pick the matching
                // restorer for the item before reading it.
                int type = range.type();
                Object item;
                switch (type) {
                    case AnnotationRange.TYPE_PARAGRAPH:
                        item = SaveFunction.save(node, SaveFunction.PARAGRAPH_STYLE_SAVER, range.item);
                        break;
                    case AnnotationRange.TYPE_SPAN:
                        item = SaveFunction.save(node, SaveFunction.SPAN_STYLE_SAVER, range.item);
                        break;
                    case AnnotationRange.TYPE_VERBATIM_TTS:
                        item = SaveFunction.save(node, SaveFunction.VERBATIM_TTS_ANNOTATION_SAVER, range.item);
                        break;
                    case AnnotationRange.TYPE_URL:
                        item = SaveFunction.save(node, SaveFunction.URL_ANNOTATION_SAVER, range.item);
                        break;
                    case AnnotationRange.TYPE_LINK:
                        item = SaveFunction.save(node, URL_LINK_SAVER, range.item);
                        break;
                    case AnnotationRange.TYPE_CLICKABLE:
                        item = SaveFunction.save(node, CLICKABLE_LINK_SAVER, range.item);
                        break;
                    default:
                        // An item of an unlisted type is stored unchanged, so it must already be a
                        // value that can be saved as it is.
                        item = range.item;
                        break;
                }
                ArrayList<Object> saved = new ArrayList<>(5);
                saved.add(type);
                saved.add(item);
                saved.add(range.start);
                saved.add(range.end);
                saved.add(range.tag);
                return saved;
            }
            case 7: {
                UrlLinkAnnotation link = (UrlLinkAnnotation) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(link.url);
                saved.add(SaveFunction.save(node, SaveFunction.TEXT_LINK_STYLES_SAVER, link.extra));
                return saved;
            }
            case 8: {
                ClickableLinkAnnotation link = (ClickableLinkAnnotation) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(link.tag);
                saved.add(SaveFunction.save(node, SaveFunction.TEXT_LINK_STYLES_SAVER, link.styles));
                return saved;
            }
            case 9:
                return ((FontWeight) value).weight;
            case 10:
                return ((BaselineShift) value).multiplier;
            case 11: {
                // An unspecified colour is saved as FALSE rather than an int, so it can never be
                // confused with a real ARGB value.
                long color = ((ColorValue) value).packed;
                if (color == ColorValue.UNSPECIFIED) {
                    return Boolean.FALSE;
                }
                return ColorValues.toArgb(color);
            }
            case 12: {
                long offset = ((PackedFloatPair) value).packed;
                if (offset == PackedFloatPair.UNSPECIFIED) {
                    return Boolean.FALSE;
                }
                ArrayList<Object> saved = new ArrayList<>(2);
                // The packed long holds x's float bits in its high 32 bits and y's in its low 32;
                // for x = 1.0 and y = 2.0 it is 0x3F800000_40000000, and the casts give back [1.0,
                // 2.0].
                saved.add(Float.intBitsToFloat((int) (offset >> 32)));
                saved.add(Float.intBitsToFloat((int) offset));
                return saved;
            }
            case 13: {
                List<LocaleKey> locales = ((LocaleSettings) value).locales;
                ArrayList<Object> saved = new ArrayList<>(locales.size());
                for (LocaleKey locale : locales) {
                    saved.add(SaveFunction.save(node, LOCALE_SAVER, locale));
                }
                return saved;
            }
            case 14:
                // Saved as a BCP 47 language tag string, such as "en-US", which a Locale can be
                // rebuilt from.
                return ((LocaleKey) value).locale.toLanguageTag();
            case 15: {
                LineHeightStyle style = (LineHeightStyle) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(style.alignment);
                saved.add(style.trim);
                return saved;
            }
            default:
                // Any kind outside 0 to 15, including the -1 marker, ends here.
                throw new IllegalStateException("Not a node setter");
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        if (this.kind == -1) {
            return "null";
        }
        // Kind 2 prints "NodeSetter(2)", kind 9 prints "Saver(9)".
        return (this.kind < 4 ? "NodeSetter(" : "Saver(") + this.kind + ")";
    }

    /** The saver role of Saver (kinds 4 and up): the same as invoke. */
    @Override
    public Object save(SaverScope owner, Object obj) {
        // The scope is passed where invoke expects a node, which the saver cases only forward to
        // nested save calls.
        return invoke(owner, obj);
    }
}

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
    public static final DefaultMarker DEFAULT_ALIGNMENT = new DefaultMarker(-1);
    /** An AnnotatedString as [text, span styles, paragraph styles, annotations]; restored by TextSaverRestorer.E. */
    public static final DefaultMarker Y = new DefaultMarker(4);
    /** A list of AnnotationRanges as the list of their saves by i2; restored by TextSaverRestorer.G. */
    public static final DefaultMarker Z = new DefaultMarker(5);
    /** An AnnotationRange as [type tag, saved item, start, end, tag]; restored by TextSaverRestorer.L. */
    public static final DefaultMarker i2 = new DefaultMarker(6);
    /** A UrlLinkAnnotation as [url, styles]; restored by TextSaverRestorer.i2. */
    public static final DefaultMarker o2 = new DefaultMarker(7);
    /** A ClickableLinkAnnotation as [tag, styles]; restored by TextSaverRestorer.T. */
    public static final DefaultMarker k2 = new DefaultMarker(8);
    /** A FontWeight as its weight; restored by TextSaverRestorer.Y. */
    public static final DefaultMarker m2 = new DefaultMarker(9);
    /** A BaselineShift as its multiplier; restored by TextSaverRestorer.O. */
    public static final DefaultMarker j2 = new DefaultMarker(10);
    /** A ColorValue as its ARGB int, or FALSE when unspecified; restored by TextSaverRestorer.X. */
    public static final DefaultMarker l2 = new DefaultMarker(11);
    /** An offset (PackedFloatPair) as [x, y], or FALSE when unspecified; restored by TextSaverRestorer.l2. */
    public static final DefaultMarker r2 = new DefaultMarker(12);
    /** A LocaleSettings as the list of its locales saved by q2; restored by TextSaverRestorer.j2. */
    public static final DefaultMarker p2 = new DefaultMarker(13);
    /** A LocaleKey as its language tag; restored by TextSaverRestorer.k2. */
    public static final DefaultMarker q2 = new DefaultMarker(14);
    /** A LineHeightStyle as [alignment, trim]; restored by TextSaverRestorer.Z. */
    public static final DefaultMarker n2 = new DefaultMarker(15);

    public final int kind;

    public DefaultMarker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node, Object value) {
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
                saved.add(SaveFunction.save(node, Z, string.spanStyles));
                saved.add(SaveFunction.save(node, Z, string.paragraphStyles));
                saved.add(SaveFunction.save(node, Z, string.annotations));
                return saved;
            }
            case 5: {
                List<?> ranges = (List<?>) value;
                ArrayList<Object> saved = new ArrayList<>(ranges.size());
                for (Object range : ranges) {
                    saved.add(SaveFunction.save(node, i2, range));
                }
                return saved;
            }
            case 6: {
                AnnotationRange range = (AnnotationRange) value;
                int type = range.type();
                Object item;
                switch (type) {
                    case AnnotationRange.TYPE_PARAGRAPH:
                        item = SaveFunction.save(node, SaveFunction.d, range.item);
                        break;
                    case AnnotationRange.TYPE_SPAN:
                        item = SaveFunction.save(node, SaveFunction.h, range.item);
                        break;
                    case AnnotationRange.TYPE_VERBATIM_TTS:
                        item = SaveFunction.save(node, SaveFunction.y, range.item);
                        break;
                    case AnnotationRange.TYPE_URL:
                        item = SaveFunction.save(node, SaveFunction.x, range.item);
                        break;
                    case AnnotationRange.TYPE_LINK:
                        item = SaveFunction.save(node, o2, range.item);
                        break;
                    case AnnotationRange.TYPE_CLICKABLE:
                        item = SaveFunction.save(node, k2, range.item);
                        break;
                    default:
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
                saved.add(SaveFunction.save(node, SaveFunction.p, link.extra));
                return saved;
            }
            case 8: {
                ClickableLinkAnnotation link = (ClickableLinkAnnotation) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(link.tag);
                saved.add(SaveFunction.save(node, SaveFunction.p, link.styles));
                return saved;
            }
            case 9:
                return ((FontWeight) value).weight;
            case 10:
                return ((BaselineShift) value).multiplier;
            case 11: {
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
                saved.add(Float.intBitsToFloat((int) (offset >> 32)));
                saved.add(Float.intBitsToFloat((int) offset));
                return saved;
            }
            case 13: {
                List<LocaleKey> locales = ((LocaleSettings) value).locales;
                ArrayList<Object> saved = new ArrayList<>(locales.size());
                for (LocaleKey locale : locales) {
                    saved.add(SaveFunction.save(node, q2, locale));
                }
                return saved;
            }
            case 14:
                return ((LocaleKey) value).locale.toLanguageTag();
            case 15: {
                LineHeightStyle style = (LineHeightStyle) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(style.alignment);
                saved.add(style.trim);
                return saved;
            }
            default:
                throw new IllegalStateException("Not a node setter");
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        if (this.kind == -1) {
            return "null";
        }
        return (this.kind < 4 ? "NodeSetter(" : "Saver(") + this.kind + ")";
    }

    /** The saver role of Saver (kinds 4 and up): the same as invoke. */
    @Override
    public Object m(SaverScope owner, Object obj) {
        return invoke(owner, obj);
    }
}

/*
 * One class holds twelve save functions, chosen by kind, that turn scroll and text values into
 * plain values or lists that can be stored. Composite kinds save their parts through the other
 * savers via save(scope, saver, value), so a null part becomes FALSE instead of a null entry. Each
 * list's order is what the restorer named on its field reads back, so adding, removing or
 * reordering an entry means changing both halves together.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Save halves of savers: invoke(scope, value) turns a value into something storable; kind picks
 * the value type. The matching restore halves are the ValueConverter2 or TextSaverRestorer entries named per field.
 */
public final class SaveFunction implements Function2, Saver {
    /** A scroll position (FlowController) as its int value; restored by ValueConverter2.ENTRY_10. */
    public static final SaveFunction L = new SaveFunction(0);
    /** A TextValue as its text; restored by ValueConverter2.ENTRY_3. */
    public static final SaveFunction VERBATIM_TTS_ANNOTATION_SAVER = new SaveFunction(1);
    /** A LabelValue as its label; restored by ValueConverter2.ENTRY_4. */
    public static final SaveFunction URL_ANNOTATION_SAVER = new SaveFunction(2);
    /** A FourPartKey (link styles) as a list of its four span styles saved by SaveFunction.SPAN_STYLE_SAVER (FALSE for absent); restored by ValueConverter2.ENTRY_0. */
    public static final SaveFunction TEXT_LINK_STYLES_SAVER = new SaveFunction(3);
    /** An IntPairValue as the list [first, second]; restored by ValueConverter2.ENTRY_1. */
    public static final SaveFunction TEXT_RANGE_SAVER = new SaveFunction(4);
    /** A SizedUnit as [size, unit type], or FALSE for the unspecified size; restored by ValueConverter2.ENTRY_2. */
    public static final SaveFunction TEXT_UNIT_SAVER = new SaveFunction(5);
    /** A ParagraphStyle as [textAlign, textDirection, lineHeight, textIndent]; restored by TextSaverRestorer.PARAGRAPH_STYLE. */
    public static final SaveFunction PARAGRAPH_STYLE_SAVER = new SaveFunction(6);
    /** A span style (KeyPart) as the list of its thirteen saved fields; restored by TextSaverRestorer.SPAN_STYLE. */
    public static final SaveFunction SPAN_STYLE_SAVER = new SaveFunction(7);
    /** A TextDecoration as its mask; restored by TextSaverRestorer.TEXT_DECORATION. */
    public static final SaveFunction TEXT_DECORATION_SAVER = new SaveFunction(8);
    /** A TextGeometricTransform as [scaleX, skewX]; restored by TextSaverRestorer.TEXT_GEOMETRIC_TRANSFORM. */
    public static final SaveFunction TEXT_GEOMETRIC_TRANSFORM_SAVER = new SaveFunction(9);
    /** A TextIndent as [firstLine, restLine]; restored by TextSaverRestorer.TEXT_INDENT. */
    public static final SaveFunction TEXT_INDENT_SAVER = new SaveFunction(10);
    /** A Shadow as [color, offset, blurRadius]; restored by TextSaverRestorer.SHADOW. */
    public static final SaveFunction SHADOW_SAVER = new SaveFunction(11);

    /**
     * Selects the branch of invoke; only 0 to 11 are handled, and any other kind throws on first
     * use.
     */
    public final int kind;

    public SaveFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        switch (this.kind) {
            case 0:
                // Only the queue's int value is saved; the FlowController's accumulator is not.
                return ((FlowController) value).queue.getIntValue();
            case 1:
                return ((TextValue) value).text;
            case 2:
                return ((LabelValue) value).label;
            case 3: {
                FourPartKey styles = (FourPartKey) value;
                // Each of the four styles may be null and then saves as FALSE in its slot, so the
                // list always has four entries.
                ArrayList<Object> saved = new ArrayList<>(4);
                saved.add(save(scope, SPAN_STYLE_SAVER, styles.first));
                saved.add(save(scope, SPAN_STYLE_SAVER, styles.second));
                saved.add(save(scope, SPAN_STYLE_SAVER, styles.third));
                saved.add(save(scope, SPAN_STYLE_SAVER, styles.fourth));
                return saved;
            }
            case 4: {
                IntPairValue pair = (IntPairValue) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(pair.first());
                saved.add(pair.second());
                return saved;
            }
            case 5: {
                SizedUnit unit = (SizedUnit) value;
                // The unspecified packed value saves as a bare FALSE rather than a list.
                if (unit.packed == SizedUnit.DEFAULT) {
                    return Boolean.FALSE;
                }
                // The mask keeps the bits compared with each type's value; the loop does not
                // break, so the last match wins, and UNSPECIFIED stays when nothing matches.
                long typeBits = unit.packed & 0xFF00000000L;
                SizedUnitType type = SizedUnitType.UNSPECIFIED;
                for (SizedUnitType candidate : SizedUnitType.VALUES) {
                    if (candidate.value == typeBits) {
                        type = candidate;
                    }
                }
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(unit.value());
                saved.add(type);
                return saved;
            }
            case 6: {
                ParagraphStyle style = (ParagraphStyle) value;
                ArrayList<Object> saved = new ArrayList<>(4);
                // textAlign and textDirection are stored as they are, while the line height and
                // indent go through their own savers.
                saved.add(style.textAlign);
                saved.add(style.textDirection);
                saved.add(save(scope, TEXT_UNIT_SAVER, style.lineHeight));
                saved.add(save(scope, TEXT_INDENT_SAVER, style.textIndent));
                return saved;
            }
            case 7: {
                KeyPart style = (KeyPart) value;
                // Thirteen entries in a fixed order: fontStyle, fontSynthesis and
                // fontFeatureSettings are stored as they are, and the rest go through savers, so a
                // null one becomes FALSE.
                ArrayList<Object> saved = new ArrayList<>(13);
                saved.add(save(scope, DefaultMarker.COLOR_SAVER, style.color));
                saved.add(save(scope, TEXT_UNIT_SAVER, style.fontSize));
                saved.add(save(scope, DefaultMarker.FONT_WEIGHT_SAVER, style.fontWeight));
                saved.add(style.fontStyle);
                saved.add(style.fontSynthesis);
                saved.add(style.fontFeatureSettings);
                saved.add(save(scope, TEXT_UNIT_SAVER, style.letterSpacing));
                saved.add(save(scope, DefaultMarker.BASELINE_SHIFT_SAVER, style.baselineShift));
                saved.add(save(scope, TEXT_GEOMETRIC_TRANSFORM_SAVER, style.textGeometricTransform));
                saved.add(save(scope, DefaultMarker.LOCALE_LIST_SAVER, style.localeList));
                saved.add(save(scope, DefaultMarker.COLOR_SAVER, style.background));
                saved.add(save(scope, TEXT_DECORATION_SAVER, style.textDecoration));
                saved.add(save(scope, SHADOW_SAVER, style.shadow));
                return saved;
            }
            case 8:
                // Only the mask int is kept.
                return ((TextDecoration) value).mask;
            case 9: {
                TextGeometricTransform transform = (TextGeometricTransform) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(transform.scaleX);
                saved.add(transform.skewX);
                return saved;
            }
            case 10: {
                TextIndent indent = (TextIndent) value;
                ArrayList<Object> saved = new ArrayList<>(2);
                saved.add(save(scope, TEXT_UNIT_SAVER, indent.firstLine));
                saved.add(save(scope, TEXT_UNIT_SAVER, indent.restLine));
                return saved;
            }
            case 11: {
                Shadow shadow = (Shadow) value;
                ArrayList<Object> saved = new ArrayList<>(3);
                saved.add(save(scope, DefaultMarker.COLOR_SAVER, shadow.color));
                saved.add(save(scope, DefaultMarker.OFFSET_SAVER, shadow.offset));
                // blurRadius is stored directly; color and offset go through DefaultMarker's
                // savers.
                saved.add(shadow.blurRadius);
                return saved;
            }
            default:
                // Not reached by the twelve constants above; it catches a SaveFunction built with
                // another kind.
                throw new IllegalStateException("Unknown saver kind " + this.kind);
        }
    }

    /** The saver role of Saver: the same as invoke. */
    @Override
    public Object save(SaverScope owner, Object obj) {
        // Lets a SaveFunction serve as the saver argument of the static save below, which is how
        // kinds 3, 6, 7 and 10 recurse.
        return invoke(owner, obj);
    }

    /** Saves a nested value through its saver (ColumnDefinitions.applyOrFalse: a null value or a null result saves as FALSE). */
    public static Object save(Object scope, Saver saver, Object value) {
        // The scope is cast to SaverScope here, so a non-null scope of another type throws
        // ClassCastException; a null scope, as Savers passes, casts without error.
        return ColumnDefinitions.applyOrFalse(value, saver, (SaverScope) scope);
    }
}

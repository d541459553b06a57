/*
 * Holds shared static saver objects: each VariantHolder pairs a DefaultMarker or SaveFunction
 * constant with a TextSaverRestorer or ValueConverter2 constant, and three NonNullValueClassSaver
 * fields combine the same families of constants. The class is abstract and has only static
 * members, so it is used without instances, and its fields are built in textual order when the
 * class is first initialized. applyOrFalse is the helper for saving an optional value through a
 * Saver.
 */
package unnamed;

public abstract class ColumnDefinitions {
    static {
        new VariantHolder(DefaultMarker.Y, 6, TextSaverRestorer.E);
    }

    /**
     * Every VariantHolder in this class gets the same middle argument, 6; only the first and third
     * constants change from field to field.
     */
    public static final VariantHolder sizeField = new VariantHolder(DefaultMarker.Z, 6, TextSaverRestorer.G);
    public static final VariantHolder nameField = new VariantHolder(DefaultMarker.ANNOTATION_RANGE_SAVER, 6, TextSaverRestorer.L);
    public static final VariantHolder pathField = new VariantHolder(SaveFunction.VERBATIM_TTS_ANNOTATION_SAVER, 6, ValueConverter2.ENTRY_3);
    public static final VariantHolder flagsField = new VariantHolder(SaveFunction.URL_ANNOTATION_SAVER, 6, ValueConverter2.ENTRY_4);
    public static final VariantHolder offsetField = new VariantHolder(DefaultMarker.URL_LINK_SAVER, 6, TextSaverRestorer.URL_LINK_ANNOTATION);
    public static final VariantHolder lengthField = new VariantHolder(DefaultMarker.CLICKABLE_LINK_SAVER, 6, TextSaverRestorer.T);
    public static final VariantHolder typeField = new VariantHolder(SaveFunction.PARAGRAPH_STYLE_SAVER, 6, TextSaverRestorer.PARAGRAPH_STYLE);
    public static final VariantHolder indexField = new VariantHolder(SaveFunction.SPAN_STYLE_SAVER, 6, TextSaverRestorer.SPAN_STYLE);
    public static final VariantHolder countField = new VariantHolder(SaveFunction.TEXT_LINK_STYLES_SAVER, 6, ValueConverter2.ENTRY_0);
    public static final VariantHolder widthField = new VariantHolder(SaveFunction.TEXT_DECORATION_SAVER, 6, TextSaverRestorer.TEXT_DECORATION);
    public static final VariantHolder heightField = new VariantHolder(SaveFunction.TEXT_GEOMETRIC_TRANSFORM_SAVER, 6, TextSaverRestorer.TEXT_GEOMETRIC_TRANSFORM);
    public static final VariantHolder dateField = new VariantHolder(SaveFunction.TEXT_INDENT_SAVER, 6, TextSaverRestorer.TEXT_INDENT);
    public static final VariantHolder ownerField = new VariantHolder(DefaultMarker.FONT_WEIGHT_SAVER, 6, TextSaverRestorer.Y);
    public static final VariantHolder colorField = new VariantHolder(DefaultMarker.BASELINE_SHIFT_SAVER, 6, TextSaverRestorer.O);

    static {
        new VariantHolder(SaveFunction.TEXT_RANGE_SAVER, 6, ValueConverter2.ENTRY_1);
    }

    public static final VariantHolder leftLayout = new VariantHolder(SaveFunction.SHADOW_SAVER, 6, TextSaverRestorer.SHADOW);
    /**
     * NonNullValueClassSaver takes its constants in the reverse order of VariantHolder: the
     * TextSaverRestorer or ValueConverter2 constant comes first.
     */
    public static final NonNullValueClassSaver rightLayout = new NonNullValueClassSaver(TextSaverRestorer.X, DefaultMarker.COLOR_SAVER);
    public static final NonNullValueClassSaver bottomLayout = new NonNullValueClassSaver(ValueConverter2.ENTRY_2, SaveFunction.TEXT_UNIT_SAVER);
    public static final NonNullValueClassSaver keyField = new NonNullValueClassSaver(TextSaverRestorer.OFFSET, DefaultMarker.OFFSET_SAVER);
    public static final VariantHolder valueField = new VariantHolder(DefaultMarker.LOCALE_LIST_SAVER, 6, TextSaverRestorer.LOCALE_LIST);
    public static final VariantHolder currentYear = new VariantHolder(DefaultMarker.LOCALE_SAVER, 6, TextSaverRestorer.LOCALE);
    public static final VariantHolder summaryText = new VariantHolder(DefaultMarker.LINE_HEIGHT_STYLE_SAVER, 6, TextSaverRestorer.Z);

    /**
     * Returns the saver's result for a non-null obj and Boolean.FALSE otherwise: a null obj
     * returns FALSE without calling save, and a save that yields null also returns FALSE, so a
     * FALSE result does not tell the caller which case happened.
     */
    public static final Object applyOrFalse(Object obj, Saver converter, SaverScope owner) {
        if (obj != null) {
            Object obj2 = converter.save(owner, obj);
            if (obj2 != null) {
                return obj2;
            }
        }
        return Boolean.FALSE;
    }
}

/*
 * Groups unrelated static helpers that share only this class. They check Material and AppCompat
 * themes and text appearance attributes, parse HTTP status lines, locate barcode start and stop
 * blocks in a bit grid, fill autofill ViewStructures from semantics properties, do arithmetic on
 * 12-word numbers, measure weighted row children, sanitize key layouts and build coroutine
 * continuations. The barcode path goes from findBarcodeVertices to findRowsWithPattern to
 * findGuardPattern to patternMatchVariance. The arithmetic path goes from fieldMultiply into
 * fieldReduce, and incrementBig and fieldSubtract apply the same word pattern. The only mutable
 * shared state is the pair of reflected Canvas methods and the resolved flag that insertBarrier
 * uses.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.limelight.thor.cyberpalm.R;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public abstract class ViewUtils {
    /**
     * Hidden Canvas barrier methods that insertBarrier finds by reflection below API 29; both stay
     * null when the lookup fails, and insertBarrier then does nothing.
     */
    public static Method reorderBarrierMethod;
    public static Method inorderBarrierMethod;
    /**
     * Set once the reflective lookup has run, whether or not it found anything, so later calls
     * reuse the stored methods instead of looking them up again.
     */
    public static boolean barrierMethodsResolved;
    public static final float[] lookupTable = new float[91];
    /**
     * Vertex slots in the eight-point array of findBarcodeVertices for the four corners found with
     * patternA; blockOrderB does the same for the patternB search.
     */
    public static final int[] blockOrderA = {0, 4, 1, 5};
    public static final int[] blockOrderB = {6, 2, 7, 3};
    /**
     * Bar and space widths in module units that findBarcodeVertices searches for: patternA for the
     * start block and patternB for the stop block. patternA sums to 17 modules and patternB to 18.
     */
    public static final int[] patternA = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] patternB = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final Chromaticity whitePointA = new Chromaticity(0.31006f, 0.31616f);
    public static final Chromaticity whitePointB = new Chromaticity(0.34567f, 0.3585f);
    public static final Chromaticity whitePointC = new Chromaticity(0.32168f, 0.33767f);
    public static final Chromaticity whitePointD = new Chromaticity(0.31271f, 0.32902f);
    public static final float[] whitePointD50Xyz = {0.964212f, 1.0f, 0.825188f};
    public static final LruCacheStore emptyCache = new LruCacheStore(2);
    /**
     * Twelve-word bound that fieldReduce compares its result against; when the top word is all
     * ones and the value is at least this, one more reduction step runs.
     */
    public static final int[] kernelA = {-1, 0, 0, -1, -2, -1, -1, -1, -1, -1, -1, -1};
    public static final int[] kernelB = {1, -2, 0, 2, 0, -2, 0, 2, 1, 0, 0, 0, -2, 1, 0, -2, -3, -1, -1, -1, -1, -1, -1, -1};
    public static final int[] kernelC = {-1, 1, -1, -3, -1, 1, -1, -3, -2, -1, -1, -1, 1, -2, -1, 1, 2};
    public static final int[] primaryColorAttr = {R.attr.colorPrimary};
    public static final int[] primaryVariantColorAttr = {R.attr.colorPrimaryVariant};

    /**
     * Checks the inflating theme and the text appearance before returning the styled attributes
     * for set, which the caller must recycle. Index 1 of ThemeAttrs.styleable turns on the
     * Material theme check, index 2 turns on the text appearance check and index 0 holds the text
     * appearance resource. When a check fails, the method reports through
     * CoroutineLog.illegalArgument and returns null if that call returns.
     */
    public static TypedArray obtainTextAppearanceAttributes(
            Context context,
            AttributeSet attrs,
            int[] set,
            int defStyleAttr,
            int defStyleRes,
            int... attributeIdsToCheck) {
        // Load the material attribute values.
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, ThemeAttrs.styleable, defStyleAttr, defStyleRes);
        // Read and recycled at once; the array is obtained again below for the text appearance
        // check, so each TypedArray is released before the next one is taken.
        boolean usesMaterialThemeAttrs = a.getBoolean(1, false);
        a.recycle();

        // Ensure that the theme inflating the component is Material.
        if (usesMaterialThemeAttrs) {
            TypedValue isMaterialTheme = new TypedValue();
            // The theme fails when isMaterialTheme does not resolve or resolves to boolean false;
            // any other resolved value passes without the colorPrimaryVariant check.
            if (!context
                    .getTheme()
                    .resolveAttribute(R.attr.isMaterialTheme, isMaterialTheme, true)
                    || (isMaterialTheme.type == TypedValue.TYPE_INT_BOOLEAN
                    && isMaterialTheme.data == 0)) {
                checkStyleAttributes(
                        context, primaryVariantColorAttr, "Theme.MaterialComponents");
            }
        }

        // Ensure that the theme inflating the component is AppCompat or Material.
        checkStyleAttributes(context, primaryColorAttr, "Theme.AppCompat");

        // Ensure the attribute values have a valid textAppearance set.
        a = context.obtainStyledAttributes(attrs, ThemeAttrs.styleable, defStyleAttr, defStyleRes);
        boolean checkTextAppearance = a.getBoolean(2, false);

        if (!checkTextAppearance) {
            a.recycle();
        } else {
            boolean textAppearanceResIdIsSet = true;
            // With no ids given, only the text appearance at index 0 of ThemeAttrs.styleable must
            // be set; otherwise every listed index into set must hold a resource id, and the first
            // missing one ends the scan. Example: ids {3, 5} with index 5 unset fails.
            if (attributeIdsToCheck.length == 0) {
                int textAppearanceResId = a.getResourceId(0, -1);
                textAppearanceResIdIsSet = (textAppearanceResId != -1);
            } else {
                TypedArray checkedAttributes =
                        context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes);
                for (int attributeId : attributeIdsToCheck) {
                    int id = checkedAttributes.getResourceId(attributeId, -1);
                    if (id == -1) {
                        textAppearanceResIdIsSet = false;
                        break;
                    }
                }
                // Both arrays are recycled before the failure is reported, so neither is left open
                // if illegalArgument throws.
                checkedAttributes.recycle();
            }
            a.recycle();

            if (!textAppearanceResIdIsSet) {
                CoroutineLog.illegalArgument(
                        "This component requires"
                                + " that you specify a valid TextAppearance attribute. Update your"
                                + " app theme to inherit from Theme.MaterialComponents (or a"
                                + " descendant).");
                return null;
            }
        }

        // The returned array comes from set, not from ThemeAttrs.styleable; the caller owns it and
        // must recycle it.
        a = context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes);

        return a;
    }

    /**
     * Parses a status line into protocol, three-digit code and optional message, and throws
     * ProtocolException for any other shape. Trace: "HTTP/1.1 404 Not Found" gives HTTP_1_1, code
     * 404 and message "Not Found"; "ICY 200 OK" gives HTTP_1_0 with the code read from offset 4;
     * "HTTP/1.1 200" gives an empty message.
     */
    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
        // 0 1 2 3 4 5 6 7 8 9 A B C

        // Parse protocol like "HTTP/1.1" followed by a space.
        int codeStart;
        Protocol protocol;
        if (StringPrefixUtils.startsWith(statusLine, "HTTP/1.", false)) {
            codeStart = 9;

            // The length test runs first, so charAt(8) is never read past the end; a line such as
            // "HTTP/1.1" with nothing after it fails here.
            if (statusLine.length() < codeStart || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Only the minor version character after "HTTP/1." is read: 0 maps to HTTP_1_0, 1 to
            // HTTP_1_1, and any other character, digit or not, is rejected.
            int statusDigit = statusLine.charAt(7) - '0';

            if (statusDigit == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (statusDigit == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        } else if (StringPrefixUtils.startsWith(statusLine, "ICY ", false)) {
            protocol = Protocol.HTTP_1_0;
            // ICY and SOURCETABLE replies carry no version, so the protocol is fixed and the code
            // starts right after the prefix and its space.
            codeStart = "ICY ".length();
        } else if (StringPrefixUtils.startsWith(statusLine, "SOURCETABLE ", false)) {
            protocol = Protocol.HTTP_1_1;
            codeStart = "SOURCETABLE ".length();
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Parse status code like "200". Always 3 digits.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // toIntOrNull gives null for text that does not parse in base 10, and that becomes the
        // same ProtocolException as other malformed lines.
        Integer code =
                StringPrefixUtils.toIntOrNull(10, statusLine.substring(codeStart, codeStart + 3));
        if (code == null) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Parse an optional HTTP message like "Temporary Redirect".
        String message = "";

        // Any text after the code must begin with a space: "HTTP/1.1 200OK" fails, while "HTTP/1.1
        // 200 " yields an empty message.
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            message = statusLine.substring(codeStart + 4);
        }

        return new StatusLine(protocol, code, message, 12);
    }

    /**
     * Scores how well the run lengths in counters fit pattern once both are scaled to the same
     * total width: 0 is exact, larger is worse, and POSITIVE_INFINITY means no match. Only
     * counters.length entries are read, so pattern must be at least that long. Trace: counters
     * {2,2,2,6} against pattern {1,1,1,3} give total 12 and unit width 2, every bar is exact, and
     * the score is 0.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // When the runs total fewer pixels than the pattern has modules, a module would be
        // narrower than one pixel, so the pattern is treated as not matching.
        if (total >= patternLength) {
            float totalWidth = total;
            float unitBarWidth = totalWidth / patternLength;
            // Any single bar off by more than 0.8 of a module ends the scoring at once with
            // POSITIVE_INFINITY; with unit width 2, a 4-pixel bar where 2 are expected is off by
            // 2, above the limit of 1.6.
            float maxIndividualVariance = 0.8F * unitBarWidth;
            float totalVariance = 0.0F;
            for (int i = 0; i < length; i++) {
                int counter = counters[i];
                float scaledPattern = pattern[i] * unitBarWidth;
                float counterWidth = counter;
                float variance;
                if (counterWidth > scaledPattern) {
                    variance = counterWidth - scaledPattern;
                } else {
                    variance = scaledPattern - counterWidth;
                }
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY;
                }
                totalVariance += variance;
            }
            // Dividing by the total width makes the score independent of scale; findGuardPattern
            // accepts scores below 0.42.
            return totalVariance / totalWidth;
        }
        return Float.POSITIVE_INFINITY;
    }

    /**
     * Fills a ViewStructure for one layout node from its semantics properties. One pass reads the
     * node's own properties and a second reads the properties merged from its descendants. The
     * values collected then decide the id, autofill type, checked state, hints, sensitivity, text
     * and class name. The node is also registered with autofillRequest.delegate under its
     * semanticsId through a ViewStructureListener.
     */
    public static final void populateAutofillStructure(
            ViewStructure viewStructure,
            LayoutNode node,
            AutofillId autofillId,
            String contentDataFormat,
            AutofillRequest autofillRequest
    ) {
        // Autofill type 1 is the default. It is kept when the node has a content data type or a
        // set text action, becomes 2 for a toggleable node without either, and is left unset
        // otherwise.
        Number autofillType = 1;
        SemanticsKey contentDescriptionKey = SemanticsProperties.contentDescription;
        SemanticsKey textLayoutKey = AutofillSemanticsKeys.textLayoutAction;
        ContentType contentType = null;
        // Set when the node has a set text action, which later makes the structure an EditText;
        // contentTypeOverride is set by the sensitiveData property and feeds the sensitivity
        // decision.
        boolean autofillOverride = false;
        ToggleState toggleState = null;
        AutofillOptions autofillOptions = null;
        Boolean selected = null;
        RoleInfo role = null;
        boolean contentTypeOverride = false;
        Integer maxTextLength = null;
        TextValue editableText = null;

        SemanticsNode config = node.getSemanticsNode();
        ScatterTable props;
        // Walks the property table's slots directly. metadata holds one byte per slot, eight slots
        // per long, and a byte below 128 marks a slot that holds a key; that key and its value sit
        // at group * 8 + slot in keys and values.
        if (config != null && (props = config.props) != null) {
            Object[] keys = props.keys;
            Object[] values = props.values;
            long[] metadata = props.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Visit only groups that hold at least one full slot.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                        // The subtraction is negative for every group before lastGroup, which
                        // gives 8 slots; for lastGroup it is zero, the inverted sign bit is 1, and
                        // only 7 slots are read. With lastGroup 2, groups 0 and 1 read 8 slots
                        // each and group 2 reads 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                SemanticsKey key = (SemanticsKey) keys[index];
                                Object value = values[index];
                                if (ElementDescriptor.areEqual(key, SemanticsProperties.contentDataType)) {
                                    contentType = (ContentType) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.contentDescription)) {
                                    // Only the first entry of the description list is copied; when
                                    // firstOrNull gives null, no description is set.
                                    String description = (String) CollectionUtils.firstOrNull((List) value);
                                    if (description != null) {
                                        AutofillHelper.setContentDescription(viewStructure, description);
                                    }
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.autofillOptions)) {
                                    autofillOptions = (AutofillOptions) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.editableText)) {
                                    editableText = (TextValue) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.focused)) {
                                    AutofillHelper.setFocused(viewStructure, (Boolean) value);
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.maxTextLength)) {
                                    maxTextLength = (Integer) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.sensitiveData)) {
                                    contentTypeOverride = true;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.role)) {
                                    role = (RoleInfo) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.selected)) {
                                    selected = (Boolean) value;
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.toggleableState)) {
                                    toggleState = (ToggleState) value;
                                } else if (ElementDescriptor.areEqual(key, AutofillSemanticsKeys.clickAction)) {
                                    AutofillHelper.setClickable(viewStructure);
                                } else if (ElementDescriptor.areEqual(key, AutofillSemanticsKeys.longClickAction)) {
                                    AutofillHelper.setLongClickable(viewStructure);
                                } else if (ElementDescriptor.areEqual(key, AutofillSemanticsKeys.focusAction)) {
                                    AutofillHelper.setFocusable(viewStructure);
                                } else if (ElementDescriptor.areEqual(key, AutofillSemanticsKeys.setTextAction)) {
                                    autofillOverride = true;
                                }
                            }
                            // Shifting by one byte moves the next slot's metadata into the low
                            // byte tested above.
                            slots >>= 8;
                        }
                        // A group that reads fewer than 8 slots is the last one, so the scan ends
                        // there.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }

        // Merge the configurations of descendants that do not merge on their own.
        SemanticsNode merged = node.getSemanticsNode();
        // Merging happens only when the node merges its descendants and does not clear their
        // semantics; the copy leaves the node's own configuration unchanged.
        if (merged != null && merged.mergingDescendants && !merged.clearingSemantics) {
            merged = merged.copy();
            // Depth-first walk with an explicit stack that pops from the end. A child with no
            // configuration, or one that merges its own descendants, is skipped together with its
            // subtree; a child that clears semantics is merged itself, but its children are not
            // pushed.
            NodeStack stack = new NodeStack(node.getChildren().vector.size);
            stack.addAll(node.getChildren());
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    break;
                }
                size--;
                LayoutNode child = (LayoutNode) stack.removeAt(size);
                SemanticsNode childConfig = child.getSemanticsNode();
                if (childConfig != null && !childConfig.mergingDescendants) {
                    merged.mergeChild(childConfig);
                    if (!childConfig.clearingSemantics) {
                        stack.addAll(child.getChildren());
                    }
                }
            }
        }

        List list = null;
        ScatterTable mergedProps;
        // The second pass reads the merged configuration, so password and text set on merged
        // descendants count for this node; without merging, this is the node's own configuration.
        if (merged != null && (mergedProps = merged.props) != null) {
            Object[] keys = mergedProps.keys;
            Object[] values = mergedProps.values;
            long[] metadata = mergedProps.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                SemanticsKey key = (SemanticsKey) keys[index];
                                Object value = values[index];
                                if (ElementDescriptor.areEqual(key, SemanticsProperties.password)) {
                                    AutofillHelper.setPasswordInput(viewStructure);
                                } else if (ElementDescriptor.areEqual(key, SemanticsProperties.text)) {
                                    // The text list is kept here and joined into one string
                                    // further down, once the hints check passes.
                                    list = (List) value;
                                }
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }

        // semanticsId becomes the view id only when getHidden() is non-null; otherwise the id is
        // -1.
        Integer customId = node.semanticsId;
        if (node.getHidden() == null) {
            customId = null;
        }
        int id = customId != null ? customId : -1;

        AutofillHelper.setAutofillId(viewStructure, autofillId, id);

        AutofillHelper.setId(
                viewStructure,
                id,
                contentDataFormat
        );
        if (contentType == null && !autofillOverride) {
            if (toggleState != null) {
                autofillType = 2;
            } else {
                autofillType = null;
            }
        }

        if (autofillType != null) {
            AutofillHelper.setAutofillType(viewStructure, autofillType.intValue());
        }

        if (autofillOptions != null) {
            String[] optionHints = MathUtils.optionsArray(autofillOptions);
            if (optionHints != null) {
                AutofillHelper.setAutofillHints(
                        viewStructure,
                        optionHints
                );
            }
        }

        // Registration runs for every node and comes before the checked and hint steps, so the
        // listener exists even when the hint list turns out to be empty.
        autofillRequest.delegate.register(
                node.semanticsId,
                new ViewStructureListener(1, viewStructure)
        );
        if (selected != null) {
            AutofillHelper.setSelected(
                    viewStructure,
                    selected
            );
        }

        // A toggle state always makes the node checkable, and checked only for ToggleState.On;
        // failing that, a selected value does the same unless the role kind is 4.
        if (toggleState != null) {
            AutofillHelper.setCheckable(
                    viewStructure
            );
            AutofillHelper.setChecked(
                    viewStructure,
                    toggleState == ToggleState.On
            );
        } else if (selected != null && (role == null || role.kind != 4)) {
            AutofillHelper.setCheckable(
                    viewStructure
            );
            AutofillHelper.setChecked(
                    viewStructure,
                    selected
            );
        }

        AutofillOptions.Companion.getClass();
        // All hints are expanded into a string array, and its first hint marks the data as
        // sensitive when it appears among the node's own option hints. If the array is empty,
        // noSuchElement is reported and every step below is skipped.
        String[] allHints = MathUtils.optionsArray(AutofillHints.ALL);
        if (allHints.length != 0) {
            String firstHint = allHints[0];
            String[] optionHints;
            boolean hasFirstHint = autofillOptions != null
                    && (optionHints = MathUtils.optionsArray(autofillOptions)) != null
                    && ByteUtils.indexOf(optionHints, firstHint) >= 0;

            boolean sensitive = contentTypeOverride || hasFirstHint;
            if (sensitive) {
                AutofillHelper.setDataIsSensitive(
                        viewStructure
                );
            }

            // Importance 4 is passed when the semantics config reports no autofill, and 0
            // otherwise.
            SemanticsConfig semanticsConfig = (SemanticsConfig) node.semanticsHolder.value;

            AutofillHelper.setImportantForAutofill(
                    viewStructure,
                    semanticsConfig.isNoAutofill() ? 4 : 0
            );

            // The text entries are folded into one string with appendWithChar and a newline
            // character, starting from an empty string, and the node is then presented as a
            // TextView.
            if (list != null) {
                int size = list.size();
                String text = "";
                for (int index = 0; index < size; index++) {
                    TextValue textValue = (TextValue) list.get(index);
                    text = StringParts.appendWithChar(new StringBuilder().append(text), textValue.text, '\n');
                }

                AutofillHelper.setText(
                        viewStructure,
                        text
                );
                AutofillHelper.setClassName(
                        viewStructure,
                        "android.widget.TextView"
                );
            }

            // A role class name applies only to leaf nodes; it is set after the TextView name, so
            // it is the later of the two calls when BitLengthUtils gives a name for the role kind.
            if (node.getChildren().isEmpty() && role != null) {
                String widgetClassName = BitLengthUtils.getWidgetClassName(role.kind);
                if (widgetClassName != null) {
                    AutofillHelper.setClassName(
                            viewStructure,
                            widgetClassName
                    );
                }
            }

            // A set text action makes the structure an EditText as the last class name set. The
            // maximum text length is passed only from API 28, and sensitive data also marks the
            // field as password input.
            if (autofillOverride) {
                AutofillHelper.setClassName(viewStructure, "android.widget.EditText");
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    AutofillCompat.setMaxTextLength(viewStructure, maxTextLength.intValue());
                }

                if (editableText != null) {
                    AutofillHelper.setAutofillValue(
                            viewStructure,
                            AutofillHelper.textValueOf(editableText.text)
                    );
                }

                if (sensitive) {
                    AutofillHelper.setPasswordInput(
                            viewStructure
                    );
                }
            }
        } else {
            CoroutineLog.noSuchElement("Array is empty.");
        }
    }

    /**
     * Folds a 24-word value a, least significant word first, into the 12-word result by adding
     * signed combinations of the upper words a[12] to a[23] into each lower word. Each temp
     * carries the signed overflow of the one before through temp >> 32, and each word is truncated
     * to 32 bits when stored. The 0xFFFFFFFF mask makes every input word read as unsigned.
     */
    public static void fieldMultiply(int[] a, int[] result) {
        long a0 = a[16] & 0xFFFFFFFFL;
        long a1 = a[17] & 0xFFFFFFFFL;
        long a2 = a[18] & 0xFFFFFFFFL;
        long a3 = a[19] & 0xFFFFFFFFL;
        long a4 = a[20] & 0xFFFFFFFFL;
        long a5 = a[21] & 0xFFFFFFFFL;
        long a6 = a[22] & 0xFFFFFFFFL;
        long a7 = a[23] & 0xFFFFFFFFL;

        // Through n0 and n7, the 1 subtracted here reaches the result as -1 in words 0, 3 and 4
        // and as +1 in word 1. fieldReduce adds its carry to words 0, 3 and 4 and subtracts it
        // from word 1, so the extra 1 on the carry passed at the end puts that 1 back.
        long n0 = (a[12] & 0xFFFFFFFFL) + a4 - 1L;
        long n1 = (a[13] & 0xFFFFFFFFL) + a6;
        long n2 = (a[14] & 0xFFFFFFFFL) + a6 + a7;
        long n3 = (a[15] & 0xFFFFFFFFL) + a7;
        long n4 = a1 + a5;
        long n5 = a5 - a7;
        long n6 = a6 - a7;
        long n7 = n0 + n5;
        long temp0 = (a[0] & 0xFFFFFFFFL) + n7;
        long temp1 = (a[1] & 0xFFFFFFFFL) + a7 - n0 + n1 + (temp0 >> 32);
        long temp2 = (a[2] & 0xFFFFFFFFL) - a5 - n1 + n2 + (temp1 >> 32);
        long temp3 = (a[3] & 0xFFFFFFFFL) - n2 + n3 + n7 + (temp2 >> 32);
        long temp4 = (a[4] & 0xFFFFFFFFL) + a0 + a5 + n1 - n3 + n7 + (temp3 >> 32);
        long temp5 = (a[5] & 0xFFFFFFFFL) - a0 + n1 + n2 + n4 + (temp4 >> 32);
        long temp6 = (a[6] & 0xFFFFFFFFL) + a2 - a1 + n2 + n3 + (temp5 >> 32);
        long temp7 = (a[7] & 0xFFFFFFFFL) + a0 + a3 - a2 + n3 + (temp6 >> 32);
        long temp8 = (a[8] & 0xFFFFFFFFL) + a0 + a1 + a4 - a3 + (temp7 >> 32);
        long temp9 = (a[9] & 0xFFFFFFFFL) + a2 - a4 + n4 + (temp8 >> 32);
        long temp10 = (a[10] & 0xFFFFFFFFL) + a2 + a3 - n5 + n6 + (temp9 >> 32);
        long temp11 = (a[11] & 0xFFFFFFFFL) + a3 + a4 - n6 + (temp10 >> 32);

        result[0] = (int)temp0;
        result[1] = (int)temp1;
        result[2] = (int)temp2;
        result[3] = (int)temp3;
        result[4] = (int)temp4;
        result[5] = (int)temp5;
        result[6] = (int)temp6;
        result[7] = (int)temp7;
        result[8] = (int)temp8;
        result[9] = (int)temp9;
        result[10] = (int)temp10;
        result[11] = (int)temp11;

        // Final reduction using carry
        fieldReduce(result, (int)((temp11 >> 32) + 1L));
    }

    /**
     * Adds carry times a fixed word pattern to z: plus carry in words 0, 3 and 4 and minus carry
     * in word 1, with signed carries passed upward, and word 2 changes only when a carry reaches
     * it. A carry out of word 4 is spread through words 5 to 11 by incrementAt, and if that
     * overflows all 12 words, incrementBig adds the pattern once more. With carry 0 the first
     * block is skipped and t0 stays 0.
     */
    public static void fieldReduce(int[] z, int carry) {
        long t0 = 0;
        if (carry != 0) {
            long cc = carry & 0xFFFFFFFFL;
            long z0 = z[0] & 0xFFFFFFFFL;
            t0 = z0 + cc;
            z[0] = (int)t0;
            t0 >>= 32;
            t0 += (z[1] & 0xFFFFFFFFL) - cc;
            z[1] = (int)t0;
            t0 >>= 32;
            if (t0 != 0) {
                t0 += z[2] & 0xFFFFFFFFL;
                z[2] = (int)t0;
                t0 >>= 32;
            }
            t0 += (z[3] & 0xFFFFFFFFL) + cc;
            z[3] = (int)t0;
            t0 >>= 32;
            t0 += (z[4] & 0xFFFFFFFFL) + cc;
            z[4] = (int)t0;
            t0 >>= 32;
        }
        if (t0 != 0 && BigIntUtil.incrementAt(12, 5, z) != 0) {
            incrementBig(z);
        }
        else {
            // Otherwise, when the top word is all ones and z is at least kernelA, the pattern is
            // added once more through incrementBig.
            if (z[11] == -1 && BigIntUtil.isGreaterOrEqual(12, z, kernelA)) {
                incrementBig(z);
            }
        }
    }

    /**
     * Picks the entry for a window. A non-zero uid returns the tab with that uid, or a new entry
     * named "app" for it. Uid 0 on desktop returns a new "Desktop" entry with uid
     * Integer.MAX_VALUE. Uid 0 anywhere else returns the first tab whose trimmed name is exactly
     * "Desktop", or null when there is none.
     */
    public static AppEntry findWindowTab(
            int uid,
            List tabs,
            boolean isDesktop
    ) {
        Object found = null;
        if (uid != 0) {
            for (Object tab : tabs) {
                if (((AppEntry) tab).uid == uid) {
                    found = tab;
                    break;
                }
            }

            AppEntry entry = (AppEntry) found;
            if (entry == null) {
                return new AppEntry("app", false, uid);
            }

            return entry;
        }

        if (isDesktop) {
            return new AppEntry("Desktop", false, Integer.MAX_VALUE);
        }

        for (Object tab : tabs) {
            if (StringBlankUtils.trim(((AppEntry) tab).name).toString().equals(
                    "Desktop")) {
                found = tab;
                break;
            }
        }

        return (AppEntry) found;
    }

    /**
     * Scrambles the bits of value: it multiplies by one constant, rotates left 15 bits and
     * multiplies by a second constant. The second product is taken in long arithmetic, but its low
     * 32 bits are the same as an int product.
     */
    public static int mixHash(int value) {
        int k = value * 0xCC9E2D51;
        int l = Integer.rotateLeft(k, 15);
        return (int) (l * 0x1B873593L);
    }

    /**
     * A null object hashes as 0 before mixing, so null and any object whose hashCode is 0 give the
     * same result.
     */
    public static int hashOf(Object obj) {
        int hash = obj == null ? 0 : obj.hashCode();
        return mixHash(hash);
    }

    /**
     * Calls fieldMultiply count times, each round on the previous round's result: a is copied into
     * tmp first, and z is copied back into tmp between rounds. A count of 0 or less still runs one
     * round. fieldMultiply reads words up to index 23, so tmp must hold 24 words; tmp is
     * overwritten and z holds the result.
     */
    public static void squareRepeatedly(int count, int[] a, int[] z, int[] tmp) {
        ByteArrays.copyInto(a, tmp);

        do {
            fieldMultiply(tmp, z);
            if (count <= 1) {
                break;
            }

            ByteArrays.copyInto(z, tmp);
            --count;
        } while (true);
    }

    /**
     * Subtracts y from x into z over 12 words. When the subtraction borrows, the fieldReduce word
     * pattern is applied with the opposite signs, minus one in words 0, 3 and 4 and plus one in
     * word 1, and a borrow out of word 4 runs on through the higher words through decrementAt.
     */
    public static void fieldSubtract(int[] x, int[] y, int[] z) {
        if (BigIntUtil.subtract(12, x, y, z) != 0) {
            long t = (0xFFFFFFFFL & z[0]);
            t -= 1;
            z[0] = (int)t;
            t >>= 32;
            t += (0xFFFFFFFFL & z[1]) + 1L;
            z[1] = (int)t;
            t >>= 32;
            if (t != 0)
            {
                t += (0xFFFFFFFFL & z[2]);
                z[2] = (int)t;
                t >>= 32;
            }
            t += (0xFFFFFFFFL & z[3]) - 1L;
            z[3] = (int)t;
            t >>= 32;
            t += (0xFFFFFFFFL & z[4]) - 1L;
            z[4] = (int)t;
            int c = (int)(t >> 32);
            if (c != 0)
            {
                BigIntUtil.decrementAt(12, 5, z);
            }
        }
    }

    /**
     * Names the color model packed in the long by comparing it with four fixed values through
     * modelEquals; any other value gives "Unknown".
     */
    public static String colorModelName(long colorModel) {
        if (modelEquals(colorModel, 12884901888L)) {
            return "Rgb";
        }
        if (modelEquals(colorModel, 12884901889L)) {
            return "Xyz";
        }
        if (modelEquals(colorModel, 12884901890L)) {
            return "Lab";
        }
        if (modelEquals(colorModel, 17179869187L)) {
            return "Cmyk";
        }
        return "Unknown";
    }

    // Trims trailing null elements from the provided list.
    public static final List trimTrailingNulls(ArrayList list) {
        // Scans from the end; after previous() returns a non-null element, nextIndex() is that
        // element's index. Trace: [a, null, b, null, null] stops at b, at index 2, and returns the
        // first three elements.
        ListIterator iterator = list.listIterator(list.size());
        int lastValidIndex = -1;
        while (iterator.hasPrevious()) {
            if (iterator.previous() != null) {
                lastValidIndex = iterator.nextIndex();
                break;
            }
        }
        // An empty or all-null list returns the shared EmptyList; otherwise the result is a
        // subList view of the argument, so later changes to the list show through it.
        if (lastValidIndex < 0) return EmptyList.INSTANCE;
        return list.subList(0, lastValidIndex + 1);
    }

    /**
     * Works on each group of three bits starting at bit 0: the lowest bit of a group is kept, the
     * middle bit becomes the OR of the middle and high bits, and the high bit becomes their AND.
     * Trace: 0b100 gives 0b010, while 0b110 and 0b111 stay the same. Bits 30 and 31 lie in the
     * keep mask and pass through unchanged.
     */
    public static final int spreadBits(int x) {
        int middleBits = 0x12492492 & x;
        int highBits = 0x24924924 & x;
        return x & 0xc9249249 | (highBits >> 1 | middleBits) | middleBits << 1 & highBits;
    }

    /**
     * Runs block with simImpl and a continuation that wraps the caller's: a NoOpContinuation when
     * the caller's context is Suspended.INSTANCE, or else a NonNullTransform that carries that
     * context. checkArity(2, block) runs before the call.
     */
    public static Object runWithTransform(
            Function2 block,
            Object simImpl,
            Continuation continuation
    ) {
        CoroutineContext2 context = continuation.getContext();
        BaseContinuation completion = context == Suspended.INSTANCE
                ? new NoOpContinuation(continuation)
                : new NonNullTransform(continuation, context);
        Gf163Math.checkArity(2, block);
        return block.invoke(simImpl, completion);
    }

    /**
     * Stores value clamped to [0, 1] in output[index] and returns 1 when clamping moves it by at
     * most 1.05e-06; otherwise it stores NaN and returns 0. Trace: 1.0000005 is stored as 1.0 with
     * result 1; 1.5 or -0.2 store NaN with result 0. A NaN input passes through both tests, is
     * stored as NaN and returns 0.
     */
    public static final int clampToUnit(float value, float[] output, int index) {
        float result = 0.0F;
        if (!(value < 0.0F)) {
            result = value;
        }
        if (result > 1.0F) {
            result = 1.0F;
        }
        if (Math.abs(result - value) > 1.05e-06F) {
            result = Float.NaN;
        }
        output[index] = result;
        return !Float.isNaN(result) ? 1 : 0;
    }

    /**
     * Builds a resting spec: converter Easings.LINEAR, value 0, velocity f, both frame times
     * Long.MIN_VALUE and not running. When bit 2 of i is set, the velocity is 0 whatever f was.
     */
    public static TransitionSpec createSpec(int i, float f) {
        if ((i & 2) != 0) {
            f = 0.0f;
        }
        return new TransitionSpec(Easings.LINEAR, 0.0f, new FloatValue(f), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Returns the value of the alignment line [align] measured on the child of [childParent],
     * or Integer.MIN_VALUE when there is none.
     */
    public static final int alignmentLineOf(LayoutParent childParent, AlignmentLine align) {
        LayoutParent parent = childParent.getParent();
        if (parent == null) {
            Check.fail("Child of " + childParent + " cannot be null when calculating alignment line");
        }

        // A value stored for align on the child is returned as it is; a key that is present with a
        // null value gives Integer.MIN_VALUE without asking the parent.
        if (childParent.getAlignments().getLines().containsKey(align)) {
            Integer num = childParent.getAlignments().getLines().get(align);
            if (num != null) {
                return num;
            }
        } else {
            // Otherwise the parent computes the line. The child is remeasured with both alignment
            // flags set, and the flags are cleared right after so later measures are not treated
            // as alignment passes.
            int lineY = parent.alignmentValue(align);
            if (lineY != Integer.MIN_VALUE) {
                parent.placingForAlignment = true;
                childParent.measuringForAlignment = true;
                childParent.remeasure();
                parent.placingForAlignment = false;
                childParent.measuringForAlignment = false;

                // The position packs two 32-bit halves; the instanceof test picks which half is
                // added to lineY.
                long offset = parent.getPosition();
                return lineY + (int) (align instanceof AlignmentLine ? offset & 0xFFFFFFFFL : offset >> 32);
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Returns the first node after the head whose kind set contains [flag], or null when none
     * does or a node with kind bit 2 comes first.
     */
    public static final DelegatingNode2 findNodeWithFlag(Conversion node, int flag) {
        // When the first child's aggregateMask lacks flag, null is returned without walking the
        // chain.
        DelegatingNode2 child = ((DelegatingNode2) node).head.next;

        if (child == null || (child.aggregateMask & flag) == 0) {
            return null;
        } else {
            while (child != null) {
                int kindSet = child.kindSet;
                if ((kindSet & 2) != 0) {
                    return null;
                }
                if ((kindSet & flag) != 0) {
                    return child;
                }
                child = child.next;
            }

            return null;
        }
    }

    /**
     * Bounds a key layout. Sizes 3 to 14 are kept and any other size becomes 14, and at most 168
     * keys are kept. Each valid key is copied with its label trimmed and cut by takeFirst to 24
     * characters, at most 8 spec values, width clamped to 1..14 and height to 1..12. Null or
     * invalid keys become null, so later keys keep their positions, and trailing nulls are
     * dropped. Trace: size 2 or 15 becomes 14.
     */
    public static final KeyLayout sanitizeLayout(KeyLayout layout) {
        int size = layout.getSize();
        Integer validSize = size;
        if (3 > size || size >= 15) {
            validSize = null;
        }
        int newSize = validSize != null ? validSize.intValue() : 14;
        Iterable keys = (Iterable) CollectionUtils2.take((Iterable) layout.getKeys(), 168);
        ArrayList list = new ArrayList<>(ListUtils.collectionSizeOrDefault(keys, 10));
        for (KeyDef keyDef : (Iterable<KeyDef>) keys) {
            KeyDef sanitized;
            if (keyDef != null && isValidFormat(keyDef)) {
                sanitized = KeyDef.copy(keyDef, StringBlankUtils.takeFirst(24, StringBlankUtils.trim(keyDef.getLabel()).toString()),
                        KeySpec.withValues(keyDef.getSpec(), CollectionUtils2.take((Iterable) keyDef.getSpec().getValues(), 8)),
                        MathUtils.clamp(keyDef.getWidth(), 1, 14), MathUtils.clamp(keyDef.getHeight(), 1, 12),
                        1);
            } else {
                sanitized = null;
            }
            list.add(sanitized);
        }
        List trimmed = trimTrailingNulls(list);
        return new KeyLayout(newSize, trimmed);
    }

    /**
     * Adds the fieldReduce word pattern once: plus one in words 0, 3 and 4 and minus one in word
     * 1, with carries passed upward. A carry out of word 4 goes on through incrementAt, and the
     * result of that call is not used.
     */
    public static void incrementBig(int[] z) {
        long t = (z[0] & 0xFFFFFFFFL) + 1L;
        z[0] = (int) t;
        t = (z[1] & 0xFFFFFFFFL) - 1L + (t >> 32);
        z[1] = (int) t;
        t >>= 32;
        if (t != 0L) {
            t += z[2] & 0xFFFFFFFFL;
            z[2] = (int) t;
            t >>= 32;
        }
        t += (z[3] & 0xFFFFFFFFL) + 1L;
        z[3] = (int) t;
        t = (z[4] & 0xFFFFFFFFL) + 1L + (t >> 32);
        z[4] = (int) t;
        if (t >> 32 != 0L) {
            BigIntUtil.incrementAt(12, 5, z);
        }
    }

    /**
     * Rounds up to a whole number: 2.1 gives 3, -2.1 gives -2, and 4.0 stays 4.
     */
    public static final int ceilToInt(float value) {
        return Math.round((float) Math.ceil(value));
    }

    /**
     * Accepts only tag class 128; any other class is reported through illegalState with its name,
     * 64 as APPLICATION, 192 as PRIVATE and anything else as UNIVERSAL.
     */
    public static void checkContextTag(TaggedObject tagged) {
        int tagClass = tagged.tagClass;
        if (tagClass == 128) {
            return;
        }
        CoroutineLog.illegalState(TextJoin.join4("Expected ", "CONTEXT", " tag but found ",
                tagClass != 64 ? tagClass != 128 ? tagClass != 192 ? "UNIVERSAL" : "PRIVATE" : "CONTEXT" : "APPLICATION"));
    }

    /**
     * Fails when the theme leaves any of themeAttributes unset, and the first missing attribute
     * ends the check. The array is recycled before illegalArgument is called, so it is not left
     * open if that call throws.
     */
    public static void checkStyleAttributes(Context context, int[] themeAttributes, String themeName) {
        TypedArray a = context.obtainStyledAttributes(themeAttributes);
        for (int i = 0; i < themeAttributes.length; i++) {
            if (!a.hasValue(i)) {
                a.recycle();
                CoroutineLog.illegalArgument(TextJoin.join3("The style on this component requires your app theme to be ",
                        themeName, " (or a descendant)."));
                return;
            }
        }
        a.recycle();
    }

    /**
     * Copies spec with a new value and keeps the converter, frame times and running flag. velocity
     * gets a fresh FloatValue holding the same number, so the copy does not share that object.
     */
    public static TransitionSpec copyWithValue(TransitionSpec spec, float value) {
        float velocity = ((FloatValue) spec.velocity).value;
        long lastFrameTime = spec.lastFrameTime;
        long finishedTime = spec.finishedTime;
        boolean running = spec.isRunning;
        return new TransitionSpec(spec.converter, Float.valueOf(value), new FloatValue(velocity), lastFrameTime,
                finishedTime, running);
    }

    /**
     * A block that is already a BaseContinuation builds its own continuation through create. Any
     * other block is wrapped in a StartContinuation, or in a StartContextContinuation that carries
     * the context when the context is not Suspended.INSTANCE.
     */
    public static Continuation createContinuation(Continuation receiver, Continuation completion, Function2 block) {
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(completion, receiver);
        }
        CoroutineContext2 context = completion.getContext();
        if (context == Suspended.INSTANCE) {
            return new StartContinuation(completion, receiver, block);
        }
        return new StartContextContinuation(completion, context, block, receiver);
    }

    /**
     * Builds a resolver from a ResourceCache sized 26 and a weight adjustment that is read from
     * the context on API 31 and above, and is 0 below that.
     */
    public static final ResourceResolver createResourceResolver(Context context) {
        ResourceCache cache = new ResourceCache(26);
        context.getApplicationContext();
        int adjustment = Build.VERSION.SDK_INT >= 31 ? WeightAdjustmentApi31.INSTANCE.read(context) : 0;
        WeightAdjustment weightAdjustment = new WeightAdjustment(adjustment);
        return new ResourceResolver(cache, weightAdjustment);
    }

    /**
     * Locates one barcode. findRowsWithPattern runs for patternA from the top-left, then for
     * patternB from the right end of the start block's top row. Start corners fill vertex slots 0,
     * 4, 1 and 5, and stop corners fill slots 6, 2, 7 and 3. The array is added only when vertex 0
     * or 3 was found, so the list holds at most one entry and is empty for a grid with no rows.
     */
    public static ArrayList findBarcodeVertices(BitGrid grid) {
        ArrayList list = new ArrayList<>();
        int height = grid.height;
        if (height > 0) {
            int width = grid.width;
            GridPoint[] vertices = new GridPoint[8];
            int[] startPattern = ViewUtils.patternA;
            int startRow = 0;
            int startColumn = 0;
            GridPoint[] startPoints = findRowsWithPattern(grid, height, width, 0, 0, startPattern);
            for (int i = 0; i < 4; i++) {
                vertices[blockOrderA[i]] = startPoints[i];
            }
            // Vertex 4 is the end column of the start block's top row; when no start block is
            // found, the stop search begins at row 0, column 0.
            GridPoint point = vertices[4];
            if (point != null) {
                startColumn = (int) point.x;
                startRow = (int) point.y;
            }
            GridPoint[] stopPoints = findRowsWithPattern(grid, height, width, startRow, startColumn, patternB);
            for (int i = 0; i < 4; i++) {
                vertices[ViewUtils.blockOrderB[i]] = stopPoints[i];
            }
            if (vertices[0] != null || vertices[3] != null) {
                list.add(vertices);
            }
        }
        return list;
    }

    /**
     * Inserts a reorder barrier when enableReorder is true and an inorder barrier when it is
     * false. From API 29 the platform call is used directly; below that, the hidden Canvas methods
     * are found by reflection the first time and kept in the static fields.
     */
    public static void insertBarrier(Canvas canvas, boolean enableReorder) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            CanvasApi29.insertBarrier(canvas, enableReorder);
            return;
        }
        if (!barrierMethodsResolved) {
            try {
                if (sdk == 28) {
                    // On API 28 the hidden methods are looked up through getDeclaredMethod itself.
                    Method declaredMethod = Class.class
                            .getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass());
                    ViewUtils.reorderBarrierMethod = (Method) declaredMethod.invoke(Canvas.class, "insertReorderBarrier", new Class[0]);
                    ViewUtils.inorderBarrierMethod = (Method) declaredMethod.invoke(Canvas.class, "insertInorderBarrier", new Class[0]);
                } else {
                    ViewUtils.reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", null);
                    ViewUtils.inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", null);
                }
                AccessibleObject reorder = ViewUtils.reorderBarrierMethod;
                if (reorder != null) {
                    reorder.setAccessible(true);
                }
                AccessibleObject inorder = ViewUtils.inorderBarrierMethod;
                if (inorder != null) {
                    inorder.setAccessible(true);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {}
            // The flag is set even when the lookup failed, so a failed lookup is not retried and
            // each later call does nothing for a missing method.
            barrierMethodsResolved = true;
        }
        try {
            if (enableReorder) {
                Method reorder = ViewUtils.reorderBarrierMethod;
                if (reorder != null) {
                    reorder.invoke(canvas, null);
                }
            }
            if (!enableReorder) {
                Method inorder = ViewUtils.inorderBarrierMethod;
                if (inorder != null) {
                    inorder.invoke(canvas, null);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }

    public static final boolean modelEquals(long first, long second) {
        return first == second;
    }

    /**
     * Searches one row for alternating runs of set and unset pixels whose widths match pattern,
     * starting with a set run, and returns the start and end column of the match, or null.
     * counters is reused as scratch space, is zeroed first and must be as long as pattern.
     */
    public static int[] findGuardPattern(BitGrid grid, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int pixelDrift = 0;
        // Steps left over at most 3 set pixels, so a match whose set run begins just before column
        // is still found; the walk stops at column 0.
        while (grid.get(column, row) && column > 0) {
            int nextDrift = pixelDrift + 1;
            if (pixelDrift >= 3) {
                break;
            }
            column--;
            pixelDrift = nextDrift;
        }
        int patternLength = pattern.length;
        int patternStart = column;
        int counterPosition = 0;
        boolean isWhite = false;
        for (; column < width; column++) {
            // The test is true while the pixel has the colour of the current run, so that run's
            // counter grows.
            if (grid.get(column, row) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Once every counter is filled, the window is scored; on a miss it slides forward
                // by two runs, so it still starts on a set run. Trace with 4 counters {3,1,1,2}:
                // patternStart grows by 4, the counters become {1,2,0,0}, and the new run's
                // counter at position 2 is then set to 1.
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern) < 0.42F) {
                        return new int[]{patternStart, column};
                    }
                    patternStart += counters[0] + counters[1];
                    int shifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[shifted] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite ^= true;
            }
        }
        // A match that runs to the edge of the row is checked once more after the loop and ends at
        // column width - 1.
        if (counterPosition == patternLength - 1 && patternMatchVariance(counters, pattern) < 0.42F) {
            return new int[]{patternStart, column - 1};
        }
        return null;
    }

    /**
     * Finds a block of rows that share the pattern. Rows are probed 5 apart from startRow until
     * one matches; the search then climbs row by row to the first matching row and follows the
     * match downward. Result slots 0 and 1 hold the start and end columns of the top row, and
     * slots 2 and 3 those of the bottom row.
     */
    public static GridPoint[] findRowsWithPattern(BitGrid grid, int height, int width, int startRow, int startColumn,
            int[] pattern) {
        GridPoint[] result = new GridPoint[4];
        int[] counters = new int[pattern.length];
        int firstRow;
        boolean found;
        while (true) {
            if (startRow >= height) {
                firstRow = startRow;
                found = false;
                break;
            }
            int[] location = findGuardPattern(grid, startColumn, startRow, width, pattern, counters);
            if (location != null) {
                // Move up while the pattern is still found on the previous row.
                while (true) {
                    firstRow = startRow;
                    if (firstRow <= 0) {
                        break;
                    }
                    startRow = firstRow - 1;
                    int[] previous = findGuardPattern(grid, startColumn, startRow, width, pattern, counters);
                    if (previous == null) {
                        break;
                    }
                    location = previous;
                }
                float y = firstRow;
                result[0] = new GridPoint(location[0], y);
                result[1] = new GridPoint(location[1], y);
                found = true;
                break;
            }
            // Rows between probes are skipped here; once a probe matches, the upward walk recovers
            // the exact first row.
            startRow += 5;
        }
        int stopRow = firstRow + 1;
        if (found) {
            int[] previousLocation = {(int) result[0].x, (int) result[1].x};
            int skippedRows = 0;
            for (; stopRow < height; stopRow++) {
                int[] location = findGuardPattern(grid, previousLocation[0], stopRow, width, pattern, counters);
                // A row continues the block only if both ends lie within 4 columns of the last
                // matching row; each match resets the miss count.
                if (location != null && Math.abs(previousLocation[0] - location[0]) < 5
                        && Math.abs(previousLocation[1] - location[1]) < 5) {
                    previousLocation = location;
                    skippedRows = 0;
                } else {
                    // Up to 26 consecutive rows may miss; the 27th consecutive miss ends the scan.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // Moves back over the missed rows to the last matching row. Trace: a last match at row
            // 40 followed by 27 misses leaves stopRow at 67, and 67 - 27 gives 40.
            stopRow -= skippedRows + 1;
            float y = stopRow;
            result[2] = new GridPoint(previousLocation[0], y);
            result[3] = new GridPoint(previousLocation[1], y);
        }
        // Blocks that span fewer than 10 rows from the first row are discarded by clearing all
        // four points; when no row matched, stopRow is firstRow + 1, so this case clears the
        // result as well.
        if (stopRow - firstRow < 10) {
            Arrays.fill(result, null);
        }
        return result;
    }

    /**
     * Returns the frame clock stored in the context under frameClockKey; without one, illegalState
     * is reported and null is returned if that call returns.
     */
    public static final FrameClock requireFrameClock(CoroutineContext2 context) {
        FrameClock frameClock = (FrameClock) context.get(ContextKeys.frameClockKey);
        if (frameClock != null) {
            return frameClock;
        }
        CoroutineLog.illegalState(
                "A MonotonicFrameClock is not available in"
                        + " this CoroutineContext. Callers should supply an appropriate"
                        + " MonotonicFrameClock using withContext.");
        return null;
    }

    /**
     * Passes tagNumber, the tag class name after an opening bracket, and a closing bracket to
     * wrapNumber; classes other than 64, 128 and 192 are shown as UNIVERSAL, as in
     * checkContextTag.
     */
    public static String formatBracketed(int tagClass, int tagNumber) {
        String prefix =
                switch (tagClass) {
                    case 192 -> "[PRIVATE ";
                    case 64 -> "[APPLICATION ";
                    case 128 -> "[CONTEXT ";
                    default -> "[UNIVERSAL ";
                };
        return StringParts.wrapNumber(tagNumber, prefix, "]");
    }

    /**
     * The intercepted continuation is computed once per ContinuationImpl and cached in its
     * intercepted field: a DispatchedContinuation when the context has an interceptor, or else the
     * impl itself. Any other continuation is returned unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl impl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (impl != null) {
            Continuation intercepted;
            if (impl.intercepted == null) {
                CoroutineContextHolder interceptor = (CoroutineContextHolder) impl.getContext().get(UninitializedMarker.interceptorKey);
                intercepted = interceptor != null
                        ? new DispatchedContinuation(interceptor, impl)
                        : impl;
                impl.intercepted = intercepted;
            } else {
                intercepted = impl.intercepted;
            }
            return intercepted;
        }

        return continuation;
    }

    /**
     * Cancels the scope with a null cause.
     */
    public static final void cancelScope(CancelableScope $this$cancel) {
        CoroutineUtils.cancel((CoroutineScope2) $this$cancel, null);
    }

    /**
     * A key is valid when its name and label are not blank, it has 1 to 8 spec values each in
     * [-32768, 65536), and its type passes the switch map. Case 1 needs exactly one value that
     * KeyCodeTable knows, cases 2 to 4 pass, and a null type fails. Trace: a value of 70000 fails
     * the range, and a case-1 key with values {29, 30} fails the count.
     */
    public static final boolean isValidFormat(KeyDef keyDef) {
        if (!StringBlankUtils.isBlank(keyDef.getName()) && !StringBlankUtils.isBlank(keyDef.getLabel())
                && !keyDef.getSpec().getValues().isEmpty() && keyDef.getSpec().getValues().size() <= 8) {
            Iterable values = (Iterable) keyDef.getSpec().getValues();
            if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
                for (Number number : (Iterable<Number>) values) {
                    int value = number.intValue();
                    if (-32768 <= value && value < 65536) {
                        continue;
                    }
                    return false;
                }
            }
            ValueType type = keyDef.getSpec().getType();
            int mapped;
            if (type == null) {
                mapped = -1;
            } else {
                mapped = ValidationRules.$SwitchMap$unnamed$ValueType[type.ordinal()];
            }
            if (mapped != -1) {
                if (mapped != 1) {
                    if (mapped != 2 && mapped != 3 && mapped != 4) {
                        ErrorReporter.noWhenBranchMatched();
                        return false;
                    }
                } else {
                    if (keyDef.getSpec().getValues().size() != 1) {
                        return false;
                    }
                    Integer keyCode = (Integer) CollectionUtils2.singleOrNull(keyDef.getSpec().getValues());
                    KeyCodes.Companion.getClass();
                    if (KeyCodeTable.lookupOrNull(keyCode) == null) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Measures the row children from startIndex to endIndex. Children without weight are measured
     * first, in order, in whatever width remains; the space left is then shared among weighted
     * children in proportion to their weights, and sizes are finally distributed and laid out
     * through the scope. Placeables already present in placeables are reused, and new ones are
     * stored back.
     */
    public static final MeasureResult measureWeightedChildren(MeasureScope $this$measureWeightedChildren, int constraintWidth,
            int constraintHeight, int minWidth, int crossAxisSize, int spacePx, LayoutDirectionSource sizes,
            List measurables, ChildMeasurable[] placeables, int startIndex, int endIndex,
            int[] resizablePreview, int resizablePreviewIndex) {
        long spacing = spacePx;
        int childCount = endIndex - startIndex;
        int[] previewWidth = new int[childCount];
        int maxHeight = 0;
        int weightedCount = 0;
        int nonWeightedWidth = 0;
        int lastSpace = 0;
        float totalWeight = 0.0F;
        for (int i = startIndex; i < endIndex; i++) {
            LayoutChild child = (LayoutChild) measurables.get(i);
            float childWeight = TextLayout.weightOf(TextLayout.getWeightData(child));
            if (childWeight > 0.0F) {
                totalWeight += childWeight;
                weightedCount++;
            } else {
                int remainingWidth = minWidth - nonWeightedWidth;
                ChildMeasurable placeable = placeables[i];
                if (placeable == null) {
                    int maxMainAxis;
                    // With an unbounded minimum width each non-weighted child may take any width;
                    // otherwise it gets what earlier children left, never below 0.
                    if (minWidth == Integer.MAX_VALUE) {
                        maxMainAxis = Integer.MAX_VALUE;
                    } else {
                        maxMainAxis = remainingWidth < 0 ? 0 : remainingWidth;
                    }
                    placeable = child.measure(
                            $this$measureWeightedChildren.createConstraints(0, maxMainAxis, crossAxisSize, false));
                }
                int placeableWidth = $this$measureWeightedChildren.getWidth(placeable);
                int placeableHeight = $this$measureWeightedChildren.getHeight(placeable);
                previewWidth[i - startIndex] = placeableWidth;
                int spaceLeft = remainingWidth - placeableWidth;
                if (spaceLeft < 0) {
                    spaceLeft = 0;
                }
                // The spacing after each child is limited to the space that remains, and the last
                // one is kept so it can be taken back when no weighted child follows.
                lastSpace = Math.min(spacePx, spaceLeft);
                nonWeightedWidth += placeableWidth + lastSpace;
                maxHeight = Math.max(maxHeight, placeableHeight);
                placeables[i] = placeable;
            }
        }
        int usedWidth;
        if (weightedCount == 0) {
            // Undo the last spacing.
            nonWeightedWidth -= lastSpace;
            usedWidth = 0;
        } else {
            // Only the gaps between weighted children are counted here, and the remainder is the
            // width left for them, floored at 0. Trace: width 100, non-weighted width 40 and three
            // weighted children with spacing 5 give 100 - 40 - 10 = 50.
            long totalSpacing = (weightedCount - 1) * spacing;
            long remainder = (minWidth != Integer.MAX_VALUE ? minWidth : constraintWidth) - nonWeightedWidth - totalSpacing;
            if (remainder < 0L) {
                remainder = 0L;
            }
            float weightUnitWidth = remainder / totalWeight;
            // Subtracting every child's rounded share, which is 0 for children without weight,
            // leaves the rounding error. With remainder 10 and weights 1, 1, 1, each share of 3.33
            // rounds to 3 and 1 pixel is left.
            for (int i = startIndex; i < endIndex; i++) {
                remainder -= (long) Math.round(
                        TextLayout.weightOf(TextLayout.getWeightData((LayoutChild) measurables.get(i))) * weightUnitWidth);
            }
            int weightedWidth = 0;
            for (int i = startIndex; i < endIndex; i++) {
                if (placeables[i] == null) {
                    LayoutChild child = (LayoutChild) measurables.get(i);
                    WeightData weightData = TextLayout.getWeightData(child);
                    float weight = TextLayout.weightOf(weightData);
                    // Every non-weighted child got a placeable in the first loop, so any child
                    // still missing one must have a positive weight.
                    if (!(weight > 0.0F)) {
                        Requirements.fail("All weights <= 0 should have placeables");
                    }
                    // The leftover is handed out one pixel at a time in child order until it
                    // reaches 0, and a negative leftover takes pixels away the same way. In the
                    // trace above the first weighted child gets 4 and the others 3, which fills
                    // all 10.
                    int signum = Long.signum(remainder);
                    int size = Math.round(weight * weightUnitWidth) + signum;
                    remainder -= (long) signum;
                    int width = Math.max(0, size);
                    // The minimum width equals the share when the weight data is expandable or
                    // absent, and is 0 otherwise; the maximum is always the share.
                    ChildMeasurable placeable = child.measure($this$measureWeightedChildren.createConstraints(
                            (weightData != null ? weightData.expandable : true) && width != Integer.MAX_VALUE ? width : 0,
                            width, crossAxisSize, true));
                    int placeableWidth = $this$measureWeightedChildren.getWidth(placeable);
                    int placeableHeight = $this$measureWeightedChildren.getHeight(placeable);
                    previewWidth[i - startIndex] = placeableWidth;
                    weightedWidth += placeableWidth;
                    maxHeight = Math.max(maxHeight, placeableHeight);
                    placeables[i] = placeable;
                }
            }
            // The weighted width plus gaps is floored at 0 and then capped at what the
            // non-weighted children left of minWidth.
            usedWidth = (int) (weightedWidth + totalSpacing);
            int remainingWidth = minWidth - nonWeightedWidth;
            if (usedWidth < 0) {
                usedWidth = 0;
            }
            if (usedWidth > remainingWidth) {
                usedWidth = remainingWidth;
            }
        }
        int totalWidth = usedWidth + nonWeightedWidth;
        // The main axis is at least constraintWidth, and the cross axis is at least the tallest
        // child and constraintHeight floored at 0.
        int mainAxisSize = Math.max(totalWidth < 0 ? 0 : totalWidth, constraintWidth);
        int crossAxisLayoutSize = Math.max(maxHeight, Math.max(constraintHeight, 0));
        int[] arrangementPlacements = new int[childCount];
        $this$measureWeightedChildren.distribute(mainAxisSize, sizes, previewWidth, arrangementPlacements);
        return $this$measureWeightedChildren.layoutChildren(placeables, sizes, arrangementPlacements, mainAxisSize,
                crossAxisLayoutSize, resizablePreview, resizablePreviewIndex, startIndex, endIndex);
    }

    /** Measures [measurables] within the given constraints. */
    public static MeasureResult measureChildren(
            MeasureScope $this$measureChildren,
            int constraintWidth,
            int constraintHeight,
            int minWidth,
            int crossAxisSize,
            int spacePx,
            LayoutDirectionSource layoutDirection,
            List measurables,
            ChildMeasurable[] placeables,
            int endIndex
    ) {
        // Measures the whole range from 0 to endIndex with no resizable preview array.
        return measureWeightedChildren(
                $this$measureChildren,
                constraintWidth,
                constraintHeight,
                minWidth,
                crossAxisSize,
                spacePx,
                layoutDirection,
                measurables,
                placeables,
                0,
                endIndex,
                null,
                0
        );
    }

    /**
     * Adds a and b into t with ByteArrays.addInto, then passes the sum to fieldMultiply and leaves
     * the result in c; t is overwritten.
     */
    public static void multiplyMod2(int[] a, int[] b, int[] c, int[] t) {
        ByteArrays.addInto(a, b, t);
        fieldMultiply(t, c);
    }

    /**
     * Subclasses implement these widget hooks; no method in this class calls them.
     */
    public abstract void setCheckedInternal(boolean checked);

    public abstract void setAllCapsInternal(boolean allCaps);

    public abstract TransformationMethod setTransformationMethodInternal(
            TransformationMethod method);

    public abstract InputFilter[] applyInputFilters(InputFilter[] arrayOfInputFilter);

    public abstract boolean isDisplayingUppercase();
}

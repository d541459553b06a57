/*
 * Provides static helpers for several unrelated jobs. They theme Android dialogs, their list rows
 * and their buttons from ThemeLoader colors. They do fixed-width modular arithmetic on ten signed
 * limbs of 26 or 25 bits and on four- or eight-word unsigned numbers, and reduce a 114-byte number
 * to 57 bytes. They also handle collection-to-array copies, escaped and canonical forms of
 * distinguished-name values, a reflective text dump of protobuf-style messages, and the panel and
 * video layout of a window. The dialog helpers chain: styleDialog and applyDialogStyle style the
 * window and then its texts, stylePickerDialog adds list styling on top, and sizePickerDialog runs
 * that before sizing the window and list. Other helpers walk layout-node trees to map semantics
 * ids to visible clip rectangles, and moveGroup transfers a group of records between two
 * slot-table writers.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.limelight.PcView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class DialogStyleUtil {

    /**
     * Shared zero-length array that collectionToArray returns for empty input, so callers must not
     * write into the result or expect a fresh array in that case.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final EmptyHolder DEFAULT_HOLDER = new EmptyHolder();

    public static final int[] CURVE_CONSTANTS_LOW = {-1420278541, 595116690, -1916432555, 560775794, -1361693040,
            -1001465015, 2093622249, -1, -1, -1, -1, -1, -1, 1073741823};

    public static final int[] CURVE_CONSTANTS_HIGH = {463601321, -1045562440, 1239460018, -1189350089, -412821483,
            1160071467, -1564970643, 1256291574, -1170454588, -240530412, 2118977290, -1845154869, -1618855054,
            -1019204973, 1437344377, -1849925303, 1189267370, 280387897, -680846520, -500732508, -1100672524, -1, -1,
            -1, -1, -1, -1, 268435455};

    /**
     * Fallback rectangle from (0, 0) to (10, 10), which collectClipRegions records for an inner
     * node whose parent is missing or not placed.
     */
    public static final FloatRect DEFAULT_BOUNDS = new FloatRect(0.0F, 0.0F, 10.0F, 10.0F);

    // 2^255 - 19 as eight 32-bit words, least significant first.
    public static final int[] CURVE_MODULUS_LIMBS = {-19, -1, -1, -1, -1, -1, -1, Integer.MAX_VALUE};

    public static final int[] PRECOMPUTED_LIMBS = {-32595792, -7943725, 4688975, 3500415, 6194736, 33281959,
            -12573105, -1002827, 163343, 5703241};

    /**
     * Copies the first four words of data into output starting at offset, so output needs at least
     * offset + 4 slots.
     */
    public static void copyQuad(int offset, int[] data, int[] output) {
        output[offset] = data[0];
        output[offset + 1] = data[1];
        output[offset + 2] = data[2];
        output[offset + 3] = data[3];
    }

    /**
     * Consumes the context key from the composer, then the Context value itself, and resolves the
     * string through that Context's resources; the result of the first consume is discarded.
     */
    public static final String getStringFromResources(int resourceId, Composer composer) {
        composer.consume(ContextLocals.contextKey);
        return ((Context) composer.consume(ContextLocals.contextValue)).getResources().getString(resourceId);
    }

    /**
     * Copies exactly four longs, so both arrays need at least four elements.
     */
    public static void copyLongs4(long[] src, long[] dst) {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
    }

    /**
     * Does nothing for a null list. Backgrounds, dividers and the selector are made transparent,
     * so the 4 dp divider height acts only as spacing between rows. clipToPadding false lets rows
     * scroll through the 10/2/10/8 dp padding instead of being cut off at its edge.
     */
    public static void styleListView(ListView list, Context context) {
        if (list == null) return;
        list.setBackgroundColor(Color.TRANSPARENT);
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setDivider(new ColorDrawable(Color.TRANSPARENT));
        list.setDividerHeight(dpToPx(context, 4));
        list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        list.setPadding(dpToPx(context, 10), dpToPx(context, 2), dpToPx(context, 10), dpToPx(context, 8));
        list.setClipToPadding(false);
        list.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    public static void copyLongPair(int offset, long[] data, long[] output) {
        output[offset] = data[0];
        output[offset + 1] = data[1];
    }

    /**
     * Builds a four-state row background, then styles the row's text. StateListDrawable uses the
     * first entry whose states match, so the order here sets the priority. An activated row keeps
     * the 0x1F accent tint with an accent outline even while pressed. Focused and pressed rows get
     * the lighter 0x18 tint, and only the focused one has an outline. The empty state array, added
     * last, is the transparent fallback.
     */
    public static void styleTextViewBackground(View root, Context context) {
        ThemeColors theme = ThemeLoader.load(context);
        float density = context.getResources().getDisplayMetrics().density;

        StateListDrawable rowBackground = new StateListDrawable();
        rowBackground.addState(new int[]{android.R.attr.state_activated},
                createRoundedDrawable(density, withAlpha(theme.accent, 0x1F), theme.accent));
        rowBackground.addState(new int[]{android.R.attr.state_focused},
                createRoundedDrawable(density, withAlpha(theme.accent, 0x18), theme.accent));
        rowBackground.addState(new int[]{android.R.attr.state_pressed},
                createRoundedDrawable(density, withAlpha(theme.accent, 0x18), null));
        rowBackground.addState(new int[0],
                createRoundedDrawable(density, Color.TRANSPARENT, null));
        root.setBackground(rowBackground);

        // The row may be a TextView itself or a container holding android.R.id.text1. For any
        // other layout the method returns at the null check, leaving only the background applied.
        TextView text = (root instanceof TextView)
                ? (TextView) root
                : (TextView) root.findViewById(android.R.id.text1);
        if (text == null) {
            return;
        }
        text.setTextColor(ThemeLoader.load(context).textPrimary);
        text.setTypeface(ThemeColors.sansSerif());
        text.setIncludeFontPadding(false);
        text.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        // Rows get a 48 dp minimum height and 15 sp text; at density 2.0, dpToPx(context, 48)
        // gives 96 px.
        text.setMinHeight(dpToPx(context, 48));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPaddingRelative(dpToPx(context, 18), dpToPx(context, 9),
                dpToPx(context, 14), dpToPx(context, 9));
    }

    /**
     * Swaps the ten limbs of left and right when c is 1 and leaves them alone when c is 0, without
     * branching on c. mask becomes -1 (all bits set) or 0, so t is either the XOR difference or
     * zero. Any other value of c mixes bits partially, so callers must pass only 0 or 1. Example:
     * c = 1, left[i] = 5 and right[i] = 3 give t = 6, so left[i] becomes 3 and right[i] becomes 5.
     */
    public static void conditionalSwap(int c, int[] left, int[] right) {
        int mask = 0 - c;
        for (int i = 0; i < 10; i++) {
            int a = left[i];
            int b = right[i];
            int t = (a ^ b) & mask;
            left[i] = a ^ t;
            right[i] = b ^ t;
        }
    }

    /**
     * Computes z = x - y over four 32-bit words, least significant first, masking each word to
     * read it as unsigned. The signed shift keeps borrow at 0 or -1 between words, and that final
     * value is returned: 0 when x >= y, and -1 when the subtraction wrapped. Example: x =
     * {0,0,0,0} and y = {1,0,0,0} give z = four 0xFFFFFFFF words and return -1. z may be the same
     * array as x or y, because each word is read before it is written.
     */
    public static int subtract256(int[] x, int[] y, int[] z) {
        long borrow = 0;
        borrow += (x[0] & 0xFFFFFFFFL);
        borrow -= (y[0] & 0xFFFFFFFFL);
        z[0] = (int)borrow;
        borrow >>= 32;
        borrow += (x[1] & 0xFFFFFFFFL);
        borrow -= (y[1] & 0xFFFFFFFFL);
        z[1] = (int)borrow;
        borrow >>= 32;
        borrow += (x[2] & 0xFFFFFFFFL);
        borrow -= (y[2] & 0xFFFFFFFFL);
        z[2] = (int)borrow;
        borrow >>= 32;
        borrow += (x[3] & 0xFFFFFFFFL);
        borrow -= (y[3] & 0xFFFFFFFFL);
        z[3] = (int)borrow;
        borrow >>= 32;
        return (int)borrow;
    }

    /**
     * Reads a composition-local value through the layout node behind modifierNode.
     * Check.illegalState is called when that node's coordinator is not attached. The lookup goes
     * through the node's localMap and CoroutineUtils.readLocal.
     */
    public static final Object readCompositionLocal(ModifierNode modifierNode, StateHolder state) {
        if (!((DelegatingNode2) modifierNode).coordinator.isAttached) {
            Check.illegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        TypedMap localMap =
                (TypedMap) AnimationUtil.requireLayoutNode(modifierNode).localMap;
        return CoroutineUtils.readLocal(localMap, state);
    }

    /**
     * Limb-wise difference with no carry propagation, so out limbs may be negative or exceed their
     * 26- or 25-bit widths. out may be the same array as either input.
     */
    public static void subLimbs(int[] left, int[] right, int[] out) {
        for (int i = 0; i < 10; ++i) {
            out[i] = left[i] - right[i];
        }
    }

    public static void unpackBytes(byte[] data, int[] output) {
        ColorEditHelper.decodeWords(14, data, output);
    }

    /**
     * Treats each long as two floats, one in the high 32 bits and one in the low 32 bits, and
     * multiplies them component by component. Example: (2.0, 3.0) times (4.0, 5.0) packs to (8.0,
     * 15.0). The low half is masked after widening so a negative float's sign-extended bits cannot
     * spill into the high half.
     */
    public static final long multiplyPackedFloats(long first, long second) {
        float firstX = Float.intBitsToFloat((int)(first >> 32));
        float secondX = Float.intBitsToFloat((int)(second >> 32));
        float x = secondX * firstX;

        float firstY = Float.intBitsToFloat((int)(first & 0xFFFFFFFFL));
        float secondY = Float.intBitsToFloat((int)(second & 0xFFFFFFFFL));
        float y = secondY * firstY;

        return ((long)Float.floatToRawIntBits(x)) << 32 | ((long)Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Reads 16 little-endian bytes into five limbs of 26, 26, 25, 26 and 25 bits, starting at
     * outputOffset. The shifts 26, 20 and 13 line each limb up with the bit where the one before
     * it ended. The last limb is SetSelectionArguments >>> 7 with no mask, so it receives the top 25 bits of the 128.
     */
    public static void unpackFieldElement(int offset, int outputOffset, byte[] data, int[] output) {
        int x0 = readIntLE(offset, data);
        int x1 = readIntLE(offset + 4, data);
        int x2 = readIntLE(offset + 8, data);
        int x3 = readIntLE(offset + 12, data);
        // 67108863 is 2^26 - 1 and 33554431 is 2^25 - 1, the masks for the 26-bit and 25-bit
        // limbs.
        output[outputOffset] = x0 & 67108863;
        output[outputOffset + 1] = 67108863 & (x0 >>> 26 | x1 << 6);
        output[outputOffset + 2] = 33554431 & (x1 >>> 20 | x2 << 12);
        output[outputOffset + 3] = 67108863 & (x2 >>> 13 | x3 << 19);
        output[outputOffset + 4] = x3 >>> 7;
    }

    /**
     * Copies the collection into a new Object array sized from size(), but trusts the iterator
     * over size(). If fewer elements arrive, the array is trimmed with Arrays.copyOf; if more
     * arrive, it grows by about half each time. Example: size() reports 4 but six elements follow;
     * after the fourth, capacity becomes (4*3+1)>>>1 = 6, and the array is returned as soon as the
     * sixth slot is filled and the iterator is done. An empty collection gets the shared
     * EMPTY_ARRAY.
     */
    public static final Object[] collectionToArray(Collection<?> collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator<?> iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] result = new Object[size];
        int i = 0;
        while (true) {
            int count = i + 1;
            result[i] = iterator.next();
            if (count >= result.length) {
                if (!iterator.hasNext()) {
                    return result;
                }
                // If the computed capacity is not above count, it is pinned at 2147483645
                // (Integer.MAX_VALUE - 2). An OutOfMemoryError is thrown when count has already
                // reached that value.
                int capacity = ((count * 3) + 1) >>> 1;
                if (capacity <= count) {
                    capacity = 2147483645;
                    if (count >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                result = Arrays.copyOf(result, capacity);
            } else if (!iterator.hasNext()) {
                return Arrays.copyOf(result, count);
            }
            i = count;
        }
    }

    /**
     * Uses the same 26/26/25/26/25-bit split as unpackFieldElement, but reads four 32-bit ints
     * instead of sixteen bytes; shiftLimbs packs the limbs back. reduceSquare uses this method to
     * turn eight packed words into ten limbs, four words per half.
     */
    public static void reduceLimbs(int dataOffset, int outputOffset, int[] data, int[] output) {
        int x0 = data[dataOffset];
        int x1 = data[dataOffset + 1];
        int x2 = data[dataOffset + 2];
        int x3 = data[dataOffset + 3];
        output[outputOffset] = x0 & 67108863;
        output[outputOffset + 1] = 67108863 & (x0 >>> 26 | x1 << 6);
        output[outputOffset + 2] = 33554431 & (x1 >>> 20 | x2 << 12);
        output[outputOffset + 3] = 67108863 & (x2 >>> 13 | x3 << 19);
        output[outputOffset + 4] = x3 >>> 7;
    }

    /**
     * Fills objArr in place when size() fits in it; otherwise it creates a new array of objArr's
     * component type by reflection. Empty input, whether detected by size() or by the iterator,
     * only nulls objArr[0] when objArr has room, and then returns objArr. When more elements
     * arrive than expected, the array grows by the same rule as collectionToArray.
     */
    public static final Object[] collectionToTypedArray(Collection<?> collection, Object[] objArr) {
        int size = collection.size();
        int i = 0;
        if (size == 0) {
            if (objArr.length > 0) {
                objArr[0] = null;
                return objArr;
            }
        } else {
            Iterator<?> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= objArr.length) {
                    result = objArr;
                } else {
                    Object newInstance = Array.newInstance(objArr.getClass().getComponentType(), size);
                    result = (Object[]) newInstance;
                }
                while (true) {
                    int count = i + 1;
                    result[i] = iterator.next();
                    if (count >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        int capacity = ((count * 3) + 1) >>> 1;
                        if (capacity <= count) {
                            capacity = 2147483645;
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, capacity);
                    } else if (!iterator.hasNext()) {
                        // When the elements run out before result is full, two cases apply. If
                        // result is still objArr, the slot after the last element is set to null
                        // to mark the end. If result was allocated or grown here, it is trimmed to
                        // count. When the elements end exactly at objArr's length, no marker is
                        // written.
                        if (result == objArr) {
                            objArr[count] = null;
                            return objArr;
                        }
                        return Arrays.copyOf(result, count);
                    }
                    i = count;
                }
            }
            if (objArr.length > 0) {
                objArr[0] = null;
            }
        }
        return objArr;
    }

    /**
     * Assembles four bytes, least significant first. The low three bytes are masked with 255 to
     * stop sign extension; the top byte needs no mask because shifting it left by 24 pushes its
     * extended bits out of the int. Example: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
     */
    public static int readIntLE(int offset, byte[] data) {
        return (data[offset + 3] << 24) | (data[offset] & 255) | ((data[offset + 1] & 255) << 8) | ((data[offset + 2] & 255) << 16);
    }

    /**
     * Maps codes 0, 1, 3, 5, 6 and 7 to framework widget class names; 2, 4 and every other value
     * return null.
     */
    public static final String getWidgetClassName(int i) {
        if (i == 0) {
            return "android.widget.Button";
        }
        if (i == 1) {
            return "android.widget.CheckBox";
        }
        if (i == 3) {
            return "android.widget.RadioButton";
        }
        if (i == 5) {
            return "android.widget.ImageView";
        }
        if (i == 6) {
            return "android.widget.Spinner";
        }
        if (i == 7) {
            return "android.widget.NumberPicker";
        }
        return null;
    }

    /**
     * Checks that the component graph has no cycle and returns nothing. Providers are grouped by
     * ComponentKey, built from the provided type and a flag that is true when component.mode is
     * not 0. A second provider for a key whose flag is false throws IllegalArgumentException.
     * Because the flag is part of the key, a mode-0 provider and another provider of the same type
     * never collide. Each node then links to every provider of each requirement whose count is 0,
     * looked up by the required type and whether kind is 2.
     */
    public static void resolveDependencies(ArrayList<ComponentDef> components) {
        HashMap<ComponentKey, Set<DependencyNode>> providers = new HashMap<>(components.size());
        for (ComponentDef component : components) {
            DependencyNode node = new DependencyNode(component);
            for (ComponentType type : component.provides) {
                boolean unique = component.mode == 0;
                ComponentKey key = new ComponentKey(type, !unique);
                if (!providers.containsKey(key)) {
                    providers.put(key, new HashSet<>());
                }
                Set<DependencyNode> nodes = providers.get(key);
                if (!nodes.isEmpty() && unique) {
                    throw new IllegalArgumentException("Multiple components provide " + type + ".");
                }
                nodes.add(node);
            }
        }
        for (Set<DependencyNode> providerSet : providers.values()) {
            for (DependencyNode node : providerSet) {
                for (Requirement requirement : node.def.requirements) {
                    if (requirement.count == 0) {
                        ComponentKey key2 = new ComponentKey(requirement.type, requirement.kind == 2);
                        Set<DependencyNode> nodes2 = providers.get(key2);
                        if (nodes2 == null) {
                            continue;
                        }
                        for (DependencyNode node2 : nodes2) {
                            node.dependencies.add(node2);
                            node2.dependents.add(node);
                        }
                    }
                }
            }
        }
        // Kahn-style peeling: start from nodes that nothing depends on, remove each one's edges,
        // and queue any dependency left with no dependents. A node on a cycle always keeps at
        // least one dependent, so it is never queued or counted.
        Set<DependencyNode> roots = new HashSet<>();
        Set<DependencyNode> allNodes = new HashSet<>();
        for (Set<DependencyNode> providerSet2 : providers.values()) {
            allNodes.addAll(providerSet2);
        }
        for (DependencyNode node3 : allNodes) {
            if (node3.dependents.isEmpty()) {
                roots.add(node3);
            }
        }
        int visited = 0;
        while (!roots.isEmpty()) {
            DependencyNode current = roots.iterator().next();
            roots.remove(current);
            visited++;
            for (DependencyNode node4 : (Set<DependencyNode>) current.dependencies) {
                node4.dependents.remove(current);
                if (node4.dependents.isEmpty()) {
                    roots.add(node4);
                }
            }
        }
        // A visited count equal to the number of components ends the check. Otherwise every node
        // that still has both dependents and dependencies is listed in the MessageException2
        // message.
        if (visited == components.size()) {
            return;
        }
        ArrayList<ComponentDef> cycle = new ArrayList<>();
        for (DependencyNode node5 : allNodes) {
            if (!node5.dependents.isEmpty() && !node5.dependencies.isEmpty()) {
                cycle.add(node5.def);
            }
        }
        throw new MessageException2("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    }

    /**
     * Renders an attribute value as escaped text. Values that are not EncodableValue, or are
     * Asn1Raw, become '#' followed by the hex of their DER encoding; if encoding fails,
     * Preconditions2.fail is called and null is returned. String values keep their content, with a
     * leading '#' escaped so it cannot be mistaken for the hex form.
     */
    public static String toEscapedString(Asn1Convertible obj) {
        StringBuilder sb = new StringBuilder();

        if (!(obj instanceof EncodableValue) || (obj instanceof Asn1Raw))
        {
            try
            {
                sb.append('#');
                byte[] derBytes = obj.toASN1Primitive().getEncoded("DER");
                sb.append(HexCodec.toHexString(0, derBytes.length, derBytes));
            }
            catch (IOException e)
            {
                Preconditions2.fail("Other value has no encoded form");
                return null;
            }
        }
        else
        {
            String v = ((EncodableValue)obj).getContentString();

            if (v.length() > 0 && v.charAt(0) == '#')
            {
                sb.append('\\');
            }

            sb.append(v);
        }

        int end = sb.length();
        // Scanning starts at index 2 when the text begins with the backslash-hash just added, so
        // that backslash is not escaped a second time.
        int index = sb.length() >= 2 && sb.charAt(0) == '\\' && sb.charAt(1) == '#' ? 2 : 0;

        while (index != end)
        {
            char ch = sb.charAt(index);

            // Each of these characters gets a backslash inserted before it, and index and end both
            // step past the inserted character. Example: a,b becomes a\,b.
            if ((ch == '"') || (ch == '\\') || (ch == ',') || (ch == '+') || (ch == '=' || (ch == '<')
                ||  (ch == '>') || (ch == ';')))
            {
                sb.insert(index, "\\");
                index++;
                end++;
            }

            index++;
        }

        // Each leading space is escaped. start advances by two per escaped space, so the
        // trailing-space pass below stops before them. Example: " x " becomes "\ x\ ".
        int start = 0;
        if (sb.length() > 0)
        {
            while (sb.length() > start && sb.charAt(start) == ' ')
            {
                sb.insert(start, "\\");
                start += 2;
            }
        }

        // Trailing spaces are escaped from the end backwards. After a backslash is inserted before
        // a space, index-- lands on the character before the new backslash, so a run of spaces is
        // handled one space at a time.
        index = sb.length() - 1;

        while (index >= start && sb.charAt(index) == ' ')
        {
            sb.insert(index, '\\');
            index--;
        }

        return sb.toString();
    }

    /**
     * Adding 0.5 before truncation rounds half up for non-negative values. Example: 10 dp at
     * density 2.625 is 26.25, plus 0.5 gives 26.75, so 26 px; 4 dp at density 2.75 is 11.0, plus
     * 0.5 gives 11.5, so 11 px.
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Keeps the RGB bits of color and replaces the top byte with alpha after MathUtils.clamp with
     * bounds 0 and 255. Example: 0xFF3366CC with alpha 0x1F gives 0x1F3366CC.
     */
    public static int withAlpha(int color, int alpha) {
        return (MathUtils.clamp(alpha, 0, 255) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Packs five limbs at offset into 16 little-endian bytes at outputOffset; it is the byte form
     * of shiftLimbs. The limbs are ORed without masking, so each must already fit its 26- or
     * 25-bit width, or its extra high bits land in the next limb's positions.
     */
    public static void packFieldElement(int offset, int outputOffset, byte[] data, int[] limbs) {
        int f0 = limbs[offset];
        int f1 = limbs[offset + 1];
        int f2 = limbs[offset + 2];
        int f3 = limbs[offset + 3];
        int f4 = limbs[offset + 4];
        writeIntLE(f0 | (f1 << 26), outputOffset, data);
        writeIntLE((f1 >>> 6) | (f2 << 20), outputOffset + 4, data);
        writeIntLE((f2 >>> 12) | (f3 << 13), outputOffset + 8, data);
        writeIntLE((f3 >>> 19) | (f4 << 7), outputOffset + 12, data);
    }

    /**
     * Runs block with obj under a thread context installed by Comparisons.updateThreadContext, and
     * restores the previous context in finally even when the block throws. The continuation is
     * wrapped in a StackFrameContinuation tied to coroutineContext. When
     * BitUtils.isContinuationImpl(block) is false, the call goes through
     * SuspendHelper.invokeWrapped; otherwise Gf163Math.checkArity(2, block) runs before a direct
     * invoke. Whatever the block returns is passed back unchanged.
     */
    public static final Object withCoroutineContext(CoroutineContext2 coroutineContext, Object obj, Object value, SuspendBlock block, Continuation continuation) {
        Object previousContext = Comparisons.updateThreadContext(coroutineContext, value);
        Object result;
        try {
            StackFrameContinuation delegatingContinuation = new StackFrameContinuation(continuation, coroutineContext);
            if (!BitUtils.isContinuationImpl(block)) {
                result = SuspendHelper.invokeWrapped(block, obj, delegatingContinuation);
            } else {
                Gf163Math.checkArity(2, block);
                result = block.invoke(obj, delegatingContinuation);
            }
        } finally {
            Comparisons.restoreThreadContext(coroutineContext, previousContext);
        }
        return result;
    }

    /**
     * Packs five limbs into four 32-bit words. The limbs start at bits 0, 26, 52, 77 and 103, and
     * the last one ends at bit 128. Like packFieldElement, it expects each limb to be within its
     * width.
     */
    public static void shiftLimbs(int dataOffset, int outputOffset, int[] data, int[] output) {
        int f0 = data[dataOffset];
        int f1 = data[dataOffset + 1];
        int f2 = data[dataOffset + 2];
        int f3 = data[dataOffset + 3];
        int f4 = data[dataOffset + 4];
        output[outputOffset] = f0 | (f1 << 26);
        output[outputOffset + 1] = (f1 >>> 6) | (f2 << 20);
        output[outputOffset + 2] = (f2 >>> 12) | (f3 << 13);
        output[outputOffset + 3] = (f3 >>> 19) | (f4 << 7);
    }

    /**
     * Writes the least significant byte first, matching readIntLE.
     */
    public static void writeIntLE(int packed, int offset, byte[] data) {
        data[offset] = (byte) packed;
        data[offset + 1] = (byte) (packed >>> 8);
        data[offset + 2] = (byte) (packed >>> 16);
        data[offset + 3] = (byte) (packed >>> 24);
    }

    /**
     * Linear scan that returns the first entry with a matching id, or null; later entries with the
     * same id are never reached.
     */
    public static final NodeEntry findById(int id, ArrayList<NodeEntry> entries) {
        int size = entries.size();
        for (int index = 0; index < size; index++) {
            if (entries.get(index).id == id) {
                return entries.get(index);
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, which may be view
     * itself. A null view, or a leaf that is not a ListView, yields null.
     */
    public static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ListView nested = findListView(group.getChildAt(i));
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }

    /**
     * Returns the shared empty table when the root is not both placed and attached. Otherwise it
     * seeds collectClipRegions with the root's bounds, rounded into a Region, plus a scratch
     * Region, and returns the filled table, which is created with an initial size argument of 48.
     */
    public static final IntObjectTable computeClipRegion(LayoutNodeTree layoutNodeTree) {
        NodeWrapper root = layoutNodeTree.rootNode();
        LayoutNode node = root.node;
        if (node.isPlaced() && node.isAttached()) {
            IntObjectTable clipRegions = new IntObjectTable(48);
            FloatRect rect = root.boundsInRoot();
            collectClipRegions(new Region(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom)),
                    root, clipRegions, root, new Region());
            return clipRegions;
        }
        return EmptyCollections.emptyIntObjectTable;
    }

    /**
     * Recursively records, for each visited semantics id, the part of its bounds still visible in
     * region, and shrinks region as clip-blocking nodes are passed. A node is visited only when
     * region is non-empty or it is the root, and only when it is placed and attached or isInner.
     * The root is stored under id -1. scratch is shared by the whole recursion, so this node's box
     * is kept in left, top, right and bottom for the later DIFFERENCE step rather than read back
     * from scratch.
     */
    public static final void collectClipRegions(Region region, NodeWrapper root, IntObjectTable clipRegions, NodeWrapper current, Region scratch) {
        int rootId = root.id;
        LayoutNode layoutNode = current.node;
        int id = current.id;
        int notPlaced = layoutNode.isPlaced() && layoutNode.isAttached() ? 0 : 1;
        if ((!region.isEmpty() || id == rootId) && (notPlaced == 0 || current.isInner)) {
            Object outer = current.outerNode;
            SemanticsNode config = current.config;
            // For a node that merges its descendants, bounds come from its outermost semantics
            // modifier when one exists.
            if (config.mergingDescendants) {
                SemanticsModifier semantics = Comparisons.outerSemanticsNode(layoutNode);
                if (semantics != null) {
                    outer = semantics;
                }
            }
            DelegatingNode2 node = ((DelegatingNode2) outer).coordinator;
            SemanticsKey clickKey = AutofillSemanticsKeys.clickAction;
            Object value = config.props.get(clickKey);
            // A node with a click action uses touch bounds; other nodes use their plain bounding
            // box in root coordinates.
            int useTouchBounds = (value == null ? null : value) != null ? 1 : 0;
            FloatRect bounds;
            computeBounds: {
                if (node.coordinator.isAttached) {
                    if (useTouchBounds == 0) {
                        LayoutCoordinator coordinator = AnimationUtil.requireCoordinator(node, 8);
                        bounds = LayoutMath.findRootCoordinates(coordinator).boundingBoxOf(coordinator, true);
                    } else {
                        LayoutCoordinator coordinator = AnimationUtil.requireCoordinator(node, 8);
                        if (coordinator.tailNode().isAttached) {
                            LayoutCoordinator rootCoordinates = LayoutMath.findRootCoordinates(coordinator);
                            MutableBounds rect = coordinator.rectCache;
                            if (rect == null) {
                                rect = new MutableBounds();
                                coordinator.rectCache = rect;
                            }
                            // Expand to the minimum touch target before mapping up to the root.
                            long offset = coordinator.touchBoundsOffset(coordinator.minimumTouchTargetSize());
                            int offsetX = (int) (offset >> 32);
                            rect.left = -Float.intBitsToFloat(offsetX);
                            int offsetY = (int) (offset & 0xffffffffL);
                            rect.top = -Float.intBitsToFloat(offsetY);
                            float width = coordinator.measuredWidth();
                            rect.right = Float.intBitsToFloat(offsetX) + width;
                            float height = coordinator.measuredHeight();
                            rect.bottom = Float.intBitsToFloat(offsetY) + height;
                            // Walks up one coordinator at a time, mapping and clipping rect into
                            // each parent, until the root coordinator is reached. If the rect is
                            // clipped to empty on the way, the bounds fall back to
                            // FloatRect.DEFAULT.
                            while (true) {
                                if (coordinator == rootCoordinates) {
                                    bounds = new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
                                    break computeBounds;
                                }
                                coordinator.rectInParent(rect, false, true);
                                if (rect.isEmpty()) {
                                    break;
                                }
                                coordinator = coordinator.wrappedBy;
                            }
                            bounds = FloatRect.DEFAULT;
                        } else {
                            bounds = FloatRect.DEFAULT;
                        }
                    }
                } else {
                    bounds = FloatRect.DEFAULT;
                }
            }
            int left = Math.round(bounds.left);
            int top = Math.round(bounds.top);
            int right = Math.round(bounds.right);
            int bottom = Math.round(bounds.bottom);
            scratch.set(left, top, right, bottom);
            if (id == rootId) {
                id = -1;
            }
            // scratch becomes its intersection with region, and op returns true when that
            // intersection is non-empty. A visible node is recorded with the clipped box. Its
            // children are then visited from last to first, so later children take area before
            // earlier ones, and children carrying linkTestMarker are skipped. When hasClipOverride
            // holds, the node's full bounds are removed from region, so nodes visited after it see
            // only what remains uncovered.
            if (scratch.op(region, Region.Op.INTERSECT)) {
                clipRegions.put(id, new NodeMatch(current, scratch.getBounds()));
                List children = NodeWrapper.children(4, current);
                for (int index = children.size() - 1; -1 < index; index--) {
                    SemanticsNode childConfig = ((NodeWrapper) children.get(index)).unmergedConfig();
                    SemanticsKey excludedKey = SemanticsProperties.linkTestMarker;
                    if (!childConfig.props.containsKey(excludedKey)) {
                        collectClipRegions(region, root, clipRegions, (NodeWrapper) children.get(index), scratch);
                    }
                }
                if (hasClipOverride(current)) {
                    region.op(left, top, right, bottom, Region.Op.DIFFERENCE);
                    return;
                }
            } else {
                // A node with nothing visible still gets an entry when isInner: its parent's
                // bounds in root, or DEFAULT_BOUNDS when the parent is absent or not placed. Among
                // the other hidden nodes, only the root is recorded, with the empty box left in
                // scratch.
                if (current.isInner) {
                    NodeWrapper parent = current.parent();
                    LayoutNode parentNode;
                    FloatRect ancestorBounds;
                    if (parent != null && (parentNode = parent.node) != null && parentNode.isPlaced()) {
                        ancestorBounds = parent.boundsInRoot();
                    } else {
                        ancestorBounds = DEFAULT_BOUNDS;
                    }
                    clipRegions.put(id, new NodeMatch(current,
                            new Rect(Math.round(ancestorBounds.left), Math.round(ancestorBounds.top),
                                    Math.round(ancestorBounds.right), Math.round(ancestorBounds.bottom))));
                    return;
                }
                if (id == -1) {
                    clipRegions.put(id, new NodeMatch(current, scratch.getBounds()));
                }
            }
        }
    }

    /**
     * Returns the bit length of getOrder(), or getFieldSize() + 1 when no order is set. Example:
     * an order of 255 gives 8.
     */
    public static int bitLength(FixedPointCurve viewportRequestBase) {
        BigInteger bigInteger = viewportRequestBase.getOrder();
        if (bigInteger == null) {
            return viewportRequestBase.getFieldSize() + 1;
        }
        return bigInteger.bitLength();
    }

    /**
     * Returns quietly for an empty list. For a non-empty list it steps past the first element and
     * calls UnsupportedOperation.raise().
     */
    public static void assertFirstElement(List<?> list) {
        Iterator<?> it = list.iterator();
        if (!it.hasNext()) {
            return;
        }
        it.next();
        UnsupportedOperation.raise();
    }

    /**
     * Packs the platform DragEvent's x into the high 32 bits and y into the low 32 bits as raw
     * float bits, the layout that multiplyPackedFloats reads.
     */
    public static final long packDragPosition(PreferenceHolder dragAndDropEvent) {
        DragEvent platformEvent = (DragEvent) dragAndDropEvent.nativeEvent;
        float x = platformEvent.getX();
        float y = platformEvent.getY();
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Converts d to float and packs it with 1L << 32, so the high 32 bits hold the integer 1 and
     * the low 32 bits hold the float's raw bits.
     */
    public static final long packDoubleAsFloat(double d) {
        return packLongFloat(4294967296L, (float) d);
    }

    /**
     * Works like packDoubleAsFloat for an int. Int values above 2^24 in magnitude may be rounded
     * by the conversion to float.
     */
    public static final long packIntAsFloat(int i) {
        return packLongFloat(4294967296L, (float) i);
    }

    /**
     * Reads the textLayoutAction property. When it holds an AnchorHandle whose action is a
     * Callback, the callback receives a fresh list and returns a Boolean, and a true result
     * returns the list's first element. A missing property, a null action or a false result
     * returns null.
     */
    public static final HitResult firstMatchingNode(SemanticsNode modifierSet) {
        ArrayList<HitResult> arrayList = new ArrayList<>();
        SemanticsKey nodeKey = AutofillSemanticsKeys.textLayoutAction;
        Object obj = modifierSet.props.get(nodeKey);
        AnchorHandle anchorHandle = (AnchorHandle) (obj == null ? null : obj);
        if (anchorHandle != null) {
            Callback callback = (Callback) anchorHandle.action;
            if (callback == null || !((Boolean) callback.invoke(arrayList)).booleanValue()) {
                return null;
            }
            return arrayList.get(0);
        }
        return null;
    }

    /**
     * Compares two four-word numbers as unsigned values, from the most significant word down. XOR
     * with Integer.MIN_VALUE flips the sign bit so that a signed < orders the words as unsigned.
     * Equal numbers return true. Example: x[3] = 0x80000000 and y[3] = 1 become 0 and 0x80000001
     * (negative), so x is greater and the loop stops.
     */
    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        for (int i = 3; i >= 0; --i) {
            int xi = x[i] ^ Integer.MIN_VALUE;
            int yi = y[i] ^ Integer.MIN_VALUE;
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                break;
            }
        }
        return true;
    }

    /**
     * Offers th to each registered handler in ExceptionHandlers.handlers. A handler that throws
     * does not stop the loop: its exception is sent to the current thread's uncaught-exception
     * handler, either as th itself when the handler rethrew th, or wrapped in a RuntimeException
     * with th added as suppressed. Afterwards th gets a CoroutineInfo suppressed entry, and any
     * failure doing that is ignored. th then goes to the uncaught-exception handler whatever the
     * handlers did.
     */
    public static final void handleCoroutineException(CoroutineContext2 coroutineContext2, Throwable th) {
        for (ExceptionHandler handler : (Collection<ExceptionHandler>) ExceptionHandlers.handlers) {
            try {
                handler.handle(th);
            } catch (Throwable th2) {
                Throwable reported;
                if (th == th2) {
                    reported = th;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    Gf163Math.addSuppressed(reported, th);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            Gf163Math.addSuppressed(th, new CoroutineInfo(coroutineContext2));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    /**
     * Reuses the CallbackWrapper remembered in the composer's current slot. A new wrapper around
     * callback is stored only when obj changed or the slot still holds EmptyMarker.EMPTY. The
     * final cast fails if the slot holds another type.
     */
    public static final void rememberFunction(Object obj, Callback callback, Composer composer) {
        boolean changed = composer.changed(obj);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == EmptyMarker.EMPTY) {
            rememberedValue = new CallbackWrapper(callback);
            composer.updateRememberedValue(rememberedValue);
        }
        CallbackWrapper callbackWrapper = (CallbackWrapper) rememberedValue;
    }

    /**
     * Computes z from a copy of x, so x is left unchanged. The copy is carried by reduceOverflow,
     * packed into eight words (limbs 0-4 into words 0-3, limbs 5-9 into words 4-7), passed with
     * CURVE_MODULUS_LIMBS to MathUtils.subtractIfGreater, and unpacked back. The final mask keeps
     * 24 bits in limb 9, so z spans 128 + 127 = 255 bits.
     */
    public static void reduceSquare(int[] x, int[] z) {
        int[] tt = new int[10];
        int[] zz = new int[8];
        copyLimbsWithOffset(0, 0, x, tt);
        reduceOverflow(tt);
        shiftLimbs(0, 0, tt, zz);
        shiftLimbs(5, 4, tt, zz);
        MathUtils.subtractIfGreater(CURVE_MODULUS_LIMBS, zz, zz);
        reduceLimbs(0, 0, zz, z);
        reduceLimbs(4, 5, zz, z);
        z[9] &= 16777215;
    }

    /**
     * Uses the same remember pattern as rememberFunction. The stored CoroutineCallbackWrapper also
     * captures the provider context from composer.root; that context is read on every call but
     * used only when a new wrapper is made.
     */
    public static final void rememberSuspendLambda(Composer composer, SuspendBlock block, Object obj) {
        CoroutineContext2 effectContext = composer.root.getProvider();
        boolean changed = composer.changed(obj);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == EmptyMarker.EMPTY) {
            rememberedValue = new CoroutineCallbackWrapper(effectContext, block);
            composer.updateRememberedValue(rememberedValue);
        }
        CoroutineCallbackWrapper coroutineCallbackWrapper = (CoroutineCallbackWrapper) rememberedValue;
    }

    /**
     * True when the node has a coordinator that reports isTransparent, or when its config carries
     * isPopup or isDialog. hasClipOverride returns false for such nodes, so they never remove area
     * from the region.
     */
    public static final boolean isSpecialNode(NodeWrapper nodeWrapper) {
        LayoutCoordinator coordinator = nodeWrapper.findCoordinator();
        ScatterTable entries = nodeWrapper.config.props;
        return (coordinator == null ? false : coordinator.isTransparent())
                || entries.containsKey(SemanticsProperties.isPopup) || entries.containsKey(SemanticsProperties.isDialog);
    }

    /**
     * Restartable composable body. Each of the four parameters owns a three-bit slot in the
     * changed mask: bits 1-3, 4-6, 7-9 and 10-12. When the caller left a slot at 0, the composer
     * is asked about that parameter, and the slot gets its "changed" value (4, 32, 256 or 2048) or
     * its "same" value (2, 16, 128 or 1024).
     */
    public static final void renderWithContent(ScopeHolder2 scopeHolder, Object obj, int i, Object obj2, Composer composer, int i2) {
        composer.startRestartGroup(1439843069);
        int dirty = (i2 & 6) == 0 ? (composer.changed(scopeHolder) ? 4 : 2) | i2 : i2;
        if ((i2 & 48) == 0) {
            dirty |= composer.changed(obj) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            dirty |= composer.changedInt(i) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            dirty |= composer.changed(obj2) ? 2048 : 1024;
        }
        // 1170 is the sum of all four "same" values. The second argument is false only when bit 0
        // is clear and every slot reads "same". Example: dirty 1170 gives false, while 1172 (first
        // parameter changed) gives 1168 after masking, so it is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ((Callback3) obj).accept(obj2,
                    ComposeRuntime.composableLambda(980966366, new ItemContentLambda(i, scopeHolder, obj2), composer),
                    composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope receives an updateScope that captures the original arguments and the
        // incoming i2.
        EventSubscriber scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope = new TouchEvent(scopeHolder, obj, i, obj2, i2);
    }

    /**
     * Decides whether a node's bounds are subtracted from the visible region in
     * collectClipRegions. Special nodes never are, and a node that merges descendants always is.
     * For any other node, the answer is true when any key in its property table has blocksClip
     * set.
     */
    public static final boolean hasClipOverride(NodeWrapper nodeWrapper) {
        if (!isSpecialNode(nodeWrapper)) {
            SemanticsNode modifierSet = nodeWrapper.config;
            if (!modifierSet.mergingDescendants) {
                ScatterTable scatterMap = modifierSet.props;
                Object[] keys = scatterMap.keys;
                Object[] values = scatterMap.values;
                long[] metadata = scatterMap.metadata;
                // Open-addressing scan. metadata packs eight control bytes per long, and a byte
                // below 128 marks a filled slot whose key and value sit at index group*8 + slot.
                // The first test lets a group with no filled byte be skipped without looking at
                // its slots.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // slotCount is 8 for groups before lastGroup and 7 for lastGroup,
                            // because ~(group - lastGroup) is negative only when they are equal.
                            // After scanning that final group, the method returns false.
                            int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((word & 255) < 128) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Object value = values[index];
                                    if (((SemanticsKey) key).blocksClip) {
                                        return true;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                return false;
                            }
                        }
                        if (group != lastGroup) {
                            group++;
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Limb-wise sum without carries; z may be the same array as x or y.
     */
    public static void addLimbs(int[] x, int[] y, int[] z) {
        for (int i = 0; i < 10; ++i) {
            z[i] = x[i] + y[i];
        }
    }

    /**
     * Checks only the first four words: true when word 0 is 1 and words 1-3 are 0.
     */
    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 4; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Four-word XOR; z may be the same array as x or y.
     */
    public static void xorLongs(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
    }

    /**
     * Branch-free zero test over ten limbs that returns -1 when all are zero and 0 otherwise. The
     * fold (orVal >>> 1) | (orVal & 1) keeps a set bit while clearing bit 31, so the value is 0 or
     * lies in 1..2^31-1, and subtracting 1 goes negative only for 0. Example: all zeros give (0 -
     * 1) >> 31 = -1, while orVal = 0x80000000 folds to 0x40000000 and gives 0.
     */
    public static int isZeroLimbs(int[] x) {
        int orVal = 0;
        for (int i = 0; i < 10; ++i) {
            orVal |= x[i];
        }
        orVal = (orVal >>> 1) | (orVal & 1);
        return (orVal - 1) >> 31;
    }

    /**
     * Adds x, y and the current z into z, so z is an accumulator as well as the output. Each word
     * sum fits in 34 bits, and >>> 32 carries 0, 1 or 2 into the next word; the last carry, 0 to
     * 2, is returned. Example: if all three arrays are {0xFFFFFFFF, 0, 0, 0}, z[0] becomes
     * 0xFFFFFFFD and 2 is carried into z[1].
     */
    public static int add256(int[] x, int[] y, int[] z) {
        long carry = 0L;
        carry += (x[0] & 0xFFFFFFFFL);
        carry += (y[0] & 0xFFFFFFFFL);
        carry += (z[0] & 0xFFFFFFFFL);
        z[0] = (int)carry;
        carry >>>= 32;
        carry += (x[1] & 0xFFFFFFFFL);
        carry += (y[1] & 0xFFFFFFFFL);
        carry += (z[1] & 0xFFFFFFFFL);
        z[1] = (int)carry;
        carry >>>= 32;
        carry += (x[2] & 0xFFFFFFFFL);
        carry += (y[2] & 0xFFFFFFFFL);
        carry += (z[2] & 0xFFFFFFFFL);
        z[2] = (int)carry;
        carry >>>= 32;
        carry += (x[3] & 0xFFFFFFFFL);
        carry += (y[3] & 0xFFFFFFFFL);
        carry += (z[3] & 0xFFFFFFFFL);
        z[3] = (int)carry;
        carry >>>= 32;
        return (int)carry;
    }

    /**
     * Zero test over the first four words only; unlike isZeroLimbs, it returns a boolean and exits
     * at the first non-zero word.
     */
    public static boolean isAllZero(int[] x) {
        for (int i = 0; i < 4; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Produces a + b in ab and a - b in ss in one pass, without carries. Both input limbs are read
     * before either output is written, so ab or ss may be the same array as a or b.
     */
    public static void addAndSubLimbs(int[] a, int[] b, int[] ab, int[] ss) {
        for (int i = 0; i < 10; ++i) {
            int ai = a[i];
            int bi = b[i];
            ab[i] = ai + bi;
            ss[i] = ai - bi;
        }
    }

    /**
     * Moves the group at index, with all its nested groups and their slots, from fromWriter to
     * toWriter's current position, and returns the anchors that moved. Group records are five ints
     * each, so group g starts at g*5; field 1 holds info bits, field 2 the parent and field 4 the
     * data anchor. Space is opened in the target first. The source's gaps are then moved past the
     * range, so the group ints and slots are contiguous for the two bulk copies.
     */
    public static List moveGroup(SlotTableWriter fromWriter, int index, SlotTableWriter toWriter, boolean updateFromCursor, boolean updateToCursor, boolean removeSourceGroup) {
        int groupSize = fromWriter.groupSize(index);
        int end = index + groupSize;
        int dataStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(index));
        int dataEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(end));
        int slotCount = dataEnd - dataStart;
        // The mark bits (0xc000000 in the info word) are read before anything is copied or
        // removed.
        boolean hasMarks = index >= 0 && (fromWriter.groups[fromWriter.groupIndexToAddress(index) * 5 + 1] & 0xc000000) != 0;
        toWriter.insertGroups(groupSize);
        toWriter.insertSlots(slotCount, toWriter.currentGroup);
        if (fromWriter.groupGapStart < end) {
            fromWriter.moveGroupGapTo(end);
        }
        if (fromWriter.slotsGapStart < dataEnd) {
            fromWriter.moveSlotGapTo(dataEnd, end);
        }
        int[] groups = toWriter.groups;
        int currentGroup = toWriter.currentGroup;
        int[] sourceGroups = fromWriter.groups;
        int groupOffset = currentGroup * 5;
        ArrayCopy.copyInto(groupOffset, index * 5, end * 5, sourceGroups, groups);
        Object[] slots = toWriter.slots;
        int currentSlot = toWriter.currentSlot;
        System.arraycopy(fromWriter.slots, dataStart, slots, currentSlot, slotCount);
        // The moved root takes the target's current parent. Every nested group keeps its relative
        // parent, shifted by parentDelta, the distance between the old and new positions. Example:
        // moving index 10 to currentGroup 3 gives parentDelta -7, so a child whose parent was 10
        // now points at 3.
        int parent = toWriter.parent;
        groups[groupOffset + 2] = parent;
        int parentDelta = currentGroup - index;
        int moveEnd = currentGroup + groupSize;
        int dataDelta = currentSlot - toWriter.dataIndex(groups, currentGroup);
        int slotsGapOwner = toWriter.slotsGapOwner;
        int slotsGapLen = toWriter.slotsGapLen;
        int slotsCapacity = slots.length;
        // Data anchors are recomputed for the target. Slot indexes shift by dataDelta and are
        // re-encoded around the target's slot gap: groups after slotsGapOwner use a gap start of
        // 0. slotsGapOwner advances past each moved group it reaches.
        for (int group = currentGroup; group < moveEnd; group++) {
            if (group != currentGroup) {
                groups[group * 5 + 2] += parentDelta;
            }
            int dataIndex = toWriter.dataIndex(groups, group) + dataDelta;
            int gapStart;
            if (slotsGapOwner < group) {
                gapStart = 0;
            } else {
                gapStart = toWriter.slotsGapStart;
            }
            groups[group * 5 + 4] = SlotTableWriter.dataIndexToDataAnchor(dataIndex, gapStart, slotsGapLen, slotsCapacity);
            if (group == slotsGapOwner) {
                slotsGapOwner++;
            }
        }
        toWriter.slotsGapOwner = slotsGapOwner;
        // Anchors inside [index, end) are taken out of the source list, shifted by parentDelta and
        // inserted at the target's current-group position. AnchorSearch.locationOf finds the list
        // positions of both ranges.
        int startAnchor = AnchorSearch.locationOf(fromWriter.anchors, index, fromWriter.groupCount());
        int endAnchor = AnchorSearch.locationOf(fromWriter.anchors, end, fromWriter.groupCount());
        List movedAnchors;
        if (startAnchor < endAnchor) {
            ArrayList sourceAnchors = fromWriter.anchors;
            ArrayList anchors = new ArrayList<>(endAnchor - startAnchor);
            movedAnchors = anchors;
            for (int i = startAnchor; i < endAnchor; i++) {
                GroupAnchor anchor = (GroupAnchor) sourceAnchors.get(i);
                anchor.location += parentDelta;
                anchors.add(anchor);
            }
            int insertAt = AnchorSearch.locationOf(toWriter.anchors, toWriter.currentGroup, toWriter.groupCount());
            toWriter.anchors.addAll(insertAt, movedAnchors);
            sourceAnchors.subList(startAnchor, endAnchor).clear();
        } else {
            movedAnchors = EmptyList.INSTANCE;
        }
        Collection moved = (Collection) movedAnchors;
        if (!moved.isEmpty()) {
            HashMap sourceInfo = fromWriter.sourceInformationMap;
            HashMap targetInfo = toWriter.sourceInformationMap;
            if (sourceInfo != null && targetInfo != null) {
                int size = moved.size();
                for (int i = 0; i < size; i++) {
                    SourceInfo info = (SourceInfo) sourceInfo.get((GroupAnchor) movedAnchors.get(i));
                }
            }
        }
        int currentParent = toWriter.parent;
        HashMap targetInfo = toWriter.sourceInformationMap;
        if (targetInfo != null) {
            GroupAnchor parentAnchor = toWriter.tryAnchor(parent);
            if (parentAnchor != null) {
                SourceInfo info = (SourceInfo) targetInfo.get(parentAnchor);
            }
        }
        int sourceParent = fromWriter.parentOf(fromWriter.groups, index);
        boolean anchorsRemoved;
        // The source copy is removed only when removeSourceGroup is set. With updateFromCursor,
        // the source cursor enters the parent group, removes the group there and steps back out;
        // otherwise groups and slots are cut out directly. If either path reports removed anchors,
        // ComposeErrors.runtimeError is called, since this group's anchors were already taken out
        // of the source list.
        if (!removeSourceGroup) {
            anchorsRemoved = false;
        } else if (updateFromCursor) {
            boolean hasParent = sourceParent >= 0;
            if (hasParent) {
                fromWriter.startGroup();
                fromWriter.advanceBy(sourceParent - fromWriter.currentGroup);
                fromWriter.startGroup();
            }
            fromWriter.advanceBy(index - fromWriter.currentGroup);
            anchorsRemoved = fromWriter.removeGroup();
            if (hasParent) {
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
            }
        } else {
            anchorsRemoved = fromWriter.removeGroups(index, groupSize);
            fromWriter.removeSlots(dataStart, slotCount, index - 1);
        }
        if (anchorsRemoved) {
            ComposeErrors.runtimeError("Unexpectedly removed anchors");
        }
        // Bit 0x40000000 in the moved root's info word marks it as a node itself, which counts as
        // 1. Otherwise the low 26 bits hold its node count, which is added to the target's
        // nodeCount. Example: info 0x00000003 adds 3, and info 0x40000000 adds 1.
        int nodeCount = toWriter.nodeCount;
        int groupInfo = groups[groupOffset + 1];
        toWriter.nodeCount = nodeCount + ((0x40000000 & groupInfo) != 0 ? 1 : groupInfo & 0x3ffffff);
        // With updateToCursor, the target cursor moves past the inserted groups and slots. A moved
        // group carrying mark bits makes the target parent record that it contains a mark.
        if (updateToCursor) {
            toWriter.currentGroup = moveEnd;
            toWriter.currentSlot = currentSlot + slotCount;
        }
        if (hasMarks) {
            toWriter.updateContainsMark(parent);
        }
        return movedAnchors;
    }

    /**
     * Writes one name component. Several type/value pairs are joined with '+', a single pair is
     * written alone, and a component whose first() is null writes nothing.
     */
    public static void appendAttributes(StringBuilder sb, DistinguishedName distinguishedName, Hashtable hashtable) {
        if (distinguishedName.attributes.elements.length > 1) {
            boolean first = true;
            AttributeTypeValue[] typesAndValues = distinguishedName.typesAndValues();
            for (int i = 0; i != typesAndValues.length; i++)
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    sb.append('+');
                }

                appendAttribute(sb, typesAndValues[i], hashtable);
            }
        }
        else if (distinguishedName.first() != null)
        {
            appendAttribute(sb, distinguishedName.first(), hashtable);
        }
    }

    /**
     * Multiplies a ten-limb element by 121666 and carries the result back into limb widths. Limbs
     * 2, 4, 7 and 9 are 25 bits and the rest 26, so the limbs span 256 bits. A carry out of limb 9
     * sits at 2^256, which the modulus in CURVE_MODULUS_LIMBS reduces to 38, so (l4 >> 25) * 38
     * goes into limb 0. Limbs 2, 4, 7 and 9 end with one uncarried addition and may slightly
     * exceed 25 bits.
     */
    public static void mulBy121666(int[] x, int[] z) {
        int i = x[0];
        int i1 = x[1];
        int i2 = x[2];
        int i3 = x[3];
        int i4 = x[4];
        int i5 = x[5];
        int i6 = x[6];
        int i7 = x[7];
        int i8 = x[8];
        int i9 = x[9];
        long l = i2 * 121666L;
        int i11 = (int) l & 0x1ffffff;
        long l1 = i4 * 121666L;
        int i12 = (int) l1 & 0x1ffffff;
        long l2 = i7 * 121666L;
        int i13 = (int) l2 & 0x1ffffff;
        long l3 = l2 >> 25;
        long l4 = i9 * 121666L;
        int i14 = (int) l4 & 0x1ffffff;
        long l5 = i * 121666L + (l4 >> 25) * 38L;
        z[0] = (int) l5 & 0x3ffffff;
        long l6 = i5 * 121666L + (l1 >> 25);
        z[5] = (int) l6 & 0x3ffffff;
        long l7 = i1 * 121666L + (l5 >> 26);
        z[1] = (int) l7 & 0x3ffffff;
        long l8 = i3 * 121666L + (l >> 25);
        z[3] = (int) l8 & 0x3ffffff;
        long l9 = i6 * 121666L + (l6 >> 26);
        z[6] = (int) l9 & 0x3ffffff;
        long l10 = i8 * 121666L + l3;
        z[8] = (int) l10 & 0x3ffffff;
        z[2] = (int) (l7 >> 26) + i11;
        z[4] = i12 + (int) (l8 >> 26);
        z[7] = i13 + (int) (l9 >> 26);
        z[9] = i14 + (int) (l10 >> 26);
    }

    /**
     * Writes type=value. The type is the symbol that symbols maps it to, or the type's identifier
     * when there is none, and the value goes through toEscapedString. Example: a type mapped to CN
     * with value a,b writes CN=a\,b.
     */
    public static void appendAttribute(StringBuilder sb, AttributeTypeValue typeValue, Hashtable symbols) {
        String symbol = (String) symbols.get(typeValue.type);
        sb.append(symbol == null ? typeValue.type.identifier : symbol);
        sb.append('=');
        sb.append(toEscapedString(typeValue.value));
    }

    /**
     * Multiplies two ten-limb elements into z, folding with 38 to match the modulus in
     * CURVE_MODULUS_LIMBS. Each operand splits into a low half (limbs 0-4) and a high half (limbs
     * 5-9). Three five-by-five products are formed: low times low, high times high, and the
     * product of the limb-wise half sums; the cross term comes from the sum product minus the
     * other two. The << 1 factors double products whose two limb offsets add to one bit more than
     * the offset of the limb they land in.
     */
    public static void multiplyFieldElements(int[] x, int[] y, int[] z) {
        int i = x[0];
        int i1 = y[0];
        int i2 = x[1];
        int i3 = y[1];
        int i4 = x[2];
        int i5 = y[2];
        int i6 = x[3];
        int i7 = y[3];
        int i8 = x[4];
        int i9 = y[4];
        int i11 = x[5];
        int i12 = y[5];
        int i13 = x[6];
        int i14 = y[6];
        int i15 = x[7];
        int i16 = y[7];
        int i17 = x[8];
        int i18 = y[8];
        int i19 = x[9];
        int i20 = y[9];
        long l = i;
        long l1 = i1;
        long l2 = l * l1;
        long l3 = i3;
        long l4 = i2;
        long l5 = l4 * l1 + l * l3;
        long l6 = i5;
        long l7 = i4;
        long l8 = l7 * l1 + (l4 * l3 + l * l6);
        long l9 = i7;
        long l10 = i6;
        long sum = WideMath.mulAdd(l10, l1, l * l9, l7 * l3 + l4 * l6 << 1);
        long l11 = i9;
        long l12 = i8;
        long sum1 = WideMath.mulAdd(l12, l1, l10 * l3 + (l4 * l9 + l * l11), l7 * l6 << 1);
        long l13 = l12 * l3 + (l10 * l6 + (l7 * l9 + l4 * l11)) << 1;
        long l14 = l10 * l9 + (l12 * l6 + l7 * l11 << 1);
        long l15 = l12 * l9 + l10 * l11;
        long l16 = l12 * l11 << 1;
        long l17 = i11;
        long l18 = i12;
        long l19 = l17 * l18;
        long l20 = i14;
        long l21 = i13;
        long l22 = l21 * l18 + l17 * l20;
        long l23 = i16;
        long l24 = i15;
        long l25 = l24 * l18 + (l21 * l20 + l17 * l23);
        long l26 = i18;
        long l27 = i17;
        long sum2 = WideMath.mulAdd(l27, l18, l17 * l26, l24 * l20 + l21 * l23 << 1);
        long l28 = i20;
        long l29 = i19;
        long sum3 = WideMath.mulAdd(l29, l18, l27 * l20 + (l21 * l26 + l17 * l28), l24 * l23 << 1);
        // Parts of the product at or above 2^256 are folded down with factor 38 (2^256 reduced by
        // the modulus), or 76 when the term is also doubled, before the half products are
        // combined.
        long l30 = l2 - (l20 * l29 + (l27 * l23 + (l24 * l26 + l21 * l28))) * 76L;
        long l31 = l5 - (l27 * l26 + (l23 * l29 + l24 * l28 << 1)) * 38L;
        long l32 = l8 - (l29 * l26 + l27 * l28) * 38L;
        long l33 = sum - l28 * l29 * 76L;
        long l34 = l13 - l19;
        long l35 = l14 - l22;
        long l36 = l15 - l25;
        long l37 = l16 - sum2;
        int i21 = i6 + i17;
        int i22 = i8 + i19;
        int i23 = i9 + i20;
        long l38 = i + i11;
        long l39 = i1 + i12;
        long l40 = l38 * l39;
        long l41 = i3 + i14;
        long l42 = i2 + i13;
        long l43 = l42 * l39 + l38 * l41;
        long l45 = i5 + i16;
        long l46 = i4 + i15;
        long l47 = l46 * l39 + (l42 * l41 + l38 * l45);
        long l48 = i7 + i18;
        long l49 = i21;
        long sum4 = WideMath.mulAdd(l49, l39, l38 * l48, l46 * l41 + l42 * l45 << 1);
        long l50 = i23;
        long l51 = i22;
        long sum5 = WideMath.mulAdd(l51, l39, l49 * l41 + (l42 * l48 + l38 * l50), l46 * l45 << 1);
        // Limbs 8 and 9 are settled first (i24 and i25), so limb 9's overflow, times 38, can enter
        // limb 0. Carries then ripple from limb 0 up to limb 9, which takes the last small carry
        // without masking.
        long l52 = sum4 - l33 + l37;
        int i24 = (int) l52 & 0x3ffffff;
        long l53 = sum5 - sum1 - sum3 + (l52 >> 26);
        int i25 = (int) l53 & 0x1ffffff;
        long l54 = ((l53 >> 25) + (l41 * l51 + (l49 * l45 + (l46 * l48 + l42 * l50)) << 1) - l34) * 38L + l30;
        z[0] = (int) l54 & 0x3ffffff;
        long l55 = (l49 * l48 + (l45 * l51 + l46 * l50 << 1) - l35) * 38L + l31 + (l54 >> 26);
        z[1] = (int) l55 & 0x3ffffff;
        long l56 = (l51 * l48 + l49 * l50 - l36) * 38L + l32 + (l55 >> 26);
        z[2] = (int) l56 & 0x1ffffff;
        long l57 = ((l50 * l51 << 1) - l37) * 38L + l33 + (l56 >> 25);
        z[3] = (int) l57 & 0x3ffffff;
        long sum6 = WideMath.mulAdd(sum3, 38L, sum1, l57 >> 26);
        z[4] = (int) sum6 & 0x1ffffff;
        long l58 = l40 - l30 + l34 + (sum6 >> 25);
        z[5] = (int) l58 & 0x3ffffff;
        long l59 = l43 - l31 + l35 + (l58 >> 26);
        z[6] = (int) l59 & 0x3ffffff;
        long l60 = l47 - l32 + l36 + (l59 >> 26);
        z[7] = (int) l60 & 0x1ffffff;
        long l61 = (l60 >> 25) + i24;
        z[8] = (int) l61 & 0x3ffffff;
        z[9] = i25 + (int) (l61 >> 26);
    }

    /**
     * Styles the window background first and then the texts; applyDialogStyle makes the same two
     * calls.
     */
    public static void styleDialog(Dialog dialog, Context context) {
        styleDialogWindow(dialog, context);
        styleDialogTexts(dialog, context);
    }

    /**
     * Schoolbook product of two four-word unsigned numbers into eight words of zz, least
     * significant first. Row 0 writes zz[0..4]. Each later row i adds x[i] times y into zz[i..i+3]
     * and writes its final carry to zz[i+4], a word no earlier row has set. Every step fits in a
     * long, because (2^32-1)^2 + 2(2^32-1) = 2^64 - 1. zz must not share storage with x or y,
     * since x words are read after zz words are written.
     */
    public static void multiply256(int[] x, int[] y, int[] zz) {
        long y0 = y[0] & 0xffffffffL;
        int i = 1;
        long y1 = y[1] & 0xffffffffL;
        long y2 = y[2] & 0xffffffffL;
        long y3 = y[3] & 0xffffffffL;
        long x0 = x[0] & 0xffffffffL;
        long c = x0 * y0;
        zz[0] = (int) c;
        long c1 = x0 * y1 + (c >>> 32);
        zz[1] = (int) c1;
        long c2 = x0 * y2 + (c1 >>> 32);
        zz[2] = (int) c2;
        long c3 = x0 * y3 + (c2 >>> 32);
        zz[3] = (int) c3;
        zz[4] = (int) (c3 >>> 32);
        int next;
        for (; i < 4; i = next) {
            long xi = x[i] & 0xffffffffL;
            long t = xi * y0 + (zz[i] & 0xffffffffL);
            zz[i] = (int) t;
            next = i + 1;
            long t1 = xi * y1 + (zz[next] & 0xffffffffL) + (t >>> 32);
            zz[next] = (int) t1;
            int i2 = i + 2;
            long t2 = xi * y2 + (zz[i2] & 0xffffffffL) + (t1 >>> 32);
            zz[i2] = (int) t2;
            int i3 = i + 3;
            long t3 = xi * y3 + (zz[i3] & 0xffffffffL) + (t2 >>> 32);
            zz[i3] = (int) t3;
            i += 4;
            zz[i] = (int) (t3 >>> 32);
        }
    }

    /**
     * Restyles the stock dialog parts it can find by id: title, title divider, message text and
     * the three buttons. Each lookup is null-checked, so a missing part is skipped.
     */
    public static void styleDialogTexts(Dialog dialog, Context context) {
        ThemeColors theme = ThemeLoader.load(context);

        // Title: the app's own id first, then the framework one; zero ids are skipped.
        Iterable titleIds = (Iterable) MathUtils.listOf(new Integer[] {
                context.getResources().getIdentifier("alertTitle", "id", context.getPackageName()),
                context.getResources().getIdentifier("alertTitle", "id", "android")
        });
        ArrayList titleList = new ArrayList<>();
        // Resources.getIdentifier returns 0 for a name it cannot resolve, which is why zeros are
        // dropped. CollectionUtils.distinct keeps one id from being styled twice when both lookups
        // return it.
        for (Object id : titleIds) {
            if (((Number) id).intValue() != 0) {
                titleList.add(id);
            }
        }
        for (Number id : (List<Number>) CollectionUtils.distinct(titleList)) {
            TextView title = (TextView) dialog.findViewById(id.intValue());
            if (title != null) {
                title.setTextColor(theme.textPrimary);
                title.setTypeface(ThemeColors.sansSerifMediumPreferred());
                title.setIncludeFontPadding(false);
                title.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            }
        }

        // Title/body divider.
        Iterable dividerIds = (Iterable) MathUtils.listOf(new Integer[] {
                context.getResources().getIdentifier("titleDivider", "id", context.getPackageName()),
                context.getResources().getIdentifier("titleDivider", "id", "android")
        });
        ArrayList dividerList = new ArrayList<>();
        for (Object id : dividerIds) {
            if (((Number) id).intValue() != 0) {
                dividerList.add(id);
            }
        }
        for (Number id : (List<Number>) CollectionUtils.distinct(dividerList)) {
            View divider = dialog.findViewById(id.intValue());
            if (divider != null) {
                divider.setBackgroundColor(withAlpha(theme.accent, 0x59));
                divider.setVisibility(View.VISIBLE);
            }
        }

        ThemeColors styled = ThemeLoader.load(context);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(styled.textSecondary);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setTypeface(ThemeColors.sansSerif());
            message.setLineSpacing(0, 1.12f);
            message.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }

        ThemeColors buttonStyle = ThemeLoader.load(context);
        // Buttons come from AlertDialog.getButton, or from the controller's ButtonBar for a
        // ButtonDialog. For other dialog types, or when a button is absent, the loop moves on.
        // Each button found gets the accent color, a medium typeface, mixed case and a 48 dp
        // minimum height.
        for (Object which : (Iterable) MathUtils.listOf(new Integer[] {
                        DialogInterface.BUTTON_POSITIVE,
                        DialogInterface.BUTTON_NEGATIVE,
                        DialogInterface.BUTTON_NEUTRAL})) {
            int whichId = ((Number) which).intValue();
            Button button = null;
            if (dialog instanceof AlertDialog) {
                button = ((AlertDialog) dialog).getButton(whichId);
            } else if (dialog instanceof ButtonDialog) {
                ButtonBar bar = ((ButtonDialog) dialog).controller;
                if (whichId == DialogInterface.BUTTON_POSITIVE) {
                    button = bar.positiveButton;
                } else if (whichId == DialogInterface.BUTTON_NEUTRAL) {
                    button = bar.neutralButton;
                } else if (whichId == DialogInterface.BUTTON_NEGATIVE) {
                    button = bar.negativeButton;
                }
            }
            if (button == null) {
                continue;
            }
            button.setTextColor(buttonStyle.accent);
            button.setTypeface(ThemeColors.sansSerifMedium());
            button.setAllCaps(false);
            button.setMinHeight(dpToPx(context, 48));
        }

        // Strip text shadows from every view in the window.
        View decor = dialog.getWindow() != null
                ? dialog.getWindow().getDecorView() : null;
        // setShadowRecursive ignores a null view, so a dialog without a window ends here
        // harmlessly.
        setShadowRecursive(decor);
    }

    /**
     * Limb-wise negation without carries; z may be the same array as x.
     */
    public static void negateLimbs(int[] x, int[] z) {
        for (int i = 0; i < 10; i++) {
            z[i] = -x[i];
        }
    }

    /**
     * Styles the picker, then sizes its window and list from the screen size in dp and the item
     * count. Screen dimensions come from Configuration, or, when it reports 0, from pixels divided
     * by density. Width and height are kept at least 1, and itemCount at least 0.
     */
    public static void sizePickerDialog(AlertDialog dialog, PcView activity, int itemCount) {
        stylePickerDialog(dialog, activity);
        float density = activity.getResources().getDisplayMetrics().density;
        Configuration configuration = activity.getResources().getConfiguration();
        int widthDp;
        if (configuration.screenWidthDp > 0) {
            widthDp = configuration.screenWidthDp;
        } else {
            widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
            if (widthDp < 1) {
                widthDp = 1;
            }
        }
        int heightDp;
        if (configuration.screenHeightDp > 0) {
            heightDp = configuration.screenHeightDp;
        } else {
            heightDp = (int) (activity.getResources().getDisplayMetrics().heightPixels / density);
            if (heightDp < 1) {
                heightDp = 1;
            }
        }
        if (widthDp < 1) {
            widthDp = 1;
        }
        if (heightDp < 1) {
            heightDp = 1;
        }
        if (itemCount < 0) {
            itemCount = 0;
        }
        String device = "thor".toLowerCase(Locale.US);
        int maxWidthDp;
        if (!device.equals("thor")) {
            maxWidthDp = 480;
            if (heightDp <= 480) {
                maxWidthDp = 420;
            }
        } else {
            maxWidthDp = 420;
        }
        // 32 dp is subtracted from the width before capping at maxWidthDp, and the height may use
        // 82% of the screen. Example: an 800 x 400 dp screen with maxWidthDp 420 gives a 420 dp
        // wide dialog and a 328 dp height cap, which leaves 256 dp for the list. Five items need
        // 250 dp and fit without scrolling; six need 298 dp, get 256 dp and turn the scrollbar on.
        widthDp -= 32;
        int dialogWidthDp = Math.min(maxWidthDp, widthDp < 1 ? 1 : widthDp);
        int maxDialogHeightDp = MathUtils.clamp(FormatUtils.roundToInt(heightDp * 0.82F), 1, heightDp);
        // 48dp per row plus list padding; 72dp is left for the title.
        int listContentDp = itemCount * 48 + 10;
        int listBudgetDp = maxDialogHeightDp - 72;
        if (listBudgetDp < 1) {
            listBudgetDp = 1;
        }
        int listHeightDp = Math.min(listContentDp, listBudgetDp);
        if (listHeightDp < 1) {
            listHeightDp = 1;
        }
        boolean scrollable = listContentDp > listBudgetDp;
        Window window = dialog.getWindow();
        if (window != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only the width is fixed and the window
            // height follows its content.
            window.setLayout(dpToPx(activity, dialogWidthDp), -2);
        }
        // The list is found by android.R.id.list or, failing that, by searching the decor view.
        // Without a list, only the window is sized.
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        if (list == null) {
            Window decorWindow = dialog.getWindow();
            list = findListView(decorWindow != null ? decorWindow.getDecorView() : null);
        }
        if (list != null) {
            list.setDividerHeight(0);
            list.setVerticalScrollBarEnabled(scrollable);
            // Over-scroll and the scrollbar are enabled only when the rows exceed the budget. The
            // height is applied through the layout params, and requestLayout makes the view
            // measure again.
            list.setOverScrollMode(!scrollable ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
            layoutParams.height = dpToPx(activity, listHeightDp);
            list.setLayoutParams(layoutParams);
            list.requestLayout();
        }
    }

    /**
     * Calls reduceCarry first with carry and then with -carry, where carry is bit 23 of limb 9.
     * Each pass folds limb 9's bits above bit 24 into limb 0 times 19 and ripples the carries. The
     * first pass also adds 19 * carry, and the second takes it back out. Example: carry 0 makes
     * both passes plain carry passes.
     */
    public static void reduceOverflow(int[] z) {
        int carry = z[9] >>> 23 & 1;
        reduceCarry(z, carry);
        reduceCarry(z, -carry);
    }

    /**
     * Makes the same calls as styleDialog.
     */
    public static void applyDialogStyle(Dialog dialog, Context context) {
        styleDialogWindow(dialog, context);
        styleDialogTexts(dialog, context);
    }

    /**
     * Sets the ten-limb form of 1: limb 0 is 1 and the other nine limbs are 0.
     */
    public static void setOne(int[] z) {
        int i = 1;
        z[0] = 1;
        for (; i < 10; i++) {
            z[i] = 0;
        }
    }

    /**
     * Applies styleDialog, then styles the picker's list. RowStyler is installed as the listener
     * for children added to or removed from the list. DeferredAction is posted to the list's
     * message queue, so it runs after this call returns rather than immediately.
     */
    public static void stylePickerDialog(AlertDialog dialog, Context context) {
        styleDialog(dialog, context);
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        if (list == null) {
            Window window = dialog.getWindow();
            list = findListView(window != null ? window.getDecorView() : null);
        }
        if (list == null) {
            return;
        }
        styleListView(list, context);
        list.setOnHierarchyChangeListener(new RowStyler(context));
        list.post(new DeferredAction(list, 3, context));
    }

    /**
     * ORs the float's raw bits into the low 32 bits of high. The mask keeps a negative float's
     * sign extension out of the high word. high must have its low 32 bits clear, or they mix with
     * the float bits.
     */
    public static final long packLongFloat(long high, float value) {
        long packed = high | Float.floatToRawIntBits(value) & 0xffffffffL;
        SizedUnitType[] types = SizedUnitType.VALUES;
        return packed;
    }

    /**
     * Gives the window a rounded background in the surface color with an outline, and dims what
     * lies behind it. The corner radius is 14 dp when theme.isCyber() is true and 18 dp otherwise.
     * The stroke is one dp but never under one pixel: at density 0.75 it would be 0.75 and becomes
     * 1. The dim amount is 0.48 when theme.isCorpLight() is true and 0.72 otherwise. A dialog
     * without a window is left as it is.
     */
    public static void styleDialogWindow(Dialog dialog, Context context) {
        ThemeColors theme = ThemeLoader.load(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(theme.surfaceBackground);
        background.setCornerRadius((!theme.isCyber() ? 18.0F : 14.0F) * density);
        float stroke = density * 1.0F;
        background.setStroke((int) (stroke < 1.0F ? 1.0F : stroke), theme.outline);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(background);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 1.0F;
            attributes.dimAmount = theme.isCorpLight() ? 0.48F : 0.72F;
            window.setAttributes(attributes);
        }
    }

    /**
     * Builds a PreferenceStoreDelegate named name with the given migrations and
     * DefaultMigrations.NONE. Its scope combines ModeSetting.DEFAULT with a supervisor job created
     * on this call, so each store gets its own job.
     */
    public static PreferenceStoreDelegate createPreferenceStore(MigrationFactory migrations, String name) {
        DefaultMigrations defaults = DefaultMigrations.NONE;
        CoroutineContextHolder dispatcher = ModeSetting.DEFAULT;
        JobRef job = JobFactory.supervisorJob();
        CoroutineScope2 scope = CoroutineUtils.createScope(ComposeRuntime.plus(dispatcher, job));
        return new PreferenceStoreDelegate(name, migrations, defaults, scope);
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean equalsNullable(Object first, Object second) {
        return first == second || first != null && second != null && first.equals(second);
    }

    /**
     * Writes one field in protobuf-style text form, starting each value on a new line with indent
     * spaces. Lists repeat the field once per element, and maps write each entry as a block with
     * key and value lines. Strings and byte strings are escaped inside quotes, nested messages
     * open a brace block at indent + 2 through appendProtoMessage, and anything else uses
     * toString(). Example: name id, indent 2 and value 5 append a newline, two spaces and id: 5.
     */
    public static final void appendTextField(StringBuilder sb, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object element : (List) value) {
                appendTextField(sb, indent, name, element);
            }
        } else {
            if (!(value instanceof Map)) {
                sb.append('\n');
                int pad = 0;
                for (int i = 0; i < indent; i++) {
                    sb.append(' ');
                }
                sb.append(name);
                if (value instanceof String) {
                    sb.append(": \"");
                    String text = (String) value;
                    ImmutableBytes empty = ImmutableBytes.EMPTY;
                    // Strings are escaped from their UTF-8 bytes, through the same path as byte
                    // strings.
                    sb.append(FormatUtils.escapeBytes(new ImmutableBytes(text.getBytes(StandardCharsets.UTF_8))));
                    sb.append('"');
                    return;
                }
                if (value instanceof ImmutableBytes) {
                    sb.append(": \"");
                    sb.append(FormatUtils.escapeBytes((ImmutableBytes) value));
                    sb.append('"');
                    return;
                }
                if (value instanceof ProtoMessage) {
                    sb.append(" {");
                    appendProtoMessage((ProtoMessage) value, sb, indent + 2);
                    sb.append("\n");
                    for (; pad < indent; pad++) {
                        sb.append(' ');
                    }
                    sb.append("}");
                    return;
                }
                if (value instanceof Map.Entry) {
                    sb.append(" {");
                    Map.Entry entry = (Map.Entry) value;
                    int childIndent = indent + 2;
                    appendTextField(sb, childIndent, "key", entry.getKey());
                    appendTextField(sb, childIndent, "value", entry.getValue());
                    sb.append("\n");
                    for (; pad < indent; pad++) {
                        sb.append(' ');
                    }
                    sb.append("}");
                    return;
                }
                sb.append(": ");
                sb.append(value.toString());
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendTextField(sb, indent, name, entry);
            }
        }
    }

    /**
     * Lays out the panel and the video surface for split or overlay mode; any other mode calls
     * Preconditions2.fail and returns null. The usable area is the window minus its insets, at
     * least 1 x 1. The panel sits below the header and the bar chrome and ends at splitBottom. The
     * video area is the rest of the height in split mode, and the whole height in overlay mode
     * unless a controller or toolbar is shown and the panel is open.
     */
    public static WindowLayout computeWindowLayout(ViewportRequest request) {
        boolean collapsed = request.collapsed;
        PanelMode mode = request.mode;
        PanelMode overlay = PanelMode.OVERLAY;
        PanelMode split = PanelMode.SPLIT;
        if (mode != split && mode != overlay) {
            Preconditions2.fail("Only local split and overlay modes have a window layout");
            return null;
        }
        InsetBox insets = request.insets;
        int insetTop = insets.top;
        int insetLeft = insets.left;
        int windowWidth = request.windowWidth;
        // Window and area sizes are kept at least 1, so the floors and ratios below never work
        // with a zero size.
        if (windowWidth < 1) {
            windowWidth = 1;
        }
        int windowHeight = request.windowHeight;
        if (windowHeight < 1) {
            windowHeight = 1;
        }
        int width = windowWidth - insetLeft - insets.right;
        if (width < 1) {
            width = 1;
        }
        int height = windowHeight - insetTop - insets.bottom;
        if (height < 1) {
            height = 1;
        }
        // header is clamped to the usable height and overlayBottom to 1..height before either is
        // subtracted from anything.
        int header = MathUtils.clamp(request.headerHeight, 0, height);
        float requestedScale = request.scale;
        // scale must be finite and positive; NaN, infinities, zero and negatives fall back to 1.
        // Without a controller the gap is round(32 * scale), and without a controller or toolbar
        // the bar is round(40 * scale), each at least 1. At scale 1.5 that gives 60 + 48 = 108 of
        // chrome.
        float scale = (Math.abs(requestedScale) <= Float.MAX_VALUE && requestedScale > 0.0F) ? requestedScale : 1.0F;
        int overlayBottom = MathUtils.clamp(request.minimumOverlayHeight, 1, height);
        // The controller or toolbar is used only when the request allows it and the measured fit
        // reports that it fits this scale and window size.
        ControllerFit controllerFit = LayoutMath.measureController(scale, windowWidth, windowHeight);
        boolean useController = request.allowController && controllerFit.fits;
        ToolbarFit toolbarFit = BarLayoutMath.measureToolbar(scale, windowWidth, windowHeight);
        boolean useToolbar = request.allowToolbar && toolbarFit.fits;
        int barHeight;
        if (useController) {
            barHeight = controllerFit.height;
        } else if (useToolbar) {
            barHeight = toolbarFit.height;
        } else {
            int rounded = FormatUtils.roundToInt(40.0F * scale);
            barHeight = rounded < 1 ? 1 : rounded;
        }
        int gap;
        if (useController) {
            gap = 0;
        } else {
            int rounded = FormatUtils.roundToInt(32.0F * scale);
            gap = rounded < 1 ? 1 : rounded;
        }
        int chrome = barHeight + gap;
        int panelHeight = height - header - chrome;
        if (panelHeight < 1) {
            panelHeight = 1;
        }
        PanelSize panelSize;
        if (useController) {
            panelSize = null;
        } else {
            panelSize = PanelSizer.measure(new PanelSpec(width, panelHeight, scale, 8));
        }
        // With a controller, the panel height is capped at the controller's maximum height.
        // Otherwise PanelSizer's content height replaces it when the content fits. minBottom and
        // preferredBottom are the panel's minimal and preferred bottom edges, both capped at
        // height.
        int preferred = controllerFit.maxHeight;
        if (preferred > panelHeight) {
            preferred = panelHeight;
        }
        if (useController) {
            panelHeight = preferred;
        } else if (panelSize.fitsContent) {
            panelHeight = panelSize.contentHeight;
        }
        int panelTop = header + chrome;
        int minBottom = panelTop + panelHeight;
        if (minBottom > height) {
            minBottom = height;
        }
        if (!useController) {
            preferred = panelSize.preferredHeight;
        }
        int preferredBottom = panelTop + preferred;
        if (preferredBottom > height) {
            preferredBottom = height;
        }
        // Overlay mode keeps overlayBottom free at the bottom, but its limit never rises above
        // header; split mode may use the full height. splitBottom is that limit, raised to at
        // least minBottom and capped at height, then lowered to preferredBottom when that is
        // smaller.
        int ordinal = mode == overlay ? 1 : 2;
        int bottomLimit;
        if (ordinal != 1) {
            if (ordinal != 2) {
                Preconditions2.failState("unreachable");
                return null;
            }
            bottomLimit = height;
        } else {
            bottomLimit = height - overlayBottom;
            if (bottomLimit < header) {
                bottomLimit = header;
            }
        }
        int splitBottom = Math.max(bottomLimit, minBottom);
        if (splitBottom > height) {
            splitBottom = height;
        }
        int aspectWidth = request.aspectWidth > 0 ? request.aspectWidth : 16;
        int aspectHeight = request.aspectHeight > 0 ? request.aspectHeight : 9;
        ScaleMode scaleMode = request.scaleMode;
        ScaleMode fillWidth = ScaleMode.FILL_WIDTH_CROP_VERTICAL;
        // Non-positive aspect parts default to 16:9. Fill-width cropping applies only to landscape
        // or square aspects; a taller aspect switches to ASPECT_FIT.
        if (scaleMode == fillWidth && aspectHeight > aspectWidth) {
            scaleMode = ScaleMode.ASPECT_FIT;
        }
        if (preferredBottom < header) {
            preferredBottom = header;
        }
        if (preferredBottom <= splitBottom) {
            splitBottom = preferredBottom;
        }
        // In split mode with fill-width, the panel bottom may move up to where a full-width video
        // would start. Example: width 1280 at 16:9 needs a video height of 720, so with height
        // 1000 splitAt is 280. If splitBottom was 400 and minBottom 200, both become 280.
        if (mode == split && scaleMode == fillWidth) {
            int videoHeight = (int) Math.floor((double) width * aspectHeight / aspectWidth);
            int splitAt = height - (videoHeight < 1 ? 1 : videoHeight);
            if (splitAt < splitBottom) {
                if (splitAt >= minBottom) {
                    minBottom = splitAt;
                }
                if (minBottom <= splitBottom) {
                    splitBottom = minBottom;
                }
            }
        }
        // A collapsed panel ends at header and reports 0 content height. An open panel gets what
        // is left under the header and chrome, at least 1.
        if (collapsed) {
            splitBottom = header;
        }
        int panelContentHeight;
        if (collapsed) {
            panelContentHeight = 0;
        } else {
            panelContentHeight = splitBottom - header - chrome;
            if (panelContentHeight < 1) {
                panelContentHeight = 1;
            }
        }
        int videoAreaHeight;
        // The video area is the space below splitBottom in split mode, or in overlay mode when a
        // controller or toolbar is shown and the panel is open; otherwise it is the full usable
        // height.
        if (mode != split && !(mode == overlay && (useController || useToolbar) && !collapsed)) {
            videoAreaHeight = height;
        } else {
            int remaining = height - splitBottom;
            videoAreaHeight = remaining < 1 ? 1 : remaining;
        }
        double aspectW = aspectWidth;
        double areaH = videoAreaHeight;
        double aspectH = aspectHeight;
        int fitWidth = (int) Math.floor(aspectW * areaH / aspectH);
        if (fitWidth < 1) {
            fitWidth = 1;
        }
        double areaW = width;
        int fitHeight = (int) Math.floor(aspectH * areaW / aspectW);
        if (fitHeight < 1) {
            fitHeight = 1;
        }
        // Fill-width takes the full width when the width-derived height covers the area, cropping
        // vertically; otherwise it takes the full area height with the wider fit width.
        // Fill-height takes the full height only when the height-derived width covers the width.
        // Every other case fits inside the area by the smaller of the two ratios. Example: width
        // 1600 and area height 720 at 16:9 give min(100, 80) = 80, so 1280 x 720.
        ValuePair videoSize;
        if (scaleMode == fillWidth) {
            if (fitHeight >= videoAreaHeight) {
                videoSize = new ValuePair(width, fitHeight);
            } else {
                videoSize = new ValuePair(fitWidth, videoAreaHeight);
            }
        } else if (scaleMode == ScaleMode.FILL_HEIGHT_CROP_HORIZONTAL && fitWidth >= width) {
            videoSize = new ValuePair(fitWidth, videoAreaHeight);
        } else {
            double ratio = Math.min(areaW / aspectW, areaH / aspectH);
            videoSize = new ValuePair(MathUtils.clamp((int) Math.floor(aspectW * ratio), 1, width),
                    MathUtils.clamp((int) Math.floor(ratio * aspectH), 1, videoAreaHeight));
        }
        Number videoWidth = (Number) videoSize.first;
        // The video is centered horizontally inside the insets. It is centered vertically too,
        // except that it sits at the top when a toolbar is shown with a taller-than-wide aspect.
        int videoLeft = (width - videoWidth.intValue()) / 2 + insetLeft;
        Object videoHeightValue = videoSize.second;
        int videoTop = insetTop + (useToolbar && aspectHeight > aspectWidth
                ? 0 : (videoAreaHeight - ((Number) videoHeightValue).intValue()) / 2);
        int surfaceWidth = videoWidth.intValue();
        Number videoHeight = (Number) videoHeightValue;
        int surfaceHeight = videoHeight.intValue();
        int contentWidth = request.contentWidth;
        int contentHeight = request.contentHeight;
        if (aspectWidth < 1) {
            aspectWidth = 1;
        }
        if (aspectHeight < 1) {
            aspectHeight = 1;
        }
        if (surfaceWidth < 1) {
            surfaceWidth = 1;
        }
        if (surfaceHeight < 1) {
            surfaceHeight = 1;
        }
        CropBox crop;
        // A crop box is used when the content size is known and its aspect differs from the
        // display aspect by more than 1%. Otherwise the surface keeps the video size, and the last
        // flag is true when the content size was known. Example: a 1600 x 900 surface showing 2:1
        // content gets cropWidth ceil(900 * 2) = 1800 and offset 100, i.e. CropBox(1800, 900, 100,
        // 0, false).
        if (contentWidth > 0 && contentHeight > 0 && (aspectWidth <= 0 || aspectHeight <= 0 || contentWidth <= 0
                || contentHeight <= 0
                || !(Math.abs((double) aspectWidth / aspectHeight / ((double) contentWidth / contentHeight) - 1.0) <= 0.01))) {
            double contentRatio = (double) contentWidth / contentHeight;
            if (contentRatio > (double) aspectWidth / aspectHeight) {
                int cropWidth = (int) Math.ceil(surfaceHeight * contentRatio);
                if (cropWidth < surfaceWidth) {
                    cropWidth = surfaceWidth;
                }
                int offset = (cropWidth - surfaceWidth) / 2;
                crop = new CropBox(cropWidth, surfaceHeight, offset < 0 ? 0 : offset, 0, false);
            } else {
                int cropHeight = (int) Math.ceil(surfaceWidth / contentRatio);
                if (cropHeight < surfaceHeight) {
                    cropHeight = surfaceHeight;
                }
                int offset = (cropHeight - surfaceHeight) / 2;
                crop = new CropBox(surfaceWidth, cropHeight, 0, offset < 0 ? 0 : offset, false);
            }
        } else {
            crop = new CropBox(surfaceWidth, surfaceHeight, 0, 0, contentWidth > 0 && contentHeight > 0);
        }
        Number cropWidth = crop.width;
        Number cropHeight = crop.height;
        int cropX = crop.offsetX;
        // The surface is shifted left and up by the crop offsets, so the centered part of the
        // cropped surface lines up with the video rectangle.
        int surfaceLeft = videoLeft - cropX;
        int cropY = crop.offsetY;
        int surfaceTop = videoTop - cropY;
        // Render size is capped at 2560 px on the long side and about 3.69 MP in area.
        long area = (long) width * videoAreaHeight;
        // Example: a 3200 x 1800 area gives min(2560 / 3200, sqrt(3686400 / 5760000)) = min(0.8,
        // 0.8) = 0.8, so the render size is 2560 x 1440. An area already within both limits keeps
        // scale 1.
        double renderScale = Math.min(1.0, Math.min(2560.0 / Math.max(width, videoAreaHeight),
                area > 0L ? Math.sqrt(3.6864E06 / area) : 1.0));
        int renderWidth = (int) Math.floor(areaW * renderScale);
        if (renderWidth < 1) {
            renderWidth = 1;
        }
        int renderHeight = (int) Math.floor(renderScale * areaH);
        if (renderHeight < 1) {
            renderHeight = 1;
        }
        ValuePair renderSize;
        // When both render dimensions are at least 8, they are rounded down to multiples of 8,
        // e.g. 1003 x 565 becomes 1000 x 560; smaller sizes pass through unchanged.
        if (renderWidth >= 8 && renderHeight >= 8) {
            int alignedWidth = renderWidth - renderWidth % 8;
            int alignedHeight = renderHeight - renderHeight % 8;
            renderSize = new ValuePair(alignedWidth < 8 ? 8 : alignedWidth, alignedHeight < 8 ? 8 : alignedHeight);
        } else {
            renderSize = new ValuePair(renderWidth, renderHeight);
        }
        // splitBottom fills two consecutive WindowLayout fields. The panel counts as full when it
        // is collapsed or when its content height reaches panelHeight.
        return new WindowLayout(width, height, splitBottom, splitBottom, panelContentHeight,
                collapsed || panelContentHeight >= panelHeight, width, videoAreaHeight, cropWidth.intValue(),
                cropHeight.intValue(), surfaceLeft, surfaceTop, videoWidth.intValue(), videoHeight.intValue(),
                videoLeft, videoTop, cropX, cropY, ((Number) renderSize.first).intValue(),
                ((Number) renderSize.second).intValue(), insets);
    }

    /**
     * Compares two names pair by pair in order, so the same pairs listed in a different order are
     * unequal. Two pairs match when they are the same object, or when their types match and the
     * canonicalString forms of their values are equal. A null on only one side is a mismatch.
     */
    public static boolean namesEqual(DistinguishedName first, DistinguishedName second) {
        if (first.attributes.elements.length != second.attributes.elements.length) {
            return false;
        }
        AttributeTypeValue[] firstValues = first.typesAndValues();
        AttributeTypeValue[] secondValues = second.typesAndValues();
        if (firstValues.length != secondValues.length) {
            return false;
        }
        for (int i = 0; i != firstValues.length; i++) {
            AttributeTypeValue left = firstValues[i];
            AttributeTypeValue right = secondValues[i];
            if (left != right && (left == null || right == null || !left.type.matches(right.type)
                    || !canonicalString(left.value).equals(canonicalString(right.value)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inserts an underscore before every uppercase letter and lowercases every character.
     * fooBarBaz becomes foo_bar_baz, and a leading capital gives a leading underscore, as in Foo
     * to _foo. Runs of capitals split letter by letter, so URL becomes _u_r_l.
     */
    public static final String toSnakeCase(String name) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(ch));
        }
        return builder.toString();
    }

    /**
     * True only when FramegenSupport reports support and the staged-path preference names a
     * non-blank path to an existing regular file of non-zero length. A missing, blank or stale
     * path gives false.
     */
    public static boolean hasStagedLosslessDll(SharedPreferences preferences) {
        if (FramegenSupport.isSupported()) {
            String stagedPath = null;
            String path = preferences.getString("pref_framegen_lossless_dll_staged_path", null);
            if (path != null) {
                if (StringBlankUtils.isBlank(path)) {
                    path = null;
                }
                if (path != null) {
                    File file = new File(path);
                    if (file.isFile() && file.length() > 0L) {
                        stagedPath = path;
                    }
                }
            }
            if (stagedPath != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Normalizes a value for comparison. A hex form (leading '#') is decoded, and when it yields a
     * string type, that content replaces it; a decode failure calls ErrorReporter.failWith and
     * returns null. TextNormalizer.canonicalize then runs, escaped spaces at both ends are
     * stripped, and inner runs of spaces collapse to one. Example: if canonicalize yields \ a  b\
     * , start moves to 2 and end to 5, and a  b then collapses to a b.
     */
    public static String canonicalString(Asn1Convertible value) {
        String s = toEscapedString(value);
        int length = s.length();
        int i = 1;
        if (length > 0 && s.charAt(0) == '#') {
            ASN1Node decoded;
            try {
                decoded = Asn1Object.fromByteArray(HexCodec.decode(s.length() - 1, s));
            } catch (IOException e) {
                ErrorReporter.failWith("unknown encoding in name: ", e);
                return null;
            }
            if (decoded instanceof EncodableValue) {
                s = ((EncodableValue) decoded).getContentString();
            }
        }
        String text = TextNormalizer.canonicalize(s);
        int textLength = text.length();
        if (textLength < 2) {
            return text;
        }
        int last = textLength - 1;
        int start;
        // start skips leading backslash-space pairs. end walks back over trailing pairs but stays
        // above start + 1, so at least two characters remain.
        for (start = 0; start < last && text.charAt(start) == '\\' && text.charAt(start + 1) == ' '; start += 2) {}
        int minEnd = start + 1;
        int end;
        for (end = last; end > minEnd && text.charAt(end - 1) == '\\' && text.charAt(end) == ' '; end -= 2) {}
        if (start > 0 || end < last) {
            text = text.substring(start, end + 1);
        }
        if (text.indexOf("  ") < 0) {
            return text;
        }
        // Collapse runs of spaces into one.
        StringBuilder builder = new StringBuilder();
        char previous = text.charAt(0);
        builder.append(previous);
        for (; i < text.length(); i++) {
            char current = text.charAt(i);
            if (previous != ' ' || current != ' ') {
                builder.append(current);
                previous = current;
            }
        }
        return builder.toString();
    }

    /**
     * Performs one carry pass over ten limbs. The bits of limb 9 above its low 24, plus carry, are
     * multiplied by 19 and added to limb 0, since 2^255 reduces to 19 under the modulus in
     * CURVE_MODULUS_LIMBS. Each limb is then masked to its 26- or 25-bit width and passes the rest
     * upward, and limb 9 ends as its low 24 bits plus the last carry. Signed shifts pass a
     * negative limb on as a borrow: z[0] = -1 becomes 0x3FFFFFF, and -1 is added to z[1].
     */
    public static void reduceCarry(int[] z, int carry) {
        int i1 = z[9];
        int i2 = 0xffffff & i1;
        long l = (long) (((i1 >> 24) + carry) * 19) + z[0];
        z[0] = (int) l & 0x3ffffff;
        long l1 = (l >> 26) + z[1];
        z[1] = (int) l1 & 0x3ffffff;
        long l2 = (l1 >> 26) + z[2];
        z[2] = (int) l2 & 0x1ffffff;
        long l3 = (l2 >> 25) + z[3];
        z[3] = (int) l3 & 0x3ffffff;
        long l4 = (l3 >> 26) + z[4];
        z[4] = (int) l4 & 0x1ffffff;
        long l5 = (l4 >> 25) + z[5];
        z[5] = (int) l5 & 0x3ffffff;
        long l6 = (l5 >> 26) + z[6];
        z[6] = (int) l6 & 0x3ffffff;
        long l7 = (l6 >> 26) + z[7];
        z[7] = 0x1ffffff & (int) l7;
        long l8 = (l7 >> 25) + z[8];
        z[8] = 0x3ffffff & (int) l8;
        z[9] = i2 + (int) (l8 >> 26);
    }

    /**
     * Draws a rectangle with a 10 dp corner radius filled with color. When strokeColor is
     * non-null, an outline is added whose width is the density cast to int, at least 1 px; at
     * density 2.75 the outline is 2 px.
     */
    public static final GradientDrawable createRoundedDrawable(float density, int color, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(10.0F * density);
        if (strokeColor != null) {
            drawable.setStroke((int) (density < 1.0F ? 1.0F : density), strokeColor.intValue());
        }
        return drawable;
    }

    /**
     * Reduces a 114-byte little-endian number to a 57-byte result, working on 28-bit limbs kept in
     * longs (masks 0xfffffff, shifts by 28). The input is read at offsets 0, 4, 7, 11, and so on
     * up to 109, plus bytes 112 and 113, so input needs at least 114 bytes. The high limbs are
     * folded down repeatedly: they are multiplied by fixed constants and added into lower limbs,
     * with carries passed on between rounds.
     */
    public static byte[] reduceScalar(byte[] input) {
        long l = ColorEditHelper.readInt32(0, input) & 0xffffffffL;
        long l1 = ColorEditHelper.readInt24(4, input) << 4 & 0xffffffffL;
        long l2 = ColorEditHelper.readInt32(7, input) & 0xffffffffL;
        long l3 = ColorEditHelper.readInt24(11, input) << 4 & 0xffffffffL;
        long l4 = ColorEditHelper.readInt32(14, input) & 0xffffffffL;
        long l5 = ColorEditHelper.readInt24(18, input) << 4 & 0xffffffffL;
        long l6 = ColorEditHelper.readInt32(21, input) & 0xffffffffL;
        int n25 = ColorEditHelper.readInt24(25, input) << 4;
        int w28 = ColorEditHelper.readInt32(28, input);
        long l7 = n25 & 0xffffffffL;
        long l8 = w28 & 0xffffffffL;
        long l9 = ColorEditHelper.readInt24(32, input) << 4 & 0xffffffffL;
        long l10 = ColorEditHelper.readInt32(35, input) & 0xffffffffL;
        long l11 = ColorEditHelper.readInt24(39, input) << 4 & 0xffffffffL;
        long l12 = ColorEditHelper.readInt32(42, input) & 0xffffffffL;
        long l13 = ColorEditHelper.readInt24(46, input) << 4 & 0xffffffffL;
        long l14 = ColorEditHelper.readInt32(49, input) & 0xffffffffL;
        int n53 = ColorEditHelper.readInt24(53, input) << 4;
        int w56 = ColorEditHelper.readInt32(56, input);
        long l15 = n53 & 0xffffffffL;
        int n60 = ColorEditHelper.readInt24(60, input) << 4;
        long l16 = w56 & 0xffffffffL;
        int w63 = ColorEditHelper.readInt32(63, input);
        long l17 = n60 & 0xffffffffL;
        int n67 = ColorEditHelper.readInt24(67, input) << 4;
        long l18 = w63 & 0xffffffffL;
        int w70 = ColorEditHelper.readInt32(70, input);
        long l19 = n67 & 0xffffffffL;
        int n74 = ColorEditHelper.readInt24(74, input) << 4;
        long l20 = w70 & 0xffffffffL;
        int w77 = ColorEditHelper.readInt32(77, input);
        long l21 = n74 & 0xffffffffL;
        int n81 = ColorEditHelper.readInt24(81, input) << 4;
        long l22 = w77 & 0xffffffffL;
        int w84 = ColorEditHelper.readInt32(84, input);
        long l23 = n81 & 0xffffffffL;
        long l24 = w84;
        long l25 = l24 & 0xffffffffL;
        int n88 = ColorEditHelper.readInt24(88, input) << 4;
        int w91 = ColorEditHelper.readInt32(91, input);
        long l26 = n88 & 0xffffffffL;
        long l27 = w91;
        long l28 = l27 & 0xffffffffL;
        int n95 = ColorEditHelper.readInt24(95, input) << 4;
        int w98 = ColorEditHelper.readInt32(98, input);
        long l29 = n95 & 0xffffffffL;
        long l30 = w98;
        int n102 = ColorEditHelper.readInt24(102, input) << 4;
        long l31 = ColorEditHelper.readInt32(105, input);
        int n109 = ColorEditHelper.readInt24(109, input) << 4;
        long l32 = (input[112] & 0xff | (input[113] & 0xff) << 8) & 0xffffffffL;
        long l33 = l32 * 550336261L + l23;
        long l34 = (n109 & 0xffffffffL) + ((l31 & 0xffffffffL) >>> 28);
        long l35 = l31 & 0xfffffffL;
        long l36 = l34 * 550336261L + (l32 * 149865618L + l22);
        long l37 = l35 * 550336261L + (l34 * 149865618L + (l32 * 227822194L + l21));
        long l38 = (n102 & 0xffffffffL) + ((l30 & 0xffffffffL) >>> 28);
        long l39 = l30 & 0xfffffffL;
        long l40 = l38 * 550336261L + (l35 * 149865618L + (l34 * 227822194L + (l32 * 96434764L + l20)));
        long l41 = l39 * 550336261L
                + (l38 * 149865618L + (l35 * 227822194L + (l34 * 96434764L + (l32 * 258169998L + l19))));
        long l42 = l29 + (l28 >>> 28);
        long l43 = l27 & 0xfffffffL;
        long l45 = l42 * 550336261L + (l39 * 149865618L
                + (l38 * 227822194L + (l35 * 96434764L + (l34 * 258169998L + (l32 * 163752818L + l18)))));
        long l46 = l43 * 550336261L + (l42 * 149865618L + (l39 * 227822194L
                + (l38 * 96434764L + (l35 * 258169998L + (l34 * 163752818L + (l32 * 30366549L + l17))))));
        long l47 = l26 + (l25 >>> 28);
        long l48 = l24 & 0xfffffffL;
        long l49 = l47 * 43969588L + l9;
        long l50 = l47 * 30366549L + (l43 * 43969588L + l10);
        long l51 = l47 * 163752818L + (l43 * 30366549L + (l42 * 43969588L + l11));
        long l52 = l47 * 258169998L + (l43 * 163752818L + (l42 * 30366549L + (l39 * 43969588L + l12)));
        long l53 = l47 * 96434764L
                + (l43 * 258169998L + (l42 * 163752818L + (l39 * 30366549L + (l38 * 43969588L + l13))));
        long l54 = l47 * 550336261L + (l43 * 149865618L + (l42 * 227822194L + (l39 * 96434764L
                + (l38 * 258169998L + (l35 * 163752818L + (l34 * 30366549L + (l32 * 43969588L + l16)))))));
        long l55 = l37 + (l40 >>> 28);
        long l56 = l40 & 0xfffffffL;
        long l57 = l36 + (l55 >>> 28);
        long l58 = l55 & 0xfffffffL;
        long l59 = l33 + (l57 >>> 28);
        long l60 = l57 & 0xfffffffL;
        long l61 = l48 + (l59 >>> 28);
        long l62 = l59 & 0xfffffffL;
        long l63 = l61 * 550336261L + (l47 * 149865618L + (l43 * 227822194L + (l42 * 96434764L
                + (l39 * 258169998L + (l38 * 163752818L + (l35 * 30366549L + (l34 * 43969588L + l15)))))));
        long l64 = l62 * 550336261L + (l61 * 149865618L + (l47 * 227822194L + (l43 * 96434764L
                + (l42 * 258169998L + (l39 * 163752818L + (l38 * 30366549L + (l35 * 43969588L + l14)))))));
        long l65 = l60 * 43969588L + l6;
        long l66 = l60 * 30366549L + (l62 * 43969588L + l7);
        long l67 = l60 * 163752818L + (l62 * 30366549L + (l61 * 43969588L + l8));
        long l68 = l60 * 258169998L + (l62 * 163752818L + (l61 * 30366549L + l49));
        long l69 = l60 * 96434764L + (l62 * 258169998L + (l61 * 163752818L + l50));
        long l71 = l60 * 550336261L + (l62 * 149865618L + (l61 * 227822194L + l53));
        long l72 = l45 + (l46 >>> 28);
        long l73 = l46 & 0xfffffffL;
        long l74 = l41 + (l72 >>> 28);
        long l75 = l72 & 0xfffffffL;
        long l76 = l56 + (l74 >>> 28);
        long l77 = l74 & 0xfffffffL;
        long l78 = l58 + (l76 >>> 28);
        long l79 = l76 & 0xfffffffL;
        long l80 = l78 * 550336261L + (l60 * 149865618L + (l62 * 227822194L + (l61 * 96434764L + l52)));
        long l81 = l79 * 550336261L
                + (l78 * 149865618L + (l60 * 227822194L + (l62 * 96434764L + (l61 * 258169998L + l51))));
        long l82 = l77 * 43969588L + l3;
        long l83 = l77 * 30366549L + (l79 * 43969588L + l4);
        long l84 = l77 * 163752818L + (l79 * 30366549L + (l78 * 43969588L + l5));
        long l85 = l77 * 258169998L + (l79 * 163752818L + (l78 * 30366549L + l65));
        long l86 = l77 * 96434764L + (l79 * 258169998L + (l78 * 163752818L + l66));
        long l87 = l77 * 550336261L + (l79 * 149865618L + (l78 * 227822194L + l69));
        long l88 = l63 + (l64 >>> 28);
        long l89 = l64 & 0xfffffffL;
        long l90 = l54 + (l88 >>> 28);
        long l91 = l73 + (l90 >>> 28);
        long l92 = l75 + (l91 >>> 28);
        long l93 = l91 & 0xfffffffL;
        long l94 = l92 * 550336261L + (l77 * 149865618L + (l79 * 227822194L + (l78 * 96434764L + l68)));
        long l95 = l93 * 550336261L
                + (l92 * 149865618L + (l77 * 227822194L + (l79 * 96434764L + (l78 * 258169998L + l67))));
        long l96 = l88 & 0x3ffffffL;
        // l97 combines the remaining top bits, plus 1, and is multiplied into each low limb with a
        // second set of constants before a full carry chain.
        long l97 = (l90 & 0xfffffffL) * 4L + ((l88 & 0xfffffffL) >>> 26) + 1L;
        long l98 = l97 * 78101261L + l;
        long l99 = l97 * 137584065L + (149865618L * l93 + (l92 * 227822194L + l86));
        long l100 = l97 * 141809365L + (43969588L * l93 + l1) + (l98 >>> 28);
        long l101 = l98 & 0xfffffffL;
        long l102 = l97 * 175155932L + (30366549L * l93 + (l92 * 43969588L + l2)) + (l100 >>> 28);
        long l103 = l100 & 0xfffffffL;
        long l104 = l97 * 64542499L + (163752818L * l93 + (l92 * 30366549L + l82)) + (l102 >>> 28);
        long l105 = l102 & 0xfffffffL;
        long l106 = l97 * 158326419L + (258169998L * l93 + (l92 * 163752818L + l83)) + (l104 >>> 28);
        long l107 = l104 & 0xfffffffL;
        long l108 = l97 * 191173276L + (96434764L * l93 + (l92 * 258169998L + l84)) + (l106 >>> 28);
        long l109 = l106 & 0xfffffffL;
        long l110 = l97 * 104575268L + (227822194L * l93 + (l92 * 96434764L + l85)) + (l108 >>> 28);
        long l111 = l108 & 0xfffffffL;
        long l112 = l99 + (l110 >>> 28);
        long l113 = l110 & 0xfffffffL;
        long l114 = l95 + (l112 >>> 28);
        long l115 = l112 & 0xfffffffL;
        long l116 = l94 + (l114 >>> 28);
        long l117 = l114 & 0xfffffffL;
        long l118 = l87 + (l116 >>> 28);
        long l119 = l116 & 0xfffffffL;
        long l120 = l81 + (l118 >>> 28);
        long l121 = l118 & 0xfffffffL;
        long l122 = l80 + (l120 >>> 28);
        long l123 = l120 & 0xfffffffL;
        long l124 = l71 + (l122 >>> 28);
        long l125 = l122 & 0xfffffffL;
        long l126 = l89 + (l124 >>> 28);
        long l127 = l124 & 0xfffffffL;
        long l128 = l96 + (l126 >>> 28);
        long l129 = l126 & 0xfffffffL;
        long l130 = 0x3ffffffL & l128;
        // l131 is 0 when bit 26 of the top sum is set and -1 (all ones) otherwise. ANDing it with
        // each constant applies the correction below fully or not at all, without a branch. Signed
        // >> 28 carries let a limb that went negative borrow from the next one.
        long l131 = (l128 >>> 26) - 1L;
        long l132 = l101 - (l131 & 0x4a7bb0dL);
        long l133 = l103 - (l131 & 0x873d6d5L) + (l132 >> 28);
        long l134 = l132 & 0xfffffffL;
        long l135 = l105 - (l131 & 0xa70aadcL) + (l133 >> 28);
        long l136 = l133 & 0xfffffffL;
        long l137 = l107 - (l131 & 0x3d8d723L) + (l135 >> 28);
        long l138 = l135 & 0xfffffffL;
        long l139 = l109 - (l131 & 0x96fde93L) + (l137 >> 28);
        long l140 = l137 & 0xfffffffL;
        long l141 = l111 - (l131 & 0xb65129cL) + (l139 >> 28);
        long l142 = l139 & 0xfffffffL;
        long l143 = l113 - (l131 & 0x63bb124L) + (l141 >> 28);
        long l144 = l115 - (l131 & 0x8335dc1L) + (l143 >> 28);
        long l145 = l117 + (l144 >> 28);
        long l146 = l119 + (l145 >> 28);
        long l147 = l121 + (l146 >> 28);
        long l148 = l123 + (l147 >> 28);
        long l149 = l125 + (l148 >> 28);
        long l150 = l127 + (l149 >> 28);
        long l151 = l129 + (l150 >> 28);
        // The result is written as eight seven-byte groups at offsets 0 to 49, each holding two
        // 28-bit limbs. The top group's upper half is l130 plus the final carry. Byte 56 is never
        // written and stays 0.
        byte[] output = new byte[57];
        ColorEditHelper.writeInt56(0, l134 | l136 << 28, output);
        ColorEditHelper.writeInt56(7, l140 << 28 | l138, output);
        ColorEditHelper.writeInt56(14, l142 | (l141 & 0xfffffffL) << 28, output);
        ColorEditHelper.writeInt56(21, l143 & 0xfffffffL | (l144 & 0xfffffffL) << 28, output);
        ColorEditHelper.writeInt56(28, (l146 & 0xfffffffL) << 28 | l145 & 0xfffffffL, output);
        ColorEditHelper.writeInt56(35, l147 & 0xfffffffL | (l148 & 0xfffffffL) << 28, output);
        ColorEditHelper.writeInt56(42, l149 & 0xfffffffL | (l150 & 0xfffffffL) << 28, output);
        ColorEditHelper.writeInt56(49, l130 + (l151 >> 28) << 28 | l151 & 0xfffffffL, output);
        return output;
    }

    /**
     * Clears text shadows on every TextView in the tree. A null view, or any view that is neither
     * a TextView nor a ViewGroup, is left alone, and a TextView's children, if any, are not
     * searched.
     */
    public static void setShadowRecursive(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                setShadowRecursive(vg.getChildAt(i));
            }
        }
    }

    /**
     * Writes a message's fields in text form by reflecting over its declared methods; this method
     * and appendTextField call each other for nested values. Getter names are kept in a TreeSet,
     * so fields come out in alphabetical order of their getter names. setters maps every declared
     * method by name, whatever its parameter count, and serves only the set-method check; getters
     * holds only no-argument methods.
     */
    public static void appendProtoMessage(ProtoMessage msg, StringBuilder sb, int indent) {
        Map<String, Method> getters = new HashMap<String, Method>();
        Map<String, Method> setters = new HashMap<String, Method>();
        Set<String> getterNames = new TreeSet<String>();
        for (Method method : msg.getClass().getDeclaredMethods()) {
            setters.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }

        for (String entry : getterNames) {
            // replaceFirst takes a regex, but the literal get matches only itself, so getFooList
            // becomes FooList. A getXxxList getter returning List prints field xxx once per
            // element. Names ending in OrBuilderList, and a bare getList, fall through to the
            // later checks.
            String suffix = entry.replaceFirst("get", "");
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList")
                    && !suffix.equals("List")) {
                String listName = suffix.substring(0, 1).toLowerCase() + suffix.substring(
                        1, suffix.length() - "List".length());
                Method getter = getters.get(entry);
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    Object value = ProtoMessage.invokeGetter(getter, msg);
                    appendTextField(sb, indent, toSnakeCase(listName), value);
                    continue;
                }
            }

            // Map fields need a public, non-deprecated getXxxMap that returns Map; each entry
            // prints as its own block.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                String mapName = suffix.substring(0, 1).toLowerCase() + suffix.substring(
                        1, suffix.length() - "Map".length());
                Method getter = getters.get(entry);
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    Object value = ProtoMessage.invokeGetter(getter, msg);
                    appendTextField(sb, indent, toSnakeCase(mapName), value);
                    continue;
                }
            }

            // A plain field needs a matching setXxx method. A getXxxBytes getter is skipped when a
            // getXxx also exists, so the same field is not printed twice.
            Method setter = setters.get("set" + suffix);
            if (setter == null
                    || suffix.endsWith("Bytes")
                    && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }

            String property = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            Method getter = getters.get("get" + suffix);
            Method has = getters.get("has" + suffix);
            if (getter == null) {
                continue;
            }
            Object value = ProtoMessage.invokeGetter(getter, msg);
            boolean include = true;
            if (has == null) {
                // Without a has-method, fields holding their default value are skipped.
                boolean isDefault;
                // Default values are false, zero, the empty string, empty bytes, the type's
                // default instance (compared by identity) and an enum's first constant. Values of
                // other types are always printed.
                if (value instanceof Boolean) {
                    isDefault = !(Boolean) value;
                } else if (value instanceof Integer) {
                    isDefault = ((Integer) value).intValue() == 0;
                } else if (value instanceof Float) {
                    isDefault = ((Float) value).floatValue() == 0.0F;
                } else if (value instanceof Double) {
                    isDefault = ((Double) value).doubleValue() == 0.0;
                } else if (value instanceof String) {
                    isDefault = value.equals("");
                } else if (value instanceof ImmutableBytes) {
                    isDefault = value.equals(ImmutableBytes.EMPTY);
                } else if (value instanceof GeneratedMessage) {
                    isDefault = value == ((GeneratedMessage) value).getDefaultInstanceForType();
                } else if (value instanceof Enum<?>) {
                    isDefault = ((Enum<?>) value).ordinal() == 0;
                } else {
                    isDefault = false;
                }
                if (isDefault) {
                    include = false;
                }
            } else {
                // With a has-method, its Boolean result alone decides, so a present field holding
                // a default value is still printed.
                include = (Boolean) ProtoMessage.invokeGetter(has, msg);
            }
            if (include) {
                appendTextField(sb, indent, toSnakeCase(property), value);
            }
        }

        // Unknown fields are printed under their field number: tag >>> 3 drops the three wire-type
        // bits, so tag 26 prints as 3.
        UnknownFieldData unknown = msg.unknownFields;
        if (unknown != null) {
            for (int i = 0; i < unknown.count; i++) {
                appendTextField(sb, indent, String.valueOf(unknown.tags[i] >>> 3), unknown.values[i]);
            }
        }
    }

    /**
     * Copies x[offsetY .. offsetY + 9] into y when withX is -1, and leaves y unchanged when it is
     * 0, without a branch. withX is used as the mask itself, so unlike conditionalSwap it must be
     * 0 or -1, not 1.
     */
    public static void conditionalMove(int withX, int offsetY, int[] x, int[] y) {
        for (int i = 0; i < 10; ++i) {
            int xi = y[i];
            int diff = xi ^ x[offsetY      + i];
            diff &= withX;
            y[i] = xi ^ diff;
        }
    }

    /**
     * True only when the checkbox preference is on and version lies in 1..60, so versions 0 and 61
     * both give false.
     */
    public static boolean isFramegenEnabled(SharedPreferences sharedPreferences, int version) {
        return sharedPreferences.getBoolean("checkbox_framegen_enabled", false)
                && (version >= 1 && version < 61);
    }

    /**
     * Negates all ten limbs when condition is 1 and leaves them unchanged when it is 0. With mask
     * -1, (x ^ -1) - (-1) equals ~x + 1, the two's-complement negation, while mask 0 changes
     * nothing. Example: x = 5 becomes -6 + 1 = -5.
     */
    public static void conditionalNegate(int[] x, int condition) {
        int mask = 0 - condition;
        for (int i = 0; i < 10; ++i) {
            int xi = x[i];
            x[i] = (xi ^ mask) - mask;
        }
    }

    /**
     * Finds the first map entry whose LayoutNode key has semanticsId i. If there is none, or its
     * holder value is null, the method returns; otherwise it calls UnsupportedOperation.raise().
     */
    public static final void checkNodeHolder(LayoutNodeHolderHost layoutNodeHolderHost, int i) {
        Map layoutNodeToHolder = layoutNodeHolderHost.getLayoutNodeToHolder();
        Map.Entry entry = null;
        Iterator<Map.Entry> it = ((Set<Map.Entry>) layoutNodeToHolder.entrySet()).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry candidate = it.next();
            if (((LayoutNode) candidate.getKey()).semanticsId == i) {
                entry = candidate;
                break;
            }
        }
        if (entry == null || entry.getValue() == null) {
            return;
        }
        UnsupportedOperation.raise();
    }

    /**
     * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters. b & 255
     * makes each byte unsigned before formatting, and single-digit results get a leading 0, so
     * byte 0x0a prints as 0a rather than a. Any exception goes to ErrorReporter.report, and null
     * is returned.
     */
    public static final String md5Hex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Squares x into z, then squares z in place i - 1 more times, giving x raised to 2^i. Because
     * of the pre-decrement, an i of 0 or less still gives exactly one squaring. The in-place calls
     * work because squareFieldElement reads every limb into locals before writing z.
     */
    public static void squareRepeated(int i, int[] x, int[] z) {
        squareFieldElement(x, z);
        while (--i > 0) {
            squareFieldElement(z, z);
        }
    }

    /**
     * Maps 0-9, a-f and A-F to 0..15 without validation. Any other character is computed as c -
     * 'A' + 10; for example, 'G' gives 16.
     */
    public static int hexDigitValue(char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        return (('a' <= c && c <= 'f') ? (c - 'a') + 10 : (c - 'A') + 10);
    }

    /**
     * Squares a ten-limb element using the same half split as multiplyFieldElements. It forms the
     * low half squared, the high half squared and the square of the half sums. Cross terms are
     * doubled up front (the factors of 2 applied to limbs), since each pair appears twice in a
     * square. Terms above 2^256 fold into lower limbs times 38, and the final carry pass matches
     * multiplyFieldElements, so limb 9 may end slightly above 25 bits.
     */
    public static void squareFieldElement(int[] x, int[] z) {
        int i = x[0];
        int i1 = x[1];
        int i2 = x[2];
        int i3 = x[3];
        int i4 = x[4];
        int i5 = x[5];
        int i6 = x[6];
        int i7 = x[7];
        int i8 = x[8];
        int i9 = x[9];
        long l = i;
        long l1 = l * l;
        long l2 = i1 * 2;
        long l3 = l * l2;
        long l4 = i2 * 2;
        long l5 = i1;
        long l6 = l5 * l5 + l * l4;
        long l7 = i3 * 2;
        long l8 = l * l7 + l2 * l4;
        long l9 = i4 * 2;
        long l10 = l5 * l7 + (l * l9 + i2 * l4);
        long l11 = l4 * l7 + l2 * l9;
        long l12 = i3;
        long l13 = l12 * l12 + l4 * l9;
        long l14 = i4 * l9;
        long l15 = l12 * l9;
        long l16 = i5;
        long l17 = l16 * l16;
        long l18 = i6 * 2;
        long l19 = l16 * l18;
        long l20 = i7 * 2;
        long l21 = i6;
        long l22 = l21 * l21 + l16 * l20;
        long l23 = i8 * 2;
        long l24 = i9 * 2;
        long l25 = l21 * l23 + (l16 * l24 + i7 * l20);
        long l26 = i8;
        long l27 = l1 - (l20 * l23 + l18 * l24) * 38L;
        long l28 = l3 - (l26 * l26 + l20 * l24) * 38L;
        long l29 = l6 - l26 * l24 * 38L;
        long l30 = l8 - i9 * l24 * 38L;
        long l31 = l11 - l17;
        long l32 = l13 - l19;
        long l33 = l14 - (l16 * l23 + l18 * l20);
        int i11 = i1 + i6;
        int i12 = i2 + i7;
        int i13 = i3 + i8;
        int i14 = i4 + i9;
        long l34 = l15 - l22;
        long l35 = i + i5;
        long l36 = l35 * l35;
        long l37 = i11 * 2;
        long l38 = l35 * l37;
        long l39 = i12 * 2;
        long l40 = i11;
        long l41 = l40 * l40 + l35 * l39;
        long l42 = i13 * 2;
        long l43 = i14 * 2;
        long l45 = i13;
        long l46 = l35 * l42 + l37 * l39 - l30 + l33;
        int i15 = (int) l46 & 0x3ffffff;
        long l47 = l40 * l42 + (l35 * l43 + i12 * l39) - l10 - l25 + (l46 >> 26);
        int i16 = (int) l47 & 0x1ffffff;
        long l48 = ((l47 >> 25) + (l42 * l39 + l37 * l43) - l31) * 38L + l27;
        z[0] = (int) l48 & 0x3ffffff;
        long l49 = (l45 * l45 + l39 * l43 - l32) * 38L + l28 + (l48 >> 26);
        z[1] = (int) l49 & 0x3ffffff;
        long l50 = (l45 * l43 - l34) * 38L + l29 + (l49 >> 26);
        z[2] = (int) l50 & 0x1ffffff;
        long l51 = (i14 * l43 - l33) * 38L + l30 + (l50 >> 25);
        z[3] = (int) l51 & 0x3ffffff;
        long sum = WideMath.mulAdd(l25, 38L, l10, l51 >> 26);
        z[4] = (int) sum & 0x1ffffff;
        long l52 = l36 - l27 + l31 + (sum >> 25);
        z[5] = (int) l52 & 0x3ffffff;
        long l53 = l38 - l28 + l32 + (l52 >> 26);
        z[6] = (int) l53 & 0x3ffffff;
        long l54 = l41 - l29 + l34 + (l53 >> 26);
        z[7] = (int) l54 & 0x1ffffff;
        long l55 = (l54 >> 25) + i15;
        z[8] = (int) l55 & 0x3ffffff;
        z[9] = i16 + (int) (l55 >> 26);
    }

    /**
     * Copies ten limbs between two arrays at the given offsets; reduceSquare uses it so it can
     * work on a copy of x.
     */
    public static void copyLimbsWithOffset(int srcOffset, int dstOffset, int[] src, int[] dst) {
        for (int i = 0; i < 10; i++) {
            dst[dstOffset + i] = src[srcOffset + i];
        }
    }

    /**
     * Squares a four-word unsigned number into eight words of zz. The loop stores the diagonal
     * squares of x[3], x[2] and x[1] shifted right by one bit, with c moving each square's low bit
     * into the top bit of the word below. The tail adds x[0]'s square and each cross product
     * x[i]*x[j] once, while shifting the running sum left by one bit. That shift doubles the cross
     * products and restores the halved squares in the same pass. zz must not share storage with x.
     */
    public static void squareWide(int[] x, int[] zz) {
        long x0 = x[0] & 0xffffffffL;
        int j = 8;
        int i = 3;
        int c = 0;
        while (true) {
            int prev = i - 1;
            long xi = x[i] & 0xffffffffL;
            long p = xi * xi;
            zz[j - 1] = c << 31 | (int) (p >>> 33);
            j -= 2;
            zz[j] = (int) (p >>> 1);
            c = (int) p;
            if (prev <= 0) {
                long l3 = x0 * x0;
                zz[0] = (int) l3;
                long l4 = x[1] & 0xffffffffL;
                long l5 = zz[2] & 0xffffffffL;
                long l6 = l4 * x0 + (l3 >>> 33 | c << 31 & 0xffffffffL);
                int i4 = (int) l6;
                zz[1] = (int) (l3 >>> 32) & 1 | i4 << 1;
                long l7 = x[2] & 0xffffffffL;
                long l8 = zz[3] & 0xffffffffL;
                long l9 = zz[4] & 0xffffffffL;
                long l10 = l7 * x0 + (l5 + (l6 >>> 32));
                int i5 = (int) l10;
                zz[2] = i4 >>> 31 | i5 << 1;
                long sum = WideMath.mulAdd(l7, l4, l10 >>> 32, l8);
                long l11 = l9 + (sum >>> 32);
                long l12 = x[3] & 0xffffffffL;
                long l13 = (zz[5] & 0xffffffffL) + (l11 >>> 32);
                long l14 = (zz[6] & 0xffffffffL) + (l13 >>> 32);
                long l15 = x0 * l12 + (sum & 0xffffffffL);
                int i6 = (int) l15;
                zz[3] = i5 >>> 31 | i6 << 1;
                long sum1 = WideMath.mulAdd(l12, l4, l15 >>> 32, l11 & 0xffffffffL);
                long sum2 = WideMath.mulAdd(l12, l7, sum1 >>> 32, l13 & 0xffffffffL);
                long l16 = l14 + (sum2 >>> 32);
                int i7 = (int) sum1;
                zz[4] = i6 >>> 31 | i7 << 1;
                int i8 = (int) (sum2 & 0xffffffffL);
                zz[5] = i7 >>> 31 | i8 << 1;
                int i9 = (int) l16;
                zz[6] = i8 >>> 31 | i9 << 1;
                zz[7] = i9 >>> 31 | zz[7] + (int) (l16 >>> 32) << 1;
                return;
            }
            i = prev;
        }
    }
}

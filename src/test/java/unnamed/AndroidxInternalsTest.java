package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.method.TextKeyListener;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidxInternalsTest {

    @Test
    public void arrayMapsPutGetRemoveAndIterate() {
        LongKeyArrayMap keyed = new LongKeyArrayMap(0, new long[0], new Object[0]).withEntry(9L, "x").withEntry(4L, "y");
        assertEquals(1, keyed.indexOfKey(9L) - keyed.indexOfKey(4L));
        // A missing key gives -(insertion point + 1), in a one-entry map too; an existing key's pair is replaced.
        assertEquals(-1, new LongKeyArrayMap(1, new long[]{9L}, new Object[]{"x"}).indexOfKey(4L));
        LongKeyArrayMap replaced = keyed.withEntry(9L, "z");
        assertEquals(2, replaced.size);
        assertEquals("z", replaced.values[replaced.indexOfKey(9L)]);

        PairMap pairs = new PairMap(0);
        pairs.put("a", 1);
        pairs.put("b", 2);
        pairs.put("c", 3);
        MapKeySet keys = new MapKeySet(pairs);
        List<Object> seen = new ArrayList<>();
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            Object key = it.next();
            seen.add(key);
            if (key.equals("b")) {
                it.remove();
            }
        }
        assertEquals(Arrays.asList("a", "b", "c"), seen);
        assertTrue(keys.remove("c"));
        assertArrayEquals(new Object[] {"a"}, keys.toArray());
        assertEquals(1, pairs.get("a"));
    }

    @Test
    public void longCollectionsAndPathMorphing() {
        LongHashMap map = new LongHashMap(0);
        for (long k = 0; k < 20; k++) {
            map.put(k * 1_000_003L, "v" + k);
        }
        assertEquals(20, map.size);
        assertEquals("v7", map.get(7_000_021L));
        assertFalse(map.containsKey(5L));
        map.clear();
        assertEquals("{}", map.toString());
        LongArrayList list = new LongArrayList(1);
        list.add(3L);
        list.add(4L);
        assertEquals("[3, 4]", list.toString());

        PathDataNode[] from = {new PathDataNode('M', new float[]{0f, 4f})};
        PathDataNode[] to = {new PathDataNode('M', new float[]{8f, 4f})};
        PathDataNode[] at = (PathDataNode[]) new PathDataEvaluator().evaluate(0.25f, from, to);
        assertArrayEquals(new float[]{2f, 4f}, at[0].params, 0f);
    }

    @Test
    public void localeListKeepsTagsInOrder() {
        LocaleListCompat locales = LocaleListCompat.forLanguageTags("en-US,fr");
        assertEquals("[en_US,fr]", locales.toString());
        assertEquals(LocaleListCompat.forLanguageTags("en-US,fr"), locales);
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(""));
    }

    @Test
    public void insetsListenerPadsViewWithSystemBars() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.setOnApplyWindowInsetsListener(new InsetsListener(view, (v, insets) -> {
            WindowInsetsSide bars = insets.impl.getInsets(7);
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return InsetsConsumedCompat.CONSUMED_INSETS;
        }));
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48)).build();
        WindowInsets left = view.dispatchApplyWindowInsets(insets);
        assertEquals(24, view.getPaddingTop());
        assertEquals(48, view.getPaddingBottom());
        assertTrue(left.isConsumed());
    }

    @Test
    public void accessibilityStateIsAnnouncedByView() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewPropertyAccessor stateDescription = new ViewPropertyAccessor(0, CharSequence.class, 64, 30, 2);
        stateDescription.setValue(view, "Expanded");
        assertEquals("Expanded", stateDescription.getValue(view));
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(view);
        AccessibilityNodeCompat.setStateDescription(node, (CharSequence) stateDescription.getValue(view));
        assertEquals("Expanded", AccessibilityNodeCompat.getStateDescription(node).toString());
        ViewPropertyAccessor heading = new ViewPropertyAccessor(0, Boolean.class, 0, 28, 3);
        heading.setValue(view, true);
        assertTrue(view.isAccessibilityHeading());
        assertTrue(heading.hasChanged(false, heading.getValue(view)));
    }

    @Test
    public void textHelpersActOnTextViews() {
        assertNotNull(TextClassifiers.getTextClassifier(new TextView(RuntimeEnvironment.getApplication())));

        SwitchCompat toggle = new SwitchCompat(RuntimeEnvironment.getApplication());
        toggle.setTextOn("ON");
        toggle.setTextOff("OFF");
        toggle.measure(0, 0);
        toggle.layout(0, 0, 100, 40);
        assertFalse(toggle.isLayoutRequested());
        new WeakSwitchCompatCallback(toggle).onLoaded();
        assertTrue(toggle.isLayoutRequested());
        assertEquals("ON", toggle.getTextOn().toString());

        TextView emojiText = new TextView(RuntimeEnvironment.getApplication());
        EmojiTransformationHelper emoji = new EmojiTransformationHelper(emojiText);
        emoji.setAllCapsInternal(true);
        assertTrue(emojiText.getTransformationMethod() instanceof EmojiTransformationMethod);
        assertSame(emoji.emojiFilter, emojiText.getFilters()[emojiText.getFilters().length - 1]);
        emoji.setAllCapsInternal(false);
        assertFalse(emojiText.getTransformationMethod() instanceof EmojiTransformationMethod);

        LoadCoordinator coordinator = new LoadCoordinator(null, null);
        List<String> told = new ArrayList<>();
        coordinator.pendingCallbacks.add(new LoadCallback() {
            @Override public void onLoaded() { told.add("loaded"); }
            @Override public void onFailed() { told.add("failed"); }
        });
        new SessionCallback(new EmojiLoadHolder(coordinator)).onError(new IllegalStateException("no font"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), told);

        Editable text = new SpannableStringBuilder("ab");
        text.setSpan(new ReplacementSpan() {
            @Override public int getSize(Paint p, CharSequence t, int s, int e, Paint.FontMetricsInt fm) { return 0; }
            @Override public void draw(Canvas c, CharSequence t, int s, int e, float x, int top, int y, int bottom, Paint p) { }
        }, 1, 2, 0);
        Selection.setSelection(text, 2);
        assertTrue(new DelegatingKeyListener(TextKeyListener.getInstance()).onKeyDown(null, text, 67, new KeyEvent(0, 67)));
        assertEquals("a", text.toString());
    }
}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class MiscLibrariesTest {

    @Test
    public void valueTypesKeepEqualsHashCodeAndToString() {
        FloatPoint p = new FloatPoint(1.5f, -2f);
        assertEquals(new FloatPoint(1.5f, -2f), p);
        assertEquals(new FloatPoint(1.5f, -2f).hashCode(), p.hashCode());
        assertNotEquals(new FloatPoint(0f, 0f), new FloatPoint(-0f, 0f));
        assertEquals(new FloatPoint(Float.NaN, 1f), new FloatPoint(Float.NaN, 1f));
        assertEquals("Point(x=1.5, y=-2.0)", p.toString());

        LifecycleTicket t = new LifecycleTicket("id", 1L << 32 | 5);
        assertEquals(new LifecycleTicket("id", 1L << 32 | 5), t);
        assertNotEquals(new LifecycleTicket("id", 5), t);
        assertEquals("id".hashCode() * 31 + (1 ^ 5), t.hashCode());
        assertEquals("LifecycleTicket(identity=id, generation=4294967301)", t.toString());

        FailureCause cause = new FailureCause() { public String toString() { return "boom"; } };
        assertEquals(new FailedResult(cause), new FailedResult(cause));
        assertEquals(cause.hashCode(), new FailedResult(cause).hashCode());
        assertEquals("Failed(failure=boom)", new FailedResult(cause).toString());

        // An update without a checksum, which the constructor allows, compares like any other.
        assertEquals(new CachedUpdate("p", 2, "2.0", "https://d", 21, 5, null, List.of()),
                new CachedUpdate("p", 2, "2.0", "https://d", 21, 5, null, List.of()));

        assertEquals(Arrays.asList("LAN", "WAN", "VPN", "MOBILE", "UNKNOWN"),
                Arrays.asList(Arrays.stream(ConnectionType.values()).map(Enum::name).toArray()));
        assertEquals(LaunchAction.LAUNCH, LaunchAction.valueOf("LAUNCH"));
        assertEquals(1, LaunchAction.LAUNCH.ordinal());
    }

    @Test
    public void zxingCachedExceptionIsReusedWithoutTrace() {
        assertSame(CachedException.INSTANCE, CachedException.INSTANCE);
        assertEquals(0, CachedException.INSTANCE.getStackTrace().length);
        assertSame(CachedException.INSTANCE, CachedException.INSTANCE.fillInStackTrace());
        assertEquals(0, CachedException.INSTANCE.getStackTrace().length);
    }

    @Test
    public void indexedListIteratorWalksBothWaysAndIsReadOnly() {
        List<String> items = Arrays.asList("a", "b", "c");
        ImmutableList list = new ImmutableList() {
            public Object get(int i) { return items.get(i); }
            public int size() { return items.size(); }
        };
        IndexedListIterator it = new IndexedListIterator(list, 1);
        assertEquals(0, it.previousIndex());
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertEquals("c", it.previous());
        assertEquals(2, it.nextIndex());
        try {
            new IndexedListIterator(list, 3).next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            new IndexedListIterator(list, 4);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void comparatorTreeSetAndKeyValueParser() {
        ComparatorTreeSet<String> set = new ComparatorTreeSet<>(Comparator.comparing(String::length));
        assertTrue(set.add("aa"));
        assertFalse(set.add("bb"));
        set.add("c");
        assertEquals(Arrays.asList("c", "aa"), Arrays.asList(set.toArray()));

        // TXT record: length-prefixed "key=value" strings; a bare key maps to no bytes.
        byte[] txt = "\u0008ver=1.20\u0004flag\u0000\u0005a=b=c".getBytes(StandardCharsets.UTF_8);
        LinkedHashMap map = new LinkedHashMap();
        KeyValueParser.parseKeyValues(map, txt);
        assertEquals(Arrays.asList("ver", "flag", "a"), Arrays.asList(map.keySet().toArray()));
        assertArrayEquals("1.20".getBytes(StandardCharsets.UTF_8), (byte[]) map.get("ver"));
        assertEquals(0, ((byte[]) map.get("flag")).length);
        assertArrayEquals("b=c".getBytes(StandardCharsets.UTF_8), (byte[]) map.get("a"));
        KeyValueParser.parseKeyValues(map, new byte[]{9, 'x'});
        assertTrue(map.isEmpty());
    }

    @Test
    public void glideImageTypeSwitchMapMapsWebpTypes() {
        int[] map = ImageTypeSwitchMap.$SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType;
        assertEquals(1, map[com.bumptech.glide.load.ImageHeaderParser.ImageType.WEBP.ordinal()]);
        assertEquals(2, map[com.bumptech.glide.load.ImageHeaderParser.ImageType.WEBP_A.ordinal()]);
        assertEquals(3, map[com.bumptech.glide.load.ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()]);
        assertEquals(0, map[com.bumptech.glide.load.ImageHeaderParser.ImageType.PNG.ordinal()]);
    }

    private static void putBits(int[] bits, int pos, int count, int value) {
        for (int i = 0; i < count; i++) {
            if ((value >> (count - 1 - i) & 1) != 0) {
                bits[(pos + i) / 32] |= 1 << ((pos + i) & 31);
            }
        }
    }

    @Test
    public void rssExpandedDateFieldFormatsGtinWeightAndDate() throws Exception {
        int[] bits = new int[3];
        int[] gtin = {123, 456, 789, 12};
        for (int i = 0; i < 4; i++) {
            putBits(bits, 8 + 10 * i, 10, gtin[i]);
        }
        putBits(bits, 48, 20, 301250);
        putBits(bits, 68, 16, 1000);
        assertEquals("(01)91234567890121(3103)001250(11)020808", new DateField(new FieldData(84, bits), "310", "11").format());
        bits[2] &= ~(0xffff << 4);
        putBits(bits, 68, 16, 38400);
        assertEquals("(01)91234567890121(3103)001250", new DateField(new FieldData(84, bits), "310", "11").format());
        try {
            new DateField(new FieldData(83, bits), "310", "11").format();
            fail();
        } catch (CachedException e) {
            assertSame(CachedException.INSTANCE, e);
        }
    }

    @Test
    public void listSliceIsAViewThatReanchorsNestedSlices() {
        List<String> items = Arrays.asList("a", "b", "c", "d", "e", "f");
        AbstractFixedList parent = new AbstractFixedList(0) {
            public int getSize() { return items.size(); }
            public Object get(int i) { return items.get(i); }
        };
        ListSlice slice = new ListSlice(parent, 1, 5);
        assertEquals(Arrays.asList("b", "c", "d", "e"), slice);
        ListSlice nested = (ListSlice) slice.subList(1, 3);
        assertSame(parent, nested.parent);
        assertEquals(Arrays.asList("c", "d"), nested);
        try {
            slice.get(4);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("index: 4, size: 4", e.getMessage());
        }
        try {
            new ListSlice(parent, 4, 2);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

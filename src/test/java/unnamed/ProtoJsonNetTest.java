package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProtoJsonNetTest {
    private static void assertRoundTrip(GeneratedMessage message) throws IOException {
        GeneratedMessage back = message.getParserForType().parseFrom(message.toByteArray());
        assertEquals(message, back);
        assertEquals(message.hashCode(), back.hashCode());
        assertArrayEquals(message.toByteArray(), back.toByteArray());
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void messagesBuiltThroughBuildersEncodeAndParseBack() throws IOException {
        AppInfoBuilder app = (AppInfoBuilder) new AppInfoMessage().createBuilder();
        app.copyOnWrite();
        AppInfoMessage.setName((AppInfoMessage) app.instance, "Desktop");
        AppInfoMessage info = (AppInfoMessage) app.build();
        assertTrue(info.hasName());
        assertFalse(info.hasCount());
        assertRoundTrip(info);

        // mode 3, flag, name "x", items "a" and "b"
        byte[] configBytes = bytes(0x08, 0x03, 0x10, 0x01, 0x1a, 0x01, 'x', 0x22, 0x01, 'a', 0x22, 0x01, 'b');
        ProtoConfig config = (ProtoConfig) ProtoConfig.getDefaultInstance().createBuilder()
                .mergeFrom(ProtoConfig.getDefaultInstance().getParserForType().parseFrom(configBytes)).build();
        assertEquals(4, config.getMode());
        assertTrue(config.isFlagged() && config.hasOptionalC());
        assertEquals(Arrays.asList("a", "b"), config.getItemsList());
        assertArrayEquals(configBytes, config.toByteArray());
        assertRoundTrip(config);

        ItemsMessageBuilder items = ItemsMessage.newBuilder();
        items.copyOnWrite();
        ItemsMessage.setName((ItemsMessage) items.instance, "list");
        ItemsMessage.addItem((ItemsMessage) items.instance, (Item) new Item().getDefaultInstanceForType());
        ItemsMessage itemsMessage = (ItemsMessage) items.build();
        assertEquals(1, itemsMessage.getItemsCount());
        assertRoundTrip(itemsMessage);

        // ConfigMessage: mode 1, name "n", flag; DeviceProfile: status 1, item {name "i"}, url "d", ratio 1.5, enabled
        ConfigMessage configMessage = (ConfigMessage) ConfigMessage.getDefaultInstance().getParserForType()
                .parseFrom(bytes(0x08, 0x01, 0x12, 0x01, 'n', 0x28, 0x01));
        assertTrue(configMessage.isFlag() && configMessage.hasName() && !configMessage.hasTitle());
        assertRoundTrip(configMessage);
        DeviceProfile profile = (DeviceProfile) DeviceProfile.getDefaultInstance().getParserForType().parseFrom(bytes(0x08, 0x01,
                0x12, 0x03, 0x1a, 0x01, 'i', 0x22, 0x01, 'd', 0x29, 0, 0, 0, 0, 0, 0, 0xf8, 0x3f, 0x30, 0x01));
        assertEquals(1.5, profile.getRatio(), 0);
        assertEquals("i", ((DeviceProfile) profile.getItems().get(0)).getName());
        assertRoundTrip(profile);
        SettingsMessage2Builder settings = SettingsMessage2.newBuilder();
        settings.copyOnWrite();
        SettingsMessage2.setName((SettingsMessage2) settings.instance, "s");
        SettingsMessage2 settingsMessage = (SettingsMessage2) settings.build();
        assertEquals("s", settingsMessage.getName());
        assertRoundTrip(settingsMessage);

        SampleBuilder sample = Sample.newBuilder();
        sample.copyOnWrite();
        Sample.setSequence((Sample) sample.instance, 7);
        Sample.setTimestamp((Sample) sample.instance, 1_700_000_000_000L);
        Sample s = (Sample) sample.build();
        assertRoundTrip(s);
        assertEquals(1_700_000_000_000L, ((Sample) s.getParserForType().parseFrom(s.toByteArray())).getTimestamp());
    }

    private static String write(TypeAdapter adapter, Object value) throws IOException {
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), value);
        return out.toString();
    }

    private static Object read(TypeAdapter adapter, String json) throws IOException {
        return adapter.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void jsonAdaptersWriteAndReadBack() throws IOException {
        TypeAdapterFactory strings = (mapper, type) -> type.rawType == String.class ? new StringTypeAdapter() : null;
        JsonMapper mapper = new JsonMapper(Arrays.asList(strings, SqlDateAdapter.FACTORY, new EnumAdapterFactory()));
        ConstructorFactory constructors = new ConstructorFactory();

        TypeAdapter date = mapper.getAdapter(new TypeToken(java.sql.Date.class));
        java.sql.Date day = java.sql.Date.valueOf("2024-03-05");
        assertEquals(day, read(date, write(date, day)));

        InetAddressAdapter address = new InetAddressAdapter();
        assertEquals("\"127.0.0.1\"", write(address, InetAddress.getByName("127.0.0.1")));
        assertEquals(InetAddress.getByName("127.0.0.1"), read(address, "\"127.0.0.1\""));

        TypeAdapter rcode = mapper.getAdapter(new TypeToken(DnsRcode.class));
        assertEquals("\"NXDomain\"", write(rcode, DnsRcode.NXDomain));
        assertEquals(DnsRcode.NXDomain, read(rcode, "\"NXDomain\""));

        // the collection adapter and the map adapter that the collection and map factories make
        WrappedTypeAdapter element = new WrappedTypeAdapter(mapper, mapper.getAdapter(new TypeToken(String.class)), String.class);
        FactoryTypeAdapter list = new FactoryTypeAdapter(element, constructors.get(new TypeToken<List<String>>() {}, false));
        assertEquals("[\"a\",\"b\"]", write(list, Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), read(list, "[\"a\",\"b\"]"));
        WrappedTypeAdapter map = new WrappedTypeAdapter(null, new WrappedTypeAdapter(mapper, BuiltinAdapters.BOOLEAN_KEY, Boolean.class),
                element, constructors.get(new TypeToken<Map<Boolean, String>>() {}, false));
        Map<Boolean, String> flags = new LinkedHashMap<>(Collections.singletonMap(true, "on"));
        assertEquals("{\"true\":\"on\"}", write(map, flags));
        assertEquals(flags, read(map, "{\"true\":\"on\"}"));

        NullSafeTypeAdapter nullSafe = new NullSafeTypeAdapter(new StringTypeAdapter());
        assertEquals("null", write(nullSafe, null));
        assertNull(read(nullSafe, "null"));
        assertEquals("x", read(nullSafe, write(nullSafe, "x")));

        BigIntegerTypeAdapter bigInteger = new BigIntegerTypeAdapter();
        assertEquals(new java.math.BigInteger("123456789012345678901"), read(bigInteger, "\"123456789012345678901\""));
        try {
            read(bigInteger, "\"1.5\"");
            org.junit.Assert.fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Failed parsing '1.5' as BigInteger; at path $", e.getMessage());
        }

        JsonObjectBuilder object = new JsonObjectBuilder();
        object.putNumber("textSizePercent", 100);
        object.putBoolean("previewGroupChildren", true);
        object.putString("x", null);
        assertEquals("{\"textSizePercent\":100,\"previewGroupChildren\":true,\"x\":null}", object.toString());
    }

    @Test
    public void httpStatusLineAndSocketTimeout() throws Exception {
        StatusLine ok = ViewUtils.parseStatusLine("HTTP/1.1 200 OK");
        assertTrue(ok.protocol == Protocol.HTTP_1_1 && ok.code == 200 && "OK".equals(ok.message));
        assertEquals(Protocol.HTTP_1_0, ViewUtils.parseStatusLine("ICY 200 OK").protocol);
        try {
            ViewUtils.parseStatusLine("HTTP/1.2 200");
            org.junit.Assert.fail();
        } catch (java.net.ProtocolException e) {
            assertEquals("Unexpected status line: HTTP/1.2 200", e.getMessage());
        }

        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                java.net.Socket socket = new java.net.Socket(server.getInetAddress(), server.getLocalPort());
                java.net.Socket stalled = server.accept()) {
            SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
            timeout.timeout(200);
            timeout.beginUse();
            try {
                socket.getInputStream().read();
                org.junit.Assert.fail();
            } catch (IOException closedByWatchdog) {
                assertTrue(timeout.endUse());
                assertEquals("timeout", timeout.wrapException(closedByWatchdog).getMessage());
            }
        }
    }

    @Test
    public void mdnsPieces() throws IOException {
        LinkedHashMap map = new LinkedHashMap();
        byte[] txt = "\u0009txtvers=1\u0007path=/x\u0004flag".getBytes(StandardCharsets.UTF_8);
        KeyValueParser.parseKeyValues(map, txt);
        assertEquals(Arrays.asList("txtvers", "path", "flag"), Arrays.asList(map.keySet().toArray()));
        assertEquals("/x", new String((byte[]) map.get("path"), StandardCharsets.UTF_8));
        assertEquals(0, ((byte[]) map.get("flag")).length);

        assertEquals("NXDomain index 3", DnsRcode.NXDomain.toString());

        java.net.NetworkInterface loopback = java.net.NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
        assertFalse(new NetworkInterfaceFilter(0).isUsable(loopback, InetAddress.getLoopbackAddress()));
        assertFalse(BackendSelector.getInstance().isUsable(loopback, InetAddress.getLoopbackAddress()));
    }
}

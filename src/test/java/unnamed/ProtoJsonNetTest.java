package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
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

        // mode 3, name "x"
        ConfigMessage parsedConfig = (ConfigMessage) ConfigMessage.getDefaultInstance().getParserForType()
                .parseFrom(bytes(0x08, 0x03, 0x12, 0x01, 'x'));
        ConfigMessage config = (ConfigMessage) ConfigMessage.getDefaultInstance().createBuilder().mergeFrom(parsedConfig).build();
        assertEquals(4, config.getMode());
        assertTrue(config.hasName() && config.hasMode() && !config.hasTitle());
        assertArrayEquals(bytes(0x08, 0x03, 0x12, 0x01, 'x'), config.toByteArray());
        assertRoundTrip(config);

        // status 2, one nested profile named "a", name "p", ratio 1.5, enabled
        byte[] profileBytes = bytes(0x08, 0x02, 0x12, 0x03, 0x1a, 0x01, 'a', 0x1a, 0x01, 'p',
                0x29, 0, 0, 0, 0, 0, 0, 0xf8, 0x3f, 0x30, 0x01);
        DeviceProfile profile = (DeviceProfile) DeviceProfile.getDefaultInstance().createBuilder()
                .mergeFrom(DeviceProfile.getDefaultInstance().getParserForType().parseFrom(profileBytes)).build();
        assertEquals(3, profile.getStatus());
        assertEquals("a", ((DeviceProfile) profile.getItems().get(0)).getName());
        assertEquals(1.5, profile.getRatio(), 0);
        assertTrue(profile.isEnabled() && profile.hasFlagEight());
        assertRoundTrip(profile);

        SettingsMessage2Builder settings = SettingsMessage2.newBuilder();
        settings.copyOnWrite();
        SettingsMessage2.setName((SettingsMessage2) settings.instance, "main");
        SettingsMessage2 built = (SettingsMessage2) settings.build();
        assertEquals("main", built.getName());
        assertRoundTrip(built);

        ItemsMessageBuilder items = ItemsMessage.newBuilder();
        items.copyOnWrite();
        ItemsMessage.setName((ItemsMessage) items.instance, "list");
        ItemsMessage.addItem((ItemsMessage) items.instance, (Item) new Item().getDefaultInstanceForType());
        ItemsMessage itemsMessage = (ItemsMessage) items.build();
        assertEquals(1, itemsMessage.getItemsCount());
        assertRoundTrip(itemsMessage);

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
        BigIntegerTypeAdapter bigInteger = new BigIntegerTypeAdapter();
        assertEquals(new BigInteger("123456789012345678901"), read(bigInteger, "123456789012345678901"));
        try {
            read(bigInteger, "1.5");
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Failed parsing '1.5' as BigInteger; at path $", e.getMessage());
        }

        TypeAdapterFactory strings = (mapper, type) -> type.rawType == String.class ? new StringTypeAdapter() : null;
        ConstructorFactory constructors = new ConstructorFactory();
        JsonMapper mapper = new JsonMapper(Arrays.asList(strings, SqlDateAdapter.FACTORY, new EnumAdapterFactory(),
                new CollectionAndMapAdapterFactory(constructors, 0), new CollectionAndMapAdapterFactory(constructors, 1)));

        TypeAdapter date = mapper.getAdapter(new TypeToken(java.sql.Date.class));
        java.sql.Date day = java.sql.Date.valueOf("2024-03-05");
        assertEquals(day, read(date, write(date, day)));

        InetAddressAdapter address = new InetAddressAdapter();
        assertEquals("\"127.0.0.1\"", write(address, InetAddress.getByName("127.0.0.1")));
        assertEquals(InetAddress.getByName("127.0.0.1"), read(address, "\"127.0.0.1\""));

        TypeAdapter rcode = mapper.getAdapter(new TypeToken(DnsRcode.class));
        assertEquals("\"NXDomain\"", write(rcode, DnsRcode.NXDomain));
        assertEquals(DnsRcode.NXDomain, read(rcode, "\"NXDomain\""));

        TypeAdapter list = mapper.getAdapter(new TypeToken<List<String>>() {});
        assertEquals("[\"a\",\"b\"]", write(list, Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), read(list, "[\"a\",\"b\"]"));

        TypeAdapter map = mapper.getAdapter(new TypeToken<Map<Boolean, String>>() {});
        Map<Boolean, String> flags = new LinkedHashMap<>(Collections.singletonMap(true, "on"));
        assertEquals("{\"true\":\"on\"}", write(map, flags));
        assertEquals(flags, read(map, "{\"true\":\"on\"}"));

        NullSafeTypeAdapter nullSafe = new NullSafeTypeAdapter(new StringTypeAdapter());
        assertEquals("null", write(nullSafe, null));
        assertNull(read(nullSafe, "null"));
        assertEquals("x", read(nullSafe, write(nullSafe, "x")));

        JsonObjectBuilder object = new JsonObjectBuilder();
        object.putNumber("textSizePercent", 100);
        object.putBoolean("previewGroupChildren", true);
        object.putString("x", null);
        assertEquals("{\"textSizePercent\":100,\"previewGroupChildren\":true,\"x\":null}", object.toString());
    }

    @Test
    public void socketAsyncTimeoutTimesOutStalledRead() throws IOException {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket accepted = server.accept()) {
            SocketAsyncTimeout timeout = new SocketAsyncTimeout(client);
            timeout.timeout(100);
            timeout.beginUse();
            IOException failure = null;
            try {
                client.getInputStream().read();
            } catch (IOException e) {
                failure = e;
            }
            assertTrue(timeout.endUse());
            IOException wrapped = timeout.wrapException(failure);
            assertTrue(wrapped instanceof SocketTimeoutException);
            assertEquals("timeout", wrapped.getMessage());
            assertTrue(client.isClosed());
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

        BackendSelector.probe.set(Boolean.TRUE);
        PreferenceHolder selected = BackendSelector.getInstance();
        assertTrue(selected instanceof NetworkInterfaceFilter);
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            InetAddress address = InetAddress.getLoopbackAddress();
            assertEquals(nif.isUp() && !nif.isLoopback(), selected.isUsable(nif, address));
            assertEquals(nif.isUp() && nif.supportsMulticast() && !nif.isLoopback(), new PreferenceHolder(0).isUsable(nif, address));
        }
    }
}

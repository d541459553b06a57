package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.limelight.stub.HostStandIn;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskMergedClassesTest {
    private static <T> T roundTrip(Parcelable state, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            // Rewinds to where writing began, so the creator reads from the start.
            parcel.setDataPosition(0);
            T restored = creator.createFromParcel(parcel);
            // Writer and reader must agree field for field. A field written but not read, or read
            // but not written, leaves the position short of or past the end and fails here.
            assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
            return restored;
        } finally {
            // Recycled in finally, so a failed assertion still returns the parcel to the pool.
            parcel.recycle();
        }
    }

    @Test
    public void parcelCreatorsRestoreTheStatesTheyWrite() {
        FullSpanItem span = new FullSpanItem();
        span.position = 7;
        span.gapDir = -1;
        span.hasUnwantedGapAfter = true;
        // The zero inside the array must survive the round trip like the other entries.
        span.gapPerSpan = new int[]{3, 0, 5};
        FullSpanItem spanBack = roundTrip(span, FullSpanItem.CREATOR);
        assertEquals(7, spanBack.position);
        assertTrue(spanBack.hasUnwantedGapAfter);
        assertArrayEquals(new int[]{3, 0, 5}, spanBack.gapPerSpan);

        SavedItemState item = new SavedItemState();
        item.rowId = 4;
        item.itemCount = 2;
        item.itemIds = new int[]{11, 12};
        item.visible = true;
        // A parcelable nested in a list; its restored class is checked below by the cast.
        item.labels = new ArrayList<>(Arrays.asList(span));
        SavedItemState itemBack = roundTrip(item, SavedItemState.CREATOR);
        assertEquals(4, itemBack.rowId);
        assertArrayEquals(new int[]{11, 12}, itemBack.itemIds);
        // optionCount was never set and must come back as 0.
        assertEquals(0, itemBack.optionCount);
        assertTrue(itemBack.visible);
        assertEquals(7, ((FullSpanItem) itemBack.labels.get(0)).position);

        ManagerState manager = new ManagerState();
        manager.active = new ArrayList<>(Arrays.asList("f0", "f1"));
        manager.added = new ArrayList<>(Arrays.asList("f1"));
        manager.records = new RecordState[]{new RecordState(new int[]{1, 2}, new ArrayList<>(Arrays.asList("f1")), "home", 3)};
        manager.primaryKey = "f1";
        // The stack state shares the records array with the manager state.
        manager.stackStates.add(new StackState(Arrays.asList("f0"), Arrays.asList(manager.records)));
        LaunchedEntry launched = new LaunchedEntry();
        launched.key = "f0";
        launched.code = 42;
        manager.launchedEntries = new ArrayList<>(Arrays.asList(launched));
        ManagerState managerBack = roundTrip(manager, ManagerState.CREATOR);
        assertEquals(Arrays.asList("f0", "f1"), managerBack.active);
        assertEquals("home", managerBack.records[0].name);
        assertEquals("f1", managerBack.primaryKey);
        assertEquals("f0", managerBack.stackStates.get(0).fragments.get(0));
        assertEquals(42, managerBack.launchedEntries.get(0).code);

        Bundle params = new Bundle();
        params.putString("level", "5");
        // The two null arguments must come back as null; timedOutEvent is checked below.
        ConditionalProperty property = new ConditionalProperty("crown", "app", new PropertyValue("tier", 9L, 3L, "app"), 100L, true,
                "level_up", null, 5000L, new EventParcel("fired", params, "app", 120L), 130L, null);
        ConditionalProperty propertyBack = roundTrip(property, ConditionalProperty.CREATOR);
        assertEquals("crown", propertyBack.name);
        assertEquals(3L, propertyBack.property.value);
        assertTrue(propertyBack.active);
        assertEquals("5", propertyBack.triggeredEvent.params.getString("level"));
        assertEquals(null, propertyBack.timedOutEvent);
        assertEquals(130L, propertyBack.triggeredAt);
    }

    @Test
    public void derSignatureEncodingChecksRange() throws Exception {
        // Values must be below n: with n = 1000, 999 is accepted and 1000 is rejected.
        BigInteger n = BigInteger.valueOf(1000);
        byte[] der = ConfigValue.ID_3.encodeSignature(n, BigInteger.valueOf(17), BigInteger.valueOf(999));
        assertArrayEquals(new BigInteger[]{BigInteger.valueOf(17), BigInteger.valueOf(999)}, ConfigValue.ID_3.decodeSignature(n, der));
        try {
            ConfigValue.ID_3.encodeSignature(n, BigInteger.valueOf(1000), BigInteger.ONE);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Value out of range", e.getMessage());
        }
        try {
            // Decoding checks against the n it is given: the 999 in this encoding is out of range
            // for n = 500.
            ConfigValue.ID_3.decodeSignature(BigInteger.valueOf(500), der);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Value out of range", e.getMessage());
        }
    }

    @Test
    public void crownAutoColourFallsBackToAccentOnFlatGreyFrame() {
        // A uniform mid-grey frame offers no colour to pick, so the callback gets the fallback
        // accent, not an error.
        Bitmap frame = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(128, 128, 128));
        // palette[0] is checked right after the call, so the callback must have run before
        // extractAccentColor returns.
        AccentPalette[] palette = new AccentPalette[1];
        CrownColorUtils.extractAccentColor(new AccentColorCallback() {
            @Override
            public void onPalette(AccentPalette p) {
                palette[0] = p;
            }

            @Override
            public void onError(String message) {
                fail(message);
            }
        }, frame, null, 0);
        assertNotNull(palette[0]);
        assertEquals(0xECE65A9C, palette[0].baseShade);
    }

    @Test
    public void cyberBaseLaunchAppNeedsAcknowledgement() throws Exception {
        try (HostStandIn standIn = new HostStandIn("Host")) {
            // Only bundles listed in launcherBundles are acknowledged, and launcherToken must
            // match the session token set below.
            standIn.serverType = "CyberBase";
            standIn.launcherBundles.add("com.example.game");
            standIn.launcherToken = "tok-1";
            NvHttpClient client = new NvHttpClient(new HostAddress("127.0.0.1", standIn.port()), 47984, "0123456789ABCDEF", "test", standIn.cert, null);
            ConnectionInfo connection = new ConnectionInfo(null, null, null, null);
            // Same token as the host's launcherToken.
            connection.session = new ConnectionSession("127.0.0.1", "tok-1");
            LaunchRequest request = new LaunchRequest(client, connection);
            // An acknowledged launch returns Unit, and the host records the bundle it started.
            assertEquals(Unit.INSTANCE, new TaggedCallback(4, "com.example.game").invoke(request));
            assertEquals("com.example.game", standIn.launchedBundle);
            // One bundle the host does not list, and one of 600 'a' characters (600 NUL chars
            // replaced). Each gives its own message.
            String[] bundles = {"com.example.other", new String(new char[600]).replace('\0', 'a')};
            String[] errors = {"CyberBase did not acknowledge launch_app", "Launcher bundle is invalid"};
            for (int i = 0; i < 2; i++) {
                try {
                    new TaggedCallback(4, bundles[i]).invoke(request);
                    fail();
                } catch (Exception e) {
                    assertEquals(errors[i], e.getMessage());
                }
            }
        }
    }

    @Test
    public void crownShareImportChecksTheLinkAndLoadsTheShareCard() throws Exception {
        com.limelight.preferences.StreamSettings activity = org.robolectric.Robolectric.buildActivity(com.limelight.preferences.StreamSettings.class).setup().get();
        com.limelight.preferences.StreamSettings.SettingsFragment fragment = (com.limelight.preferences.StreamSettings.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).create();
        dialog.show();
        android.widget.EditText input = new android.widget.EditText(activity);
        // With empty input, the hint becomes the field error and the dialog stays open.
        new ActionClickListener(dialog, input, fragment).onClick(null);
        assertEquals(fragment.getString(com.limelight.thor.cyberpalm.R.string.hint_crown_share_import_url), String.valueOf(input.getError()));
        assertTrue(dialog.isShowing());
        // A link that is not http gets the invalid-link toast.
        input.setText("ftp://x");
        new ActionClickListener(dialog, input, fragment).onClick(null);
        assertEquals(fragment.getString(com.limelight.thor.cyberpalm.R.string.toast_crown_share_url_invalid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Two elements, so details reads "2". The title and footer come from name and author.
        byte[] profile = "{\"format\":\"control_profile\",\"name\":\"Pad\",\"author\":\"me\",\"elements\":[{},{}]}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/share", exchange -> {
            exchange.sendResponseHeaders(200, profile.length);
            exchange.getResponseBody().write(profile);
            exchange.close();
        });
        server.start();
        try {
            input.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/share");
            new ActionClickListener(dialog, input, fragment).onClick(null);
            // The card loads off the main thread. The loop polls up to 100 times 50 ms (5 s) and
            // idles the main looper each time, so a result posted there is delivered.
            for (int i = 0; i < 100 && fragment.crownSharePackage == null; i++) {
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
        } finally {
            // Stopped in finally, so a failed load does not leave the port bound.
            server.stop(0);
        }
        assertEquals("Pad", fragment.crownSharePackage.title);
        assertEquals("2", fragment.crownSharePackage.details);
        assertEquals("me", fragment.crownSharePackage.footer);
    }

    @Test
    public void datatransportUploadPostsGzipJsonAndReturnsRedirect() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String[] received = new String[2];
        server.createContext("/upload", exchange -> {
            // Records the Content-Encoding and the method, then unzips the body. A body that is
            // not gzip makes GZIPInputStream throw.
            received[0] = exchange.getRequestHeaders().getFirst("Content-Encoding") + " " + exchange.getRequestMethod();
            received[1] = new String(new java.util.zip.GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/next");
            // -1 sends no response body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            java.util.Map<Class<?>, ValueEncoder> encoders = new java.util.HashMap<>();
            // The only encoder given: a LogBatch is written as an object with its list under
            // logRequest, which matches the JSON checked below.
            encoders.put(LogBatch.class, (value, writer) -> ((ValueWriter) writer).writeObject(FieldDescriptor.ofName("logRequest"), ((LogBatch) value).logRequests));
            ElementInfo encoder = new ElementInfo(0, null);
            encoder.impl = new JsonEncoderConfig(encoders, new java.util.HashMap<>(), null, false);
            java.net.URL url = new java.net.URL("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            UploadResponse response = new TaggedDispatcher(0, new UploadBackend(5000, encoder))
                    .send(new CctUploadRequest(url, new LogBatch(Arrays.asList("a", "b")), null));
            assertEquals("gzip POST", received[0]);
            assertEquals("{\"logRequest\":[\"a\",\"b\"]}", received[1]);
            // The redirect is not followed: the 302 and its Location come back to the caller.
            assertEquals(302, response.code);
            assertEquals("http://127.0.0.1/next", response.redirectUrl.toString());
        } finally {
            server.stop(0);
        }
    }
}

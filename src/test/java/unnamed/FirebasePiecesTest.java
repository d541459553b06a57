package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FirebasePiecesTest {

    @Test
    public void executorsNameThreadsAndRescheduleUntilFailure() throws Exception {
        // Threads are named "<prefix> Thread #n", with n counting from 0 for each factory.
        NamedThreadFactory factory = new NamedThreadFactory("Firebase Background", 10, null);
        AtomicReference<String> ranOn = new AtomicReference<>();
        Thread thread = factory.newThread(() -> ranOn.set(Thread.currentThread().getName()));
        assertEquals("Firebase Background Thread #0", thread.getName());
        thread.start();
        thread.join();
        assertEquals("Firebase Background Thread #0", ranOn.get());
        // The counter advances for every created thread, whether it was started or not.
        assertEquals("Firebase Background Thread #1", factory.newThread(() -> {}).getName());

        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        ScheduledExecutorHolder holder = new ScheduledExecutorHolder(Executors.newSingleThreadExecutor(), timer);
        AtomicInteger runs = new AtomicInteger();
        IllegalStateException boom = new IllegalStateException("third run fails");
        // Repeats every 5 ms until a run throws; the third run's exception then fails the future
        // with that exact cause.
        AsyncResultHandler future = new AsyncResultHandler(new FixedRateOrDelayTask(holder, () -> {
            if (runs.incrementAndGet() == 3) {
                throw boom;
            }
        }, 0, 5, TimeUnit.MILLISECONDS, 0));
        try {
            future.get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertEquals(boom, e.getCause());
        }
        // Stops the repeats and the timer thread so nothing keeps running after the test.
        future.cancel(false);
        timer.shutdownNow();

        PreferenceHolder completer = new PreferenceHolder(-1);
        // The resolver keeps its completion handler in completer, so GuardedRunnable can complete
        // this future once its runnable has run.
        AsyncResultHandler once = new AsyncResultHandler(c -> {
            completer.handler = c.handler;
            return null;
        });
        new GuardedRunnable(runs::incrementAndGet, completer, 2).run();
        assertTrue(once.isDone());
        // The future completes with a null result.
        assertNull(once.get());
    }

    @Test
    public void crashlyticsReportValues() {
        CustomAttribute attribute = new CustomAttribute("level", "3");
        // These value types compare and hash by their fields.
        assertEquals(attribute, new CustomAttribute("level", "3"));
        assertEquals(attribute.hashCode(), new CustomAttribute("level", "3").hashCode());
        assertNotEquals(attribute, new CustomAttribute("level", "4"));
        assertEquals("CustomAttribute{key=level, value=3}", attribute.toString());

        ExitInfo exit = new ExitInfo(42, "com.example", 6, 100, 1L, 2L, 3L, null, Arrays.asList("arm64"));
        assertEquals(exit, new ExitInfo(42, "com.example", 6, 100, 1L, 2L, 3L, null, Arrays.asList("arm64")));
        // ExitInfo prints under the name ApplicationExitInfo.
        assertTrue(exit.toString().startsWith("ApplicationExitInfo{pid=42, processName=com.example, reasonCode=6"));

        assertEquals(FieldDescriptor.ofName("identifier"), FieldDescriptor.ofName("identifier"));
        assertEquals("FieldDescriptor{name=identifier, properties=[]}", FieldDescriptor.ofName("identifier").toString());

        CrashReportSession session = new CrashReportSession(null, "s1", new File("r"));
        assertEquals("s1", session.sessionId);
        try {
            // A null session id is rejected at construction.
            new CrashReportSession(null, null, new File("r"));
            fail();
        } catch (NullPointerException expected) {
        }

        InstallationSource source = () -> new InstallationSource.Installation("install-1");
        DeviceId first = new DeviceId(source);
        String id = first.toString();
        // Repeated calls give the same id for one instance.
        assertEquals(id, first.toString());
        // 32 characters: 20 that vary per instance, then 12 taken from the uppercased toIdString
        // of the installation id.
        assertEquals(32, id.length());
        assertEquals(AnimationUtil.toIdString("install-1").substring(0, 12).toUpperCase(), id.substring(20));
        // A second instance from the same source gets a different id.
        assertNotEquals(id, new DeviceId(source).toString());
    }

    @Test
    public void measurementFlagsAndPlayChecks() throws Exception {
        // Flags are read only after prime; their defaults are false, and 1.0 for the double.
        CodecHolder.prime();
        assertFalse((Boolean) MeasurementFlags.SGTM_SERVICE.getValue());
        assertFalse((Boolean) MeasurementFlags.PREVIEW_MODE_ENABLED.getValue());
        assertFalse((Boolean) GbraidFlags.gbraidServiceFlag.getValue());
        assertFalse((Boolean) GbraidFlags.gbraidClientDevFlag.getValue());
        assertEquals(1.0, (Double) PrefsRepoB.doublePref.getValue(), 0.0);

        Context context = RuntimeEnvironment.getApplication();
        MeasurementHost host = new MeasurementHost(context, "app1");
        AtomicReference<Object> result = new AtomicReference<>();
        new AsyncQueryTask(new MeasurementApi(host), result, 2).run();
        // With no config entry the query reports -1.
        assertEquals(-1L, result.get());
        // Config keys carry the app id as a prefix, "app1:" before the flag name.
        host.config.values.put("app1:measurement.test.long_flag", "7");
        new AsyncQueryTask(new MeasurementApi(host), result, 2).run();
        assertEquals(7L, result.get());

        PlayStoreVersionChecker checker = new PlayStoreVersionChecker();
        checker.host = new AnalyticsService(context);
        assertFalse(checker.isPlayStoreCompatible());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // 80837300 is the lowest accepted version; one below is rejected. Installing again
        // replaces the earlier package info.
        store.versionCode = 80837300;
        Shadows.shadowOf(context.getPackageManager()).installPackage(store);
        assertTrue(checker.isPlayStoreCompatible());
        store.versionCode = 80837299;
        Shadows.shadowOf(context.getPackageManager()).installPackage(store);
        assertFalse(checker.isPlayStoreCompatible());

        // Robolectric's build is not a "user" build, where any result counts as available.
        assertTrue(GooglePlayServicesUtils.isGooglePlayServicesAvailable(context));
        assertFalse(GooglePlayServicesUtils.isGmsValid);
        ReflectionHelpers.setStaticField(Build.class, "TYPE", "user");
        assertFalse(GooglePlayServicesUtils.isGooglePlayServicesAvailable(context));
    }

    @Test
    public void measurementWorkerRunsUrgentTasksFirst() throws Exception {
        TaskExecutor worker = new TaskExecutor(new AnalyticsService(RuntimeEnvironment.getApplication()));
        StringBuilder ran = new StringBuilder();
        java.util.concurrent.PriorityBlockingQueue<Runnable> queue = new java.util.concurrent.PriorityBlockingQueue<>();
        // The queue puts urgent tasks first and keeps tasks of equal urgency in submission order,
        // giving "uab".
        queue.add(new PriorityTask(worker, () -> ran.append('a'), false, "a failed"));
        queue.add(new PriorityTask(worker, () -> ran.append('b'), false, "b failed"));
        queue.add(new PriorityTask(worker, () -> ran.append('u'), true, "u failed"));
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
        assertEquals("uab", ran.toString());
        PriorityTask failing = new PriorityTask(worker, () -> { throw new IllegalStateException("boom"); }, false);
        // run does not throw; the exception is kept and comes out of get as the cause.
        failing.run();
        try {
            failing.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }
    }

    @Test
    public void crashlyticsEncodersWriteTheirFields() throws Exception {
        java.util.Map<Class<?>, ValueEncoder> encoders = new java.util.HashMap<>();
        encoders.put(IdentifierInfoValue.class, IdentifierEncoder.INSTANCE);
        encoders.put(NetworkDetailsValue.class, NetworkInfoEncoder.INSTANCE);
        // A LinkedHashMap keeps insertion order, so device is written before network.
        java.util.Map<String, Object> session = new java.util.LinkedHashMap<>();
        session.put("device", new IdentifierInfoValue("abc"));
        session.put("network", new NetworkDetailsValue(NetworkKind.WIFI, MobileSubtype.LTE));
        java.io.StringWriter out = new java.io.StringWriter();
        // An encoder is chosen by the value's class; enum values are written by name.
        JsonValueWriter writer = new JsonValueWriter(out, encoders, new java.util.HashMap<>(), null, true);
        writer.write(session);
        writer.finish();
        assertEquals("{\"device\":{\"identifier\":\"abc\"},\"network\":{\"networkType\":\"WIFI\",\"mobileSubtype\":\"LTE\"}}", out.toString());

        java.util.List<Object> sunk = new java.util.ArrayList<>();
        ValueSink sink = new ValueSink() {
            public ValueSink writeString(String value) { sunk.add(value); return this; }
            public ValueSink writeBoolean(boolean value) { sunk.add(value); return this; }
        };
        // The index given to FieldWriter selects the field: 0 writes a string, 1 a boolean.
        new FieldWriter(0).encode("s", sink);
        new FieldWriter(1).encode(Boolean.TRUE, sink);
        assertEquals(Arrays.asList("s", true), sunk);
    }

    @Test
    public void dataStoreEditWorksOnACopyAndFreezesTheResult() {
        // The calls below return their results directly, so nothing is expected from this
        // continuation.
        kotlin.coroutines.Continuation<Object> done = new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        IdentityStore stored = new IdentityStore(true);
        stored.map.put("k", "old");
        // The edit runs on a copy; the stored map keeps "old".
        IdentityStore edited = (IdentityStore) MapCopyTaskKt.copyIdentityMap((store, frame) -> {
            store.put("k", "new");
            return kotlin.Unit.INSTANCE;
        }, stored, done);
        assertEquals("old", stored.map.get("k"));
        assertEquals("new", edited.map.get("k"));
        // The returned store is frozen, and any later put throws IllegalStateException.
        IdentityStore frozen = (IdentityStore) MapCopyTaskKt.setIdentityFlag((store, frame) -> store, edited, done);
        assertTrue(frozen.frozen.get());
        try {
            frozen.put("k", "x");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Do mutate preferences once returned to DataStore.", e.getMessage());
        }
    }
}

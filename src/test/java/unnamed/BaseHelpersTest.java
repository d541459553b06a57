package unnamed;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.limelight.PcView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {

    @Test
    public void checksThrowWithTheNameOrValue() {
        try {
            // With all three arguments null, the message names sessionId.
            new CrashReportSession(null, null, null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null sessionId", e.getMessage());
        }
        try {
            // The message carries the rejected value.
            new Timeout().timeout(-5L);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("timeout < 0: -5", e.getMessage());
        }
    }

    @Test
    public void dpEqualityTreatsUnspecifiedAsEqual() {
        // NaN never equals NaN under ==, so equality here shows the fields are compared in a way
        // that treats two NaN values as equal.
        assertEquals(new AnchorRef(Float.NaN, 1f, 2f, 3f), new AnchorRef(Float.NaN, 1f, 2f, 3f));
        assertNotEquals(new AbsoluteCornerSize(4f), new AbsoluteCornerSize(4.5f));
    }

    @Test
    public void densityConversionsScaleByDensityAndFontScale() {
        // Density is 2 and font scale 1.5. 10.4 * 2 = 20.8 rounds to 21. 30 px / (2 * 1.5) = 10
        // sp, held as float bits in the low 32 bits of the long. 10 sp * 1.5 = 15 dp, and the
        // corner is 4 * 2 = 8.
        DensityImpl density = new DensityImpl(2f, 1.5f);
        assertEquals(21, density.roundToPx(10.4f));
        long sp = density.pxToSp(30f);
        assertEquals(10f, Float.intBitsToFloat((int) sp), 0f);
        assertEquals(15f, density.spToDp(sp), 1e-4f);
        assertEquals(30f, density.spToPx(sp), 1e-4f);
        assertEquals(8f, new AbsoluteCornerSize(4f).computeCornerSize(0L, density), 0f);
        assertEquals(7, new IdentityDensity().roundToPx(7.4f));
    }

    @Test
    public void settingsAreSavedUnderPackagePreferencesName() {
        PcView view = Robolectric.buildActivity(PcView.class).get();
        StreamSettings2 settings = new StreamSettings2();
        settings.fps = 90;
        settings.framePacing = 2;
        // Values are saved as strings in the <package>_preferences file, and framePacing 2 is
        // stored as "cap-fps".
        assertTrue(settings.saveForPc(view));
        SharedPreferences prefs = view.getSharedPreferences(view.getPackageName() + "_preferences", 0);
        assertEquals("90", prefs.getString("list_fps", null));
        assertEquals("cap-fps", prefs.getString("frame_pacing", null));
    }

    @Test
    public void cancellableContinuationResumesOnceByValueOrByJobCancellation() {
        List<Object> results = new ArrayList<>();
        JobBase job = new JobBase(true);
        BindingContext waiter = new BindingContext(1, recorder(job, results));
        waiter.initCancellability();
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, waiter.getResult());
        // Cancelling the job resumes the suspended waiter with a failure that holds a
        // CancellationException.
        job.cancel(null);
        assertTrue(((FailureResult) results.remove(0)).exception instanceof CancellationException);

        SuspendLock lock = new SuspendLock();
        assertTrue(lock.tryLock("owner"));
        BindingContext locked = new BindingContext(1, recorder(new JobBase(true), results));
        DelegatingContinuation continuation = new DelegatingContinuation(lock, locked);
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, locked.getResult());
        // Only the first subscribe gets the resume token and a second returns null. Once
        // completed, tryFail is refused.
        ResumeToken token = continuation.subscribe(Unit.INSTANCE, null);
        assertSame(ResumeToken.RESUME_TOKEN, token);
        assertNull(continuation.subscribe(Unit.INSTANCE, null));
        continuation.complete(token);
        assertEquals(List.of(Unit.INSTANCE), results);
        assertFalse(continuation.tryFail(new RuntimeException()));
    }

    /**
     * The job is returned as the context so that cancelling it reaches the continuation. Every
     * resume is recorded.
     */
    private static ContinuationRef recorder(JobBase job, List<Object> results) {
        return new ContinuationRef() {
            public CoroutineContext2 getContext() { return job; }
            public void resumeWith(Object result) { results.add(result); }
        };
    }
}

/*
 * Holds unrelated helpers that share no state: a splash-dismissal animation, static methods that
 * build a message and throw a chosen exception (none of them returns normally), and instance
 * implementations of several single-method interfaces. The instance methods read the transport
 * contexts that have events from an SQLite database, set a view's height to a bottom inset, and,
 * once a crash-report task ends, delete the report file and return success as a boolean.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.limelight.PcView;

import java.io.File;
import java.security.cert.CertPath;
import java.security.cert.PKIXRevocationChecker;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;

import org.bouncycastle.jce.exception.ExtCertPathValidatorException;

public final class AnimationAndErrorHelper implements BooleanCheck, ResultCallback3, DoubleFunction, DatabaseFunction, InsetsHandler, TaskContinuation {

    /**
     * Fades the splash container from opaque to transparent. When the icon can be fetched, it also
     * grows to 104% on both axes while fading. All animators play together for 280 ms on a
     * decelerating curve of factor 1.6, so they finish at the same moment. The request is handed
     * to the AnimationEndListener attached to the set.
     */
    public static void animateOut(DismissRequest request) {
        int marker = PcView.classMarker;
        request.getClass();
        VariantHolder dialog = (VariantHolder) request.target;
        ViewGroup container = dialog.getSplashContainer();
        View icon = null;
        // Any Throwable from fetching the icon leaves it null, so the dismissal still runs with
        // the container fade alone.
        try {
            icon = dialog.getSplashIcon();
        } catch (Throwable ignored) {
        }

        ObjectAnimator containerAnim = ObjectAnimator.ofFloat(container, View.ALPHA, 1f, 0f);
        containerAnim.getClass();
        ArrayList<Animator> animators = CollectionUtils.arrayListOf(new Animator[]{containerAnim});

        if (icon != null) {
            animators.add(ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, 1.04f));
            animators.add(ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1f, 1.04f));
            animators.add(ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0f));
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(280);
        set.setInterpolator(new DecelerateInterpolator(1.6f));
        set.playTogether(animators);
        set.addListener(new AnimationEndListener(request));
        set.start();
    }

    public static ShortcutInfo asShortcutInfo(Object shortcut) { return (ShortcutInfo) shortcut; }

    public static void throwIllegalArgument() { throw new IllegalArgumentException(); }

    /**
     * Appends the index after the message, so (3, "bad index ") throws with the text "bad index
     * 3".
     */
    public static void throwIllegalStateWithIndex(int index, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(index).toString());
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder message) {
        message.append(index);
        throw new IndexOutOfBoundsException(message.toString());
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        // String concatenation turns null arguments into "null", so ("a", null, "b") gives
        // "anullb".
        throw new IllegalStateException("" + first + second + third, cause);
    }

    /**
     * The message comes first, followed by the two values with no separator: ("x", 2, "bad ")
     * yields "bad x2".
     */
    public static void throwIllegalStateWithArgs(Object first, Object second, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwInvalidParameterSpec(String message) throws InvalidParameterSpecException {
        throw new InvalidParameterSpecException(message);
    }

    public static void throwRuntimeWithValue(String message, Object value) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwCertPathValidation(String message, Throwable cause, CertPath path, int index) throws ExtCertPathValidatorException {
        throw new ExtCertPathValidatorException(message, cause, path, index);
    }

    public static void throwFailureWithArgs(Object first, Object second, String message) {
        throw new BaseException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIllegalStateWithValue(String message, Object value) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static PKIXRevocationChecker.Option getNoFallbackOption() { return PKIXRevocationChecker.Option.NO_FALLBACK; }

    public static void throwIllegalArgumentWithArgs(Object first, Object second, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    @Override
    public boolean check() { return false; }

    @Override
    public Object apply(Object database) {
        // DISTINCT keeps one row per context even when many events point at it, and the join
        // leaves out contexts that have no events. Column 0 (_id) is selected, but only columns 1
        // to 3 feed the builder.
        Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);

        try {
            ArrayList<Object> result = new ArrayList<Object>();
            while (cursor.moveToNext()) {
                TransportContextBuilder builder = TransportContextFactory.builder();
                builder.setBackendName(cursor.getString(1));
                builder.priority = PriorityMapper.valueOf(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT). A
                // NULL column stays null rather than becoming an empty array.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                result.add(builder.build());
            }
            return result;
        } finally {
            // Closing the cursor in finally releases it even when decoding or building a context
            // throws.
            cursor.close();
        }
    }

    @Override
    public double evaluate(double value) { return value; }

    @Override
    public void onResult(TaskHolder task) {
        Object result = task.get();
        result.getClass();
        throw new ClassCastException();
    }

    @Override
    public CompatInsets onApplyInsets(View view, CompatInsets insets) {
        int marker = PcView.classMarker;
        view.getClass();
        WindowInsetsSide ime = insets.impl.getInsets(7);
        ime.getClass();
        int current = view.getLayoutParams().height;
        int target = ime.bottom;
        // Layout params are written only when the height differs, so repeated dispatches with the
        // same bottom value cause no extra layout pass. For example, a bottom of 0 collapses the
        // view to height 0, and 300 sets it to 300.
        if (current != target) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = target;
            view.setLayoutParams(params);
            view.requestLayout();
        }
        return insets;
    }

    @Override
    public Object then(TaskResult task) {
        // On success, the session's report file is deleted. A failed delete only logs a warning,
        // so the result is still true. A failed task logs its error and returns false.
        if (task.isSuccessful()) {
            CrashReportSession session = (CrashReportSession) task.getResult();
            String sessionId = session.sessionId;
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = session.reportFile;
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getError());
        return false;
    }
}

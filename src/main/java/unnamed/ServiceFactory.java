/*
 * One class fills several roles, selected by the kind passed to the constructor. It is an identity
 * float mapper, a serializer that turns a ChannelInfo into UTF-8 JSON bytes, and a component
 * factory whose create dispatches on kind to executor suppliers or registrar methods. Static
 * helpers build and throw exceptions with appended messages and read or write inset and window
 * fields.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.limelight.binding.input.advance_setting.superpage.ElementEditText;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements FloatMapper, ObjectMapper, ComponentFactory, ComponentRegistrar {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    public ServiceFactory(PreferenceHolder settings) {
        // The settings argument is not stored; a factory built this way always has kind 8.
        this.kind = 8;
    }

    public static int getRightInset(Insets insets) {
        return insets.right;
    }

    public static Display.Mode asDisplayMode(Object val) {
        return (Display.Mode) val;
    }

    public static void throwIllegalArgument(int param, String format) {
        // Example: throwIllegalArgument(3, "Bad index ") throws with the message "Bad index 3.".
        String msg = new StringBuilder(format).append(param).append('.').toString();
        throw new IllegalArgumentException(msg);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams self, int mode) {
        self.layoutInDisplayCutoutMode = mode;
    }

    public static void throwIllegalState(Object a, Object b, String format) {
        // Both arguments are appended with no separator, so format "x=" with 1 and 2 gives "x=12".
        String msg = new StringBuilder(format).append(a).append(b).toString();
        throw new IllegalStateException(msg);
    }

    public static void throwFailure(String msg) {
        throw new FailureException(msg);
    }

    public static void throwIllegalArgumentWith(String format, Object arg) {
        String msg = new StringBuilder(format).append(arg).toString();
        throw new IllegalArgumentException(msg);
    }

    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }

    @Override
    public float mapValue(float val) {
        // Identity mapping: every input float is returned unchanged.
        return val;
    }

    @Override
    public Object apply(Object instance) {
        String json = JsonSerializers.json.serialize((ChannelInfo)instance);
        // The JSON text is encoded as UTF-8, so each non-ASCII character takes more than one byte.
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        return value;
    }

    @Override
    public Object create(ServiceContainer container) {
        // Kinds 9 to 11 return the three lazily supplied scheduled executors, kind 12 returns the
        // unit instance, and kinds 18 and 20 to 24 pass the container to registrar methods.
        switch (kind) {
            case 9: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 10: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 11: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 12: {
                LazyProvider executor = ExecutorsRegistrar.a;
                return UnitInstance.INSTANCE;
            }
            case 18: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 20: {
                return FirebaseSessionsRegistrar.e(container);
            }
            case 21: {
                return FirebaseSessionsRegistrar.f(container);
            }
            case 22: {
                return FirebaseSessionsRegistrar.a(container);
            }
            case 23: {
                return FirebaseSessionsRegistrar.b(container);
            }
            case 24: {
                return FirebaseSessionsRegistrar.d(container);
            }
        }
        // Any other kind, including 8, falls through to this call.
        return FirebaseSessionsRegistrar.c(container);
    }

    @Override
    public void onEvent(String callbackKind) {
        int flags = ElementEditText.flags;
    }
}

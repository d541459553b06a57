package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.limelight.terminal.CyberPalmTerminalActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActionMergedTest {
    @Test
    public void terminalKeys() throws Exception {
        CyberPalmTerminalActivity activity = Robolectric.buildActivity(CyberPalmTerminalActivity.class).get();
        List<byte[]> sent = new ArrayList<>();
        Field io = CyberPalmTerminalActivity.class.getField("ioExecutor");
        io.setAccessible(true);
        io.set(activity, new AbstractExecutorService() {
            public void execute(Runnable task) { sent.add((byte[]) ((TaskRunnable) task).payload); }
            public void shutdown() { }
            public List<Runnable> shutdownNow() { return new ArrayList<>(); }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        });
        activity.sessionToken = "token";
        activity.terminalConnection = new ClientInfo("0123456789ABCDEF", 0);
        activity.terminalSession = new NvHttpClient(new HostAddress("127.0.0.1", 47989), 47984, "id", "test", null, null);
        HostActionDispatcher keys = new HostActionDispatcher(18, activity);
        // ESC, backspace, Ctrl+C, Shift+Tab, plain 'a' (Android key codes)
        keys.handleKeyEvent(true, (short) 111);
        keys.handleKeyEvent(true, (short) 67);
        keys.handleKeyEvent(true, (short) 113);
        keys.handleKeyEvent(true, (short) 31);
        keys.handleKeyEvent(false, (short) 113);
        keys.handleKeyEvent(true, (short) 59);
        keys.handleKeyEvent(true, (short) 61);
        keys.handleKeyEvent(false, (short) 59);
        keys.handleKeyEvent(true, (short) 29);
        assertEquals(5, sent.size());
        assertArrayEquals(new byte[]{27}, sent.get(0));
        assertArrayEquals(new byte[]{127}, sent.get(1));
        assertArrayEquals(new byte[]{3}, sent.get(2));
        assertArrayEquals("\u001b[Z".getBytes(), sent.get(3));
        assertArrayEquals("a".getBytes(), sent.get(4));
    }
}

package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.limelight.computers.ComputerManagerService;
import com.limelight.discovery.DiscoveryService;
import com.limelight.stub.HostStandIn;
import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.HostAddress;
import unnamed.InputFeedback;
import unnamed.KeyShortcuts;
import unnamed.PairingState;

@RunWith(RobolectricTestRunner.class)
public class TerminalTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<CyberPalmTerminalActivity>> opened = new ArrayList<>();
    private ComputerManagerService service;
    private HostStandIn host;

    @Before
    public void start() throws Exception {
        DiscoveryService discovery = Robolectric.buildService(DiscoveryService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, DiscoveryService.class), discovery.binder);
        service = Robolectric.buildService(ComputerManagerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ComputerManagerService.class), service.binder);
        host = new HostStandIn("MAC-MINI");
        host.os = "macos";
        host.serverType = "CyberBase";
        // The host lists the manager's unique id as paired.
        host.pairedClients.add(service.getUniqueId());
        assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
        // As pairing leaves it: the host's certificate pinned.
        service.getComputer(host.uuid).serverCert = host.cert;
    }

    @After
    public void stop() {
        // Terminals close first, then the host they talk to, then the manager.
        opened.forEach(c -> c.pause().stop().destroy());
        host.close();
        service.onDestroy();
    }

    /** The terminal for the stand-in host as the card menu starts it, once its session is attached. */
    private CyberPalmTerminalActivity open(Intent intent) throws Exception {
        ActivityController<CyberPalmTerminalActivity> c = Robolectric.buildActivity(CyberPalmTerminalActivity.class, intent).setup();
        opened.add(c);
        CyberPalmTerminalActivity a = c.get();
        // Returns only once the session is attached and the status shows connected.
        waitFor(() -> a.statusText.getText().toString().equals(app.getString(R.string.terminal_connected)));
        return a;
    }

    private CyberPalmTerminalActivity open() throws Exception {
        return open(new Intent(app, CyberPalmTerminalActivity.class).putExtra("CyberPalmTerminalUuid", host.uuid).putExtra("CyberPalmTerminalName", "MAC-MINI"));
    }

    private static String screen(CyberPalmTerminalActivity a) {
        return a.terminalText.getText().toString();
    }

    // Job 1: the card menu starts the terminal; the bound manager (kind 4) gives it a session whose token is kept under
    // the host's key and reattached next time; a blank uuid finishes; without a session input only toasts.
    @Test
    public void menuOpensTerminalSession() throws Exception {
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        // The menu needs the card listed and the host paired.
        waitFor(() -> pc.pcGridAdapter.getCount() == 1 && service.getComputer(host.uuid).pairState == PairingState.PAIRED);
        pc.showPcMenu(service.getComputer(host.uuid), pc.findViewById(R.id.pcGridView));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item id 5 is the Terminal entry.
        assertEquals(app.getString(R.string.pcview_menu_terminal), menu.getMenu().findItem(5).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(5));
        Intent intent = shadowOf(pc).getNextStartedActivity();
        CyberPalmTerminalActivity a = open(intent);
        String token = a.sessionToken;
        assertEquals(1, host.terminals.size());
        assertTrue(host.terminals.containsKey(token));
        waitFor(() -> screen(a).equals("MAC-MINI$"));
        // Destroying the first terminal stores its token.
        opened.remove(0).pause().stop().destroy();
        // The token is kept under "session_" plus the hex of the uuid's hashCode.
        assertEquals(token, app.getSharedPreferences("CyberPalmTerminalSessions", 0).getString("session_" + Integer.toHexString(host.uuid.hashCode()), null));
        CyberPalmTerminalActivity again = open(intent);
        assertEquals(token, again.sessionToken);
        // Reopening reattaches the stored session; the host still has one terminal.
        assertEquals(1, host.terminals.size());
        again.serviceConnection.onServiceDisconnected(null);
        assertEquals(app.getString(R.string.terminal_disconnected), again.statusText.getText().toString());
        // With no session, a shortcut button only shows a toast.
        again.shortcutRow.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.terminal_not_connected), ShadowToast.getTextOfLatestToast());
        // A whitespace-only uuid finishes at once.
        assertTrue(Robolectric.buildActivity(CyberPalmTerminalActivity.class, new Intent(app, CyberPalmTerminalActivity.class).putExtra("CyberPalmTerminalUuid", " ")).setup().get().isFinishing());
    }

    // Job 2: host output is decoded as UTF-8 across reads (é split between two) and rendered through the VT100 subset.
    @Test
    public void outputRendersVt100() throws Exception {
        CyberPalmTerminalActivity a = open();
        HostStandIn.TerminalSession shell = host.terminals.get(a.sessionToken);
        // CR and ESC[K clear the line. The trailing 0xc3 is the first byte of é, so only "caf"
        // shows until the next read.
        shell.output.writeBytes(new byte[]{'\r', 0x1b, '[', 'K', 'c', 'a', 'f', (byte) 0xc3});
        waitFor(() -> screen(a).equals("caf"));
        // 0xa9 completes the two-byte UTF-8 é.
        shell.output.write(0xa9);
        // ESC[2D moves back two columns, so XY overwrites "ld". ESC[1;5H with ESC[K puts "!" after
        // "café". ESC[3;1H, ESC[2C and ESC[1K erase "abc" through column 3.
        shell.output.writeBytes("\r\nworld\u001b[2DXY\r\nabc\u001b[1;5H\u001b[K!\u001b[3;1H\u001b[2C\u001b[1K".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> screen(a).equals("café!\nworXY\n"));
    }

    // Job 3: keys (caps, alt → ESC prefix, arrow → CSI), a tmux shortcut button, copy and paste reach the host's shell.
    @Test
    public void inputAndShortcuts() throws Exception {
        // ^B is Ctrl-B, byte 2, followed by a plain 'c'.
        assertArrayEquals(new byte[]{2, 'c'}, KeyShortcuts.shortcutToBytes("^Bc"));
        assertArrayEquals(new byte[]{0x1b, '[', 'A'}, KeyShortcuts.shortcutToBytes("\\x1b[A"));
        // Unknown backslash escapes are rejected with the escape letter in the message.
        assertEquals("Unsupported shortcut escape: q", assertThrows(IllegalArgumentException.class, () -> KeyShortcuts.shortcutToBytes("\\q")).getMessage());
        CyberPalmTerminalActivity a = open();
        // Shortcut button 2 sends ^Bc, which the host echoes in caret notation.
        a.shortcutRow.getChildAt(2).performClick();
        InputFeedback keys = a.keyboardController.feedback;
        // Positive codes press and negative codes release. The sequence yields caps "L", an
        // alt-prefixed "x" as ESC x, and an up arrow as CSI A.
        for (int code : new int[]{115, 40, 115, 57, 52, -57, 19}) {
            keys.handleKeyEvent(code > 0, (short) Math.abs(code));
        }
        waitFor(() -> screen(a).equals("MAC-MINI$ ^BcL^[x^[[A"));
        // 117 is the meta key (⌘); held with 31 it copies the screen.
        keys.handleKeyEvent(true, (short) 117);
        keys.handleKeyEvent(true, (short) 31);
        keys.handleKeyEvent(false, (short) 117);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MAC-MINI$ ^BcL^[x^[[A", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.terminal_copied), ShadowToast.getTextOfLatestToast());
        // The trailing CR makes the pasted command run on the host.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "pwd\r"));
        keys.handleKeyEvent(true, (short) 118);
        keys.handleKeyEvent(true, (short) 50);
        waitFor(() -> screen(a).equals("MAC-MINI$ ^BcL^[x^[[Apwd\ncLx[Apwd\nMAC-MINI$"));
    }

    // Job 5: the on-screen keyboard's meta key (⌘) with C copies the screen, with V sends the clipboard to the host's shell.
    @Test
    public void metaKeyCopiesAndPastes() throws Exception {
        CyberPalmTerminalActivity a = open();
        waitFor(() -> screen(a).equals("MAC-MINI$"));
        assertEquals("\u2318", key(a, 117).getText().toString());
        key(a, 117).performClick();
        key(a, 31).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MAC-MINI$", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "pwd\r"));
        key(a, 117).performClick();
        key(a, 50).performClick();
        waitFor(() -> screen(a).equals("MAC-MINI$ pwd\npwd\nMAC-MINI$"));
    }

    private static TextView key(CyberPalmTerminalActivity a, int code) {
        // Each on-screen key carries its key code as its tag.
        return a.keyboardController.keys.stream().filter(k -> Integer.valueOf(code).equals(k.getTag())).findFirst().get();
    }

    // Job 4: a larger text size re-lays the output out; the columns and rows it gives are sent to the host.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h800dp")
    public void resizeReachesHost() throws Exception {
        CyberPalmTerminalActivity a = open();
        HostStandIn.TerminalSession shell = host.terminals.get(a.sessionToken);
        int columns = a.columns, rows = a.rows;
        assertEquals(columns + "x" + rows, shell.columns + "x" + shell.rows);
        // Larger text leaves fewer columns and rows in the same space.
        a.terminalText.setTextSize(26f);
        // Waits until the host has received the new, smaller size.
        waitFor(() -> a.columns < columns && a.rows < rows && shell.columns == a.columns && shell.rows == a.rows);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 s of real time, advancing the main looper 500 ms each round.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not met");
    }
}

package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import com.limelight.computers.ComputerManagerService;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.ClientInfo;
import unnamed.ComputerDetails;
import unnamed.HostAddress;
import unnamed.KeyShortcuts;
import unnamed.NvHttpClient;
import unnamed.PairingState;
import unnamed.ShortcutStore;
import unnamed.TerminalBuffer;

@RunWith(RobolectricTestRunner.class)
public class TerminalTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ComputerManagerService service;
    private HostStandIn host;

    @Before
    public void start() throws Exception {
        service = Robolectric.buildService(ComputerManagerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ComputerManagerService.class), service.binder);
        host = new HostStandIn("MAC-MINI");
        host.os = "macos";
        host.pairedClients.add(service.getUniqueId());
        assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
    }

    @After
    public void stop() {
        host.close();
        service.onDestroy();
    }

    /** The session the terminal's host client opens for this host. */
    private NvHttpClient client() {
        ComputerDetails c = service.getComputer(host.uuid);
        return new NvHttpClient(c.activeAddress, c.httpsPort, service.getUniqueId(), "CyberPalm Android", c.serverCert, null);
    }

    private static String read(NvHttpClient http, ClientInfo target, String token) throws Exception {
        return new String(http.readTerminal(target, token), StandardCharsets.UTF_8);
    }

    // Job 1: the PC list menu of a paired macOS host opens the terminal for it; the host opens a session for the client.
    @Test
    public void menuOpensTerminalSession() throws Exception {
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        waitFor(() -> pc.pcGridAdapter.getCount() == 1 && service.getComputer(host.uuid).pairState == PairingState.PAIRED);
        pc.showPcMenu(service.getComputer(host.uuid), pc.findViewById(R.id.pcGridView));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(app.getString(R.string.pcview_menu_terminal), menu.getMenu().findItem(5).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(5));
        Intent intent = shadowOf(pc).getNextStartedActivity();
        assertEquals("com.limelight.terminal.CyberPalmTerminalActivity", intent.getComponent().getClassName());
        assertEquals(host.uuid, intent.getStringExtra("CyberPalmTerminalUuid"));
        assertEquals("MAC-MINI", intent.getStringExtra("CyberPalmTerminalName"));
        NvHttpClient http = client();
        ClientInfo target = new ClientInfo(host.uuid, 0);
        String token = http.openTerminal(target, 100, 30);
        assertTrue(host.terminals.containsKey(token));
        http.attachTerminal(target, token);
        assertEquals("MAC-MINI$ ", read(http, target, token));
        http.close();
        assertThrows(java.io.IOException.class, () -> http.readTerminal(target, token));
    }

    // Job 2: output renders through TerminalBuffer's VT100 subset: CR/LF, cursor moves, erase line.
    @Test
    public void outputRendersVt100() {
        TerminalBuffer screen = new TerminalBuffer(10, 3);
        for (char c : "hello\r\nworld\u001b[2DXY\r\nabc\u001b[1;2H\u001b[K!\u001b[3;1H\u001b[2C\u001b[1K".toCharArray()) {
            screen.processChar(c);
        }
        assertEquals("h!\nworXY\n", screen.getText());
    }

    // Job 3: shortcuts become terminal bytes (a bad escape fails with the code's message); typed input reaches the host's shell.
    @Test
    public void inputAndShortcuts() throws Exception {
        assertArrayEquals(new byte[]{2, 'c'}, KeyShortcuts.shortcutToBytes("^Bc"));
        assertArrayEquals(new byte[]{0x1b, '[', 'A'}, KeyShortcuts.shortcutToBytes("\\x1b[A"));
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> KeyShortcuts.shortcutToBytes("\\q"));
        assertEquals("Unsupported shortcut escape: q", bad.getMessage());
        ShortcutStore store = new ShortcutStore(app);
        store.add("Up", "\\x1b[A");
        assertEquals("\\x1b[A", new ShortcutStore(app).getAll().get(0).sequence);
        assertThrows(IllegalArgumentException.class, () -> store.add("Bad", "^1"));
        NvHttpClient http = client();
        ClientInfo target = new ClientInfo(host.uuid, 0);
        String token = http.openTerminal(target, 100, 30);
        http.attachTerminal(target, token);
        read(http, target, token);
        http.writeTerminal(target, token, "ls\r".getBytes(StandardCharsets.UTF_8));
        http.writeTerminal(target, token, KeyShortcuts.shortcutToBytes("^Bc"));
        assertEquals("ls\r\nls\r\nMAC-MINI$ ^Bc", read(http, target, token));
    }

    // Job 4: a resize reaches the host, whose shell then reports the new size.
    @Test
    public void resizeReachesHost() throws Exception {
        NvHttpClient http = client();
        ClientInfo target = new ClientInfo(host.uuid, 0);
        String token = http.openTerminal(target, 100, 30);
        http.attachTerminal(target, token);
        read(http, target, token);
        http.resizeTerminal(target, token, 62, 18);
        http.writeTerminal(target, token, "stty size\r".getBytes(StandardCharsets.UTF_8));
        assertEquals("stty size\r\n18 62\r\nMAC-MINI$ ", read(http, target, token));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not met");
    }
}

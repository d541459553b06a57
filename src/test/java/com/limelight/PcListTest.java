package com.limelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.limelight.computers.ComputerManagerService;
import com.limelight.discovery.DiscoveryService;
import com.limelight.preferences.AddComputerManually;
import com.limelight.stub.HostStandIn;
import com.limelight.thor.cyberpalm.R;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ComputerDetails;
import unnamed.EasyTierDialog;
import unnamed.EasyTierPanel;
import unnamed.EasyTierService;
import unnamed.HostAddress;
import unnamed.ImageTag;
import unnamed.IperfController;
import unnamed.LegacyDiscoveryAgent;
import unnamed.ModernDiscoveryAgent;
import unnamed.OsType;
import unnamed.PostRunnable;
import unnamed.UpdateChecker;
import unnamed.UpdateFound;
import unnamed.UpdateManifest;
import unnamed.VariantHolder;

@RunWith(RobolectricTestRunner.class)
public class PcListTest {
    /**
     * The same application object the activities run in, so the resource strings, clipboard and
     * SharedPreferences read here are the ones PcView used.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Recreated before every test by startService; discoveryAddsPublishedHost also replaces it
     * midway through.
     */
    private ComputerManagerService service;

    @Before
    public void startService() {
        // create() runs onCreate only; its binder is then handed to the shadow application on the
        // next line.
        service = Robolectric.buildService(ComputerManagerService.class).create().get();
        // Any bindService for ComputerManagerService in this application now connects to this
        // binder, so the activity sees exactly the hosts the test adds through service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ComputerManagerService.class), service.binder);
    }

    @After
    public void stopService() {
        // Runs after each test; discoveryAddsPublishedHost also calls it midway, before
        // startService builds a replacement.
        service.onDestroy();
    }

    // Job 1: known hosts show as cards (online-unpaired with lock and play, offline without play); hiding unpaired persists.
    @Test
    public void listShowsHostCards() throws Exception {
        // Both hosts are added while they are reachable; closing LAPTOP-2 afterwards leaves a
        // known host that cannot answer.
        try (HostStandIn host = new HostStandIn("DESKTOP-1"); HostStandIn gone = new HostStandIn("LAPTOP-2")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + gone.port())));
            // Closed before the activity exists, so LAPTOP-2's card has to end up as Offline.
            gone.close();
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            // The count alone can already be 2 before LAPTOP-2 reads Offline, so both conditions
            // are waited on; && keeps card() from running, and throwing, while the count is short.
            waitFor(() -> pc.pcGridAdapter.getCount() == 2 && text(card(pc, "LAPTOP-2"), R.id.grid_status).equals("Offline"));
            View online = card(pc, "DESKTOP-1");
            assertEquals("Online · not paired", text(online, R.id.grid_status));
            // The meta line shows port 47984, not host.port(), so it does not echo the address the
            // host was added with.
            assertEquals("127.0.0.1:47984", text(online, R.id.grid_meta));
            // ImageTag.fallback holds the OS type chosen for the card image; DESKTOP-1 must be
            // recognised as OsType.WINDOWS.
            assertEquals(OsType.WINDOWS, ((ImageTag) online.findViewById(R.id.grid_image).getTag()).fallback);
            assertEquals(View.VISIBLE, online.findViewById(R.id.grid_overlay).getVisibility());
            assertEquals(View.VISIBLE, online.findViewById(R.id.grid_action).getVisibility());
            // INVISIBLE, not GONE: an offline card hides its play action but keeps the space for
            // it.
            assertEquals(View.INVISIBLE, card(pc, "LAPTOP-2").findViewById(R.id.grid_action).getVisibility());
            // The grid's width sets its columns (LayoutChangeListener 5): 320 dp at 160 dp a card.
            assertEquals(2, ((GridView) pc.findViewById(R.id.pcGridView)).getNumColumns());
            // Selected means unpaired hosts are shown; one click flips it and shows the toast.
            assertTrue(pc.findViewById(R.id.pairOptionsButton).isSelected());
            pc.findViewById(R.id.pairOptionsButton).performClick();
            assertEquals("Unpaired devices hidden", ShadowToast.getTextOfLatestToast());
            assertFalse(pc.findViewById(R.id.pairOptionsButton).isSelected());
            // A second, fresh PcView lists no cards, because both hosts are unpaired; this proves
            // the hidden setting is stored rather than held in the first activity.
            assertEquals(0, Robolectric.buildActivity(PcView.class).setup().get().pcGridAdapter.getCount());
        }
    }

    // Job 2: the add screen rejects an empty and a malformed address, then adds the stand-in host (keyboard Done), which appears in the list.
    @Test
    public void addHostManually() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            pc.findViewById(R.id.manuallyAddPc).performClick();
            // Robolectric records the intent instead of launching it; it is then used to build the
            // add screen by hand.
            Intent intent = shadowOf(pc).getNextStartedActivity();
            assertEquals(AddComputerManually.class.getName(), intent.getComponent().getClassName());
            AddComputerManually add = Robolectric.buildActivity(AddComputerManually.class, intent).setup().get();
            // An empty field is refused with the enter-address toast before any connection is
            // tried.
            add.findViewById(R.id.addPcButton).performClick();
            assertEquals(app.getString(R.string.addpc_enter_ip), ShadowToast.getTextOfLatestToast());
            // Host and colon are present but the port is not a number, so the invalid-address
            // toast is expected.
            add.hostText.setText("pc:notaport");
            add.findViewById(R.id.addPcButton).performClick();
            assertEquals(app.getString(R.string.addpc_invalid_address), ShadowToast.getTextOfLatestToast());
            add.hostText.setText("127.0.0.1:" + host.port());
            // The keyboard's Done action submits exactly as the button does.
            add.hostText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The screen finishes itself on success; waiting for that first makes the success
            // toast assertion meaningful.
            waitFor(add::isFinishing);
            assertEquals(app.getString(R.string.addpc_success), ShadowToast.getTextOfLatestToast());
            // The PcView that is still open gets the new host through the shared service, without
            // being rebuilt.
            waitFor(() -> pc.pcGridAdapter.getCount() == 1);
            assertEquals("DESKTOP-1", text(card(pc, "DESKTOP-1"), R.id.grid_text));
        }
    }

    // Job 5: tapping an unpaired host shows a PIN; a wrong PIN is refused, the right one pairs and the card shows ready.
    @Test
    public void pairWithShownPin() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> pc.pcGridAdapter.getCount() == 1);
            GridView grid = pc.findViewById(R.id.pcGridView);
            // The same tap-and-enter flow runs twice: first with a wrong PIN, then with the right
            // one.
            for (boolean right : new boolean[]{false, true}) {
                // Position 0 is the only card; tapping an unpaired host opens the PIN dialog.
                grid.performItemClick(null, 0, 0);
                AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                // Every non-digit is stripped from the dialog message, leaving the PIN digits.
                String pin = shadowOf(dialog).getMessage().toString().replaceAll("\\D", "");
                // A wrong PIN is the shown one plus one, wrapped to four digits: 1234 gives "1235"
                // and 9999 gives "0000".
                host.enterPin(right ? pin : String.format("%04d", (Integer.parseInt(pin) + 1) % 10000));
                // The dialog closes in both outcomes, so only the toast tells them apart.
                waitFor(() -> !dialog.isShowing());
                assertEquals(right ? null : "Incorrect PIN", ShadowToast.getTextOfLatestToast());
                // Clears toasts so the second, correct round can assert that no toast at all was
                // shown.
                ShadowToast.reset();
            }
            // The host recorded the manager's unique id as a paired client.
            assertTrue(host.pairedClients.contains(service.getUniqueId()));
            waitFor(() -> text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Online · ready"));
            assertEquals(View.GONE, card(pc, "DESKTOP-1").findViewById(R.id.grid_overlay).getVisibility());
            // Pairing stored exactly the host's certificate on the manager's entry for it.
            assertEquals(host.cert, service.getComputer(host.uuid).serverCert);
            // pair_name_map, keyed by host UUID, holds the label PcView reports for itself.
            assertEquals(pc.label(), app.getSharedPreferences("pair_name_map", 0).getString(host.uuid, null));
        }
    }

    // Job 6: the card menu of an online unpaired host offers pairing, the details dialog (its copy button) and delete; delete removes the card.
    @Test
    public void cardMenuDetailsAndDelete() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            // Waiting for the status as well makes sure the menu is built for an online, unpaired
            // host.
            waitFor(() -> pc.pcGridAdapter.getCount() == 1 && text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Online · not paired"));
            pc.showPcMenu(service.getComputer(host.uuid), pc.findViewById(R.id.pcGridView));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // Item 0 of an unpaired host's menu is the pair entry.
            assertEquals(app.getString(R.string.pcview_menu_pair_pc), menu.getMenu().getItem(0).getTitle().toString());
            // The click listener is called directly with the item found by id 3, which opens the
            // details dialog.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
            String details = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
            // The details text is passed as the failure message, so a miss prints what the dialog
            // said.
            assertTrue(details, details.contains("UUID: " + host.uuid) && details.contains("HTTPS port: 47984"));
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The neutral button copied the whole details text, unchanged, as the first clip item.
            assertEquals(details, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
            // Id 4 deletes the host; the card disappears and the service forgets the UUID.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(4));
            waitFor(() -> pc.pcGridAdapter.getCount() == 0);
            assertNull(service.getComputer(host.uuid));
        }
    }

    /** Opens the host's card menu in the launcher and clicks its item. */
    private void clickCardMenu(PcView pc, HostStandIn host, int item) {
        // Items are looked up by id with findItem, not by position, so hidden entries do not shift
        // them.
        pc.showPcMenu(service.getComputer(host.uuid), pc.findViewById(R.id.pcGridView));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Renders each position afresh with a null convertView and returns the first whose grid_text
     * equals name; AssertionError escapes waitFor at once, so callers test the count before
     * calling it.
     */
    private static View card(PcView pc, String name) {
        GridView grid = pc.findViewById(R.id.pcGridView);
        for (int i = 0; i < pc.pcGridAdapter.getCount(); i++) {
            View card = pc.pcGridAdapter.getView(i, null, grid);
            if (text(card, R.id.grid_text).equals(name)) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    /**
     * Only for ids that are TextViews; any other view type fails the cast.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Checks every 50 ms for up to 15 s, about 300 rounds; idle() first runs every task posted to
     * the main looper, so UI updates from background threads land before the check, and exceptions
     * in the condition end the wait at once.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached");
    }
    // Job 3: legacy agent below API 34, modern from 34; polling starts discovery, a published address reaches the list; unbinding stops it.
    @Test
    public void discoveryAddsPublishedHost() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            // The agent type is chosen when the service is created, so SDK_INT is set just around
            // each create: 33 gives the legacy agent.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
            DiscoveryService legacy = Robolectric.buildService(DiscoveryService.class).create().get();
            // 35 stays in effect for the rest of the test, so the second service gets the
            // ModernDiscoveryAgent.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
            assertTrue(legacy.discoveryAgent instanceof LegacyDiscoveryAgent);
            DiscoveryService discovery = Robolectric.buildService(DiscoveryService.class).create().get();
            ModernDiscoveryAgent agent = (ModernDiscoveryAgent) discovery.discoveryAgent;
            // The manager is destroyed and the discovery binder is registered before startService
            // builds a new manager, so a bind it makes to DiscoveryService reaches this instance.
            service.onDestroy();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DiscoveryService.class), new ComponentName(app, DiscoveryService.class), discovery.binder);
            startService();
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            // A set listener means discovery started once PcView began polling.
            assertNotNull(agent.discoveryListener);
            // Delivers the host name, HostStandIn's port and one IPv4 address, with no IPv6, as a
            // discovery result.
            agent.publishAddresses("DESKTOP-1", host.port(), new Inet4Address[]{(Inet4Address) InetAddress.getByName("127.0.0.1")}, new Inet6Address[0]);
            waitFor(() -> pc.pcGridAdapter.getCount() == 1);
            assertEquals("DESKTOP-1", text(card(pc, "DESKTOP-1"), R.id.grid_text));
            // Stopping polling clears the listener, which shows that discovery stopped as well.
            service.stopPolling();
            assertNull(agent.discoveryListener);
            // Unbinding drops the callback, so later results go nowhere.
            discovery.onUnbind(null);
            assertNull(discovery.callback);
        }
    }

    // Job 4: a reply with another host's UUID is rejected, the card goes offline and the host is retried every 1.5 s.
    @Test
    public void pollRejectsOtherUuidAndRetries() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1"); HostStandIn other = new HostStandIn("LAPTOP-2")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            ComputerDetails stored = service.getComputer(host.uuid);
            // The chained assignment points all three stored addresses at LAPTOP-2, which replies
            // with its own UUID.
            stored.activeAddress = stored.localAddress = stored.manualAddress = HostAddress.parse("127.0.0.1:" + other.port());
            // pollComputer returns null because the reply's UUID differs from the stored one.
            assertNull(service.pollComputer(stored, stored.activeAddress));
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Offline"));
            // A snapshot of LAPTOP-2's request count; the next request marks the retry.
            int polls = other.requests;
            long start = System.currentTimeMillis();
            waitFor(() -> other.requests > polls);
            long waited = System.currentTimeMillis() - start;
            // The window of 500 to 3000 ms brackets a 1.5 s retry while allowing for where in the
            // cycle the wait began.
            assertTrue(waited + " ms", waited > 500 && waited < 3000);
            // The entry keeps DESKTOP-1's UUID, so the other host's reply never overwrote it.
            assertEquals(host.uuid, service.getComputer(host.uuid).uuid);
        }
    }
    // Job 6: a paired host's card fetches its desktop preview from the host (PreviewDecodeTask) and shows it.
    @Test
    public void cardShowsDesktopPreview() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // A 16×9 TYPE_INT_RGB image starts all zero, so this is a small black JPEG for the
            // host to serve as its desktop.
            ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            host.desktopJpeg = jpeg.toByteArray();
            host.serverType = "CyberBase";
            // The server type is set before the host is added, so the first reply already carries
            // it.
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            host.pairedClients.add(service.getUniqueId());
            ComputerDetails stored = service.getComputer(host.uuid);
            // Gives the stored entry the host's certificate, as pairing would; pairWithShownPin
            // checks that pairing stores exactly this.
            stored.serverCert = host.cert;
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Online · ready"));
            // The preview arrives after the status shows ready, so hasBitmap is waited on
            // separately.
            waitFor(() -> ((ImageTag) card(pc, "DESKTOP-1").findViewById(R.id.grid_image).getTag()).hasBitmap);
            assertNotNull(((ImageView) card(pc, "DESKTOP-1").findViewById(R.id.grid_image)).getDrawable());
        }
    }
    // Job 6: a paired CyberBase host's card menu asks for a display mode; the choice opens its app list with that request.
    @Test
    public void cardMenuChoosesCyberBaseDisplayMode() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            host.serverType = "CyberBase";
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            host.pairedClients.add(service.getUniqueId());
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Online · ready"));
            // Id 9 opens the display-mode choice for a host of this server type.
            clickCardMenu(pc, host, 9);
            // List entry 1 must map to the EXTEND request kind passed to the app list.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent apps = shadowOf(pc).getNextStartedActivity();
            assertEquals(host.uuid, apps.getStringExtra("UUID"));
            assertEquals("EXTEND", apps.getStringExtra("RequestKind"));
        }
    }

    // Jobs 5 and 6: tapping a paired host opens its app list, as does its menu after the pair-state check; the menu puts the host to sleep.
    @Test
    public void pairedHostOpensAppsAndSleeps() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            host.pairedClients.add(service.getUniqueId());
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> pc.pcGridAdapter.getCount() == 1 && text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Online · ready"));
            ((GridView) pc.findViewById(R.id.pcGridView)).performItemClick(null, 0, 0);
            Intent apps = shadowOf(pc).getNextStartedActivity();
            assertEquals("com.limelight.AppView", apps.getComponent().getClassName());
            assertEquals(host.uuid, apps.getStringExtra("UUID"));
            pc.showPcMenu(service.getComputer(host.uuid), pc.findViewById(R.id.pcGridView));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // "View all apps" opens the app list after the pair-state check (PairingCheckContinuation)
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
            assertEquals(host.uuid, shadowOf(pc).getNextStartedActivity().getStringExtra("UUID"));
            // The grid is back at full opacity once the pair-state check has finished.
            assertEquals(1f, pc.findViewById(R.id.pcGridView).getAlpha(), 0f);
            // Id 6 puts the host to sleep; the success toast is shown only after the request is
            // answered.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(6));
            waitFor(() -> app.getString(R.string.pcview_menu_sleep_success).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    // Splash: PcView covers the list with splash_screen_view (VariantHolder kind 10) until the service is bound, then fades it out (TaskRunner 11, animateOut).
    @Test
    public void splashFadesOutOnceBound() {
        // Only created, not started, so the splash is still attached over the content view.
        org.robolectric.android.controller.ActivityController<PcView> controller = Robolectric.buildActivity(PcView.class).create();
        ViewGroup splash = controller.get().splash.getSplashContainer();
        assertSame(controller.get().findViewById(android.R.id.content), splash.getParent());
        assertNotNull(splash.findViewById(R.id.splashscreen_icon_view));
        // Starting and showing the activity binds the service, which starts the fade.
        controller.start().resume().visible();
        // One second of looper time lets the fade run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // When the fade ends, the splash container is detached from its parent.
        assertNull(splash.getParent());
    }

    // Web UI: an online host's card menu opens its web pages (SunshineWebUiActivity); cancelling the certificate prompt cancels the load (CancelListener).
    @Test
    public void cardMenuOpensHostWebUi() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            // Id 7 starts the web UI activity for the host.
            clickCardMenu(pc, host, 7);
            SunshineWebUiActivity web = Robolectric.buildActivity(SunshineWebUiActivity.class, shadowOf(pc).getNextStartedActivity()).setup().get();
            // The page is loaded over HTTPS from the host's address, on port 47990 rather than the
            // HTTPS port 47984.
            assertEquals("https://127.0.0.1:47990/", shadowOf(web.webView).getLastLoadedUrl());
            boolean[] cancelled = {false};
            // The client's error callback is called directly with a handler that only records
            // cancel(); the SslError carries no certificate.
            shadowOf(web.webView).getWebViewClient().onReceivedSslError(web.webView, new android.webkit.SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://127.0.0.1:47990/"));
            // cancel() and not dismiss(), so the dialog's cancel listener fires.
            ShadowAlertDialog.getLatestDialog().cancel();
            // The cancel listener is delivered through the main looper, so it runs here.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(cancelled[0]);
        }
    }

    // EasyTier: PcView's panel refuses an invalid address (EasyTierController.validate), starts EasyTierService (over the
    // EasyTierVpnService stand-in) and stops it; started again from the last network's preset, the module's stop broadcast stops it.
    @Test
    public void easyTierPanelStartsAndStopsVpn() {
        PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
        pc.findViewById(R.id.easyTierButton).performClick();
        EasyTierPanel panel = ((EasyTierDialog) ShadowDialog.getLatestDialog()).panel;
        panel.nameInput.setText("home");
        // 300 is not a valid IPv4 octet (0 to 255), so the panel refuses to start.
        panel.ipv4Input.setText("10.144.144.300");
        panel.toggleButton.performClick();
        assertEquals(app.getString(R.string.easytier_error_address), ShadowToast.getTextOfLatestToast());
        panel.ipv4Input.setText("10.144.144.2");
        panel.toggleButton.performClick();
        EasyTierService vpn = startedVpn(pc);
        // The service is running and has not stopped itself.
        assertTrue(vpn.running && !shadowOf(vpn).isStoppedBySelf());
        pc.findViewById(R.id.easyTierButton).performClick();
        // Each tap on the button builds a new dialog, so the panel is fetched again.
        panel = ((EasyTierDialog) ShadowDialog.getLatestDialog()).panel;
        // While the service runs, the toggle offers to stop it.
        assertEquals(app.getString(R.string.easytier_stop), panel.toggleButton.getText().toString());
        panel.toggleButton.performClick();
        assertFalse(vpn.running);
        assertTrue(shadowOf(vpn).isStoppedBySelf());
        pc.findViewById(R.id.easyTierButton).performClick();
        panel = ((EasyTierDialog) ShadowDialog.getLatestDialog()).panel;
        ((ViewGroup) panel.scrollView.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("10.144.144.2", panel.ipv4Input.getText().toString());
        panel.toggleButton.performClick();
        EasyTierService again = startedVpn(pc);
        // The stop broadcast is delivered on the main looper, so idle() runs the receiver before
        // the checks.
        app.sendBroadcast(new Intent("com.easytier.jni.ACTION_STOP_VPN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.running);
        assertTrue(shadowOf(again).isStoppedBySelf());
    }

    /** Grants the VPN permission that PcView asked for, then runs the service that the app started, as the system would. */
    private EasyTierService startedVpn(PcView pc) {
        // Answers PcView's VPN consent request with RESULT_OK, after which it starts the service.
        shadowOf(pc).receiveResult(shadowOf(pc).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent started;
        // Other services may have been started first, so entries are skipped until
        // EasyTierService's.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(EasyTierService.class.getName()));
        // create() and then one onStartCommand with flags 0 and start id 1, as the system would.
        return Robolectric.buildService(EasyTierService.class, started).create().startCommand(0, 1).get();
    }

    // Network test: the card menu's iperf dialog refuses a server with ';' and a port past 65535, then runs the real
    // iperf3 (Debian's) against an iperf3 server on 127.0.0.1 and shows its output with the summary.
    @Test
    public void cardMenuRunsNetworkTest() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed right away so iperf3 can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // --forceflush makes iperf3 write each line at once; stderr is merged so the readiness
        // line can be read from one stream.
        Process server = new ProcessBuilder("iperf3", "-s", "--forceflush", "-B", "127.0.0.1", "-p", "" + port).redirectErrorStream(true).start();
        try (HostStandIn host = new HostStandIn("DESKTOP-1");
             BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
            // Blocks until the server reports it is listening, so the client does not connect too
            // early.
            for (String line = log.readLine(); !line.contains("listening"); line = log.readLine()) {
            }
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            clickCardMenu(pc, host, 8);
            // Lets the dialog that the menu posted be shown before its buttons are read.
            shadowOf(Looper.getMainLooper()).idle();
            IperfController test = pc.networkTest;
            Button run = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            // The server field starts with the host's address.
            assertEquals("127.0.0.1", test.serverInput.getText().toString());
            // A ';' in the server field is refused before any process is started.
            test.serverInput.setText("127.0.0.1;reboot");
            run.performClick();
            assertEquals(app.getString(R.string.iperf_invalid_server), ShadowToast.getTextOfLatestToast());
            test.serverInput.setText("127.0.0.1");
            // 65536 is one past the largest port, and 99999999999 does not fit in an int; both
            // must give the same toast.
            for (String bad : new String[]{"65536", "99999999999"}) {
                ShadowToast.reset();
                test.portInput.setText(bad);
                run.performClick();
                // The bad value is the failure message, showing which input slipped through.
                assertEquals(bad, app.getString(R.string.iperf_invalid_port), ShadowToast.getTextOfLatestToast());
            }
            test.portInput.setText("" + port);
            // Progress 1 becomes "-t 1" in the command line checked below, keeping the run to one
            // second.
            test.durationSeekBar.setProgress(1);
            run.performClick();
            String done = app.getString(R.string.iperf_output_complete_exit_code, 0);
            // Waits for both the exit-code line and the run button being enabled again, which
            // marks the end of the run.
            waitFor(() -> test.outputView.getText().toString().contains(done) && run.isEnabled());
            String output = test.outputView.getText().toString();
            // The output echoes the command first and ends with iperf3's receiver summary line.
            assertTrue(output, output.startsWith("Running: iperf3 -c 127.0.0.1 -p " + port + " --forceflush -t 1") && output.trim().endsWith("receiver"));
            // Stop ends a 30 s run at once (its process is killed) and the run button comes back.
            test.durationSeekBar.setProgress(30);
            run.performClick();
            // process is set only while a run is in progress.
            waitFor(() -> test.process != null);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            waitFor(() -> run.isEnabled() && test.process == null);
        } finally {
            // Always stops the iperf3 server, even when an assertion failed.
            server.destroy();
        }
    }

    // Job 5: an app picked for an offline host in its picker (AppSelectionActivity, ConnectAndLaunchTask running
    // ComputerPairingCheck mode 0) wakes it: the magic packet for the host's MAC goes to its stored address (127.0.0.1);
    // the host stays unreachable, so the pick ends in the offline notice.
    @Test
    public void wakeOnLanSendsMagicPacket() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1");
             java.net.DatagramSocket listener = new java.net.DatagramSocket(47999, InetAddress.getLoopbackAddress())) {
            host.apps.put(2, "Steam");
            assertTrue(service.addComputerBlocking(HostAddress.parse("127.0.0.1:" + host.port())));
            ComputerDetails stored = service.getComputer(host.uuid);
            // The app list cache is written under cacheDir/applist/<uuid> so the picker has an
            // entry while the host is down.
            File cache = new File(new File(app.getCacheDir(), "applist"), host.uuid);
            cache.getParentFile().mkdirs();
            Files.writeString(cache.toPath(), "<root status_code=\"200\"><App><AppTitle>Steam</AppTitle><ID>2</ID></App></root>");
            // Closed only after adding, so the host is known but unreachable from here on.
            host.close();
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            waitFor(() -> text(card(pc, "DESKTOP-1"), R.id.grid_status).equals("Offline"));
            // The picker finds its host through the UUID extra.
            AppSelectionActivity picker = Robolectric.buildActivity(AppSelectionActivity.class, new Intent(app, AppSelectionActivity.class).putExtra("UUID", host.uuid)).setup().get();
            waitFor(() -> picker.computer != null);
            // Picking the single cached app on an offline host sends the wake packet first.
            picker.list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // receive() gives up after 5 s with a SocketTimeoutException instead of hanging.
            listener.setSoTimeout(5000);
            java.net.DatagramPacket packet = new java.net.DatagramPacket(new byte[256], 256);
            listener.receive(packet);
            // 102 bytes are 6 bytes of 0xFF followed by 16 copies of the 6-byte MAC.
            assertEquals(102, packet.getLength());
            // Byte 5 is the last byte of the 0xFF header.
            assertEquals((byte) 0xff, packet.getData()[5]);
            // Byte 6 is the first MAC byte; it is compared with the first two hex digits of the
            // stored MAC, so "1a" gives 26.
            assertEquals(Integer.parseInt(stored.macAddress.substring(0, 2), 16), packet.getData()[6] & 0xff);
            // The host never answers, so the pick ends with the offline toast.
            waitFor(() -> app.getString(R.string.error_pc_offline).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    // The launcher's start check (PostRunnable 12 to its listener) refuses the local source's unsigned
    // manifest (version 999), and offers the update that an earlier verified check cached, with its netdisk button.
    @Test
    public void launcherRefusesAnUnsignedUpdateAndOffersAFoundOne() throws Exception {
        UpdateChecker.listeners.clear(); // launchers that earlier tests left shown
        VariantHolder store = new VariantHolder(app);
        // The VariantHolder's primary store is the SharedPreferences that the update check writes
        // its results into.
        SharedPreferences cache = (SharedPreferences) store.primary;
        // Starts SettingsTest's local update source for this store; it is stopped in the finally
        // block.
        HttpServer server = SettingsTest.localUpdateSource(store);
        try {
            PcView pc = Robolectric.buildActivity(PcView.class).setup().get();
            // A written failure code marks the end of the launcher's start check.
            waitFor(() -> cache.getString(store.prefixKey("last_failure_code"), null) != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("SIGNATURE_OR_MANIFEST", cache.getString(store.prefixKey("last_failure_code"), null));
            // A refused manifest raises no prompt.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // What the check posts for a verified manifest (no key here signs one): the launcher offers it.
            UpdateChecker.mainHandler.post(new PostRunnable(12, new UpdateFound(new UpdateManifest("com.limelight.thor.sample", 401, "1.05",
                    "https://example.com/cyberpalm/1.05", 21, 1, "00", Arrays.asList(), ""))));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The prompt names version "1.05", code 401 and the thor edition string.
            assertEquals(app.getString(R.string.update_status_available, "1.05", 401, app.getString(R.string.update_edition_thor)),
                    shadowOf(prompt).getMessage().toString());
            // The positive button opens the netdisk page with ACTION_VIEW.
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent netdisk = shadowOf(pc).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, netdisk.getAction());
            assertEquals(app.getString(R.string.update_manual_netdisk_url), netdisk.getDataString());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }
}

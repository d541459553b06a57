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

/**
 * Runs under Robolectric because the activity, dialog and resource checks need Android classes
 * off-device.
 */
@RunWith(RobolectricTestRunner.class)
public class HostActionMergedTest {
    @Test
    public void terminalKeys() throws Exception {
        CyberPalmTerminalActivity activity = Robolectric.buildActivity(CyberPalmTerminalActivity.class).get();
        List<byte[]> sent = new ArrayList<>();
        // getField finds only public fields, so ioExecutor must stay public; the stub records each
        // task's payload in call order and never runs it.
        Field io = CyberPalmTerminalActivity.class.getField("ioExecutor");
        io.setAccessible(true);
        io.set(activity, new AbstractExecutorService() {
            // Every task handed to the executor must be a TaskRunnable with a byte[] payload, or
            // this cast fails the test.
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
        // Ctrl is released before Shift+Tab and the last key, so neither is sent as a control
        // code.
        keys.handleKeyEvent(false, (short) 113);
        keys.handleKeyEvent(true, (short) 59);
        keys.handleKeyEvent(true, (short) 61);
        // Shift is released before key 29, so it arrives as lowercase 'a'.
        keys.handleKeyEvent(false, (short) 59);
        keys.handleKeyEvent(true, (short) 29);
        // Nine events give five sends because the four modifier press and release events add no
        // bytes.
        assertEquals(5, sent.size());
        assertArrayEquals(new byte[]{27}, sent.get(0));
        // Backspace sends DEL (127), not 8.
        assertArrayEquals(new byte[]{127}, sent.get(1));
        // Ctrl+C keeps only the low five bits of the letter: 'C' is 0x43, and 0x43 & 0x1F = 3.
        assertArrayEquals(new byte[]{3}, sent.get(2));
        // Shift+Tab becomes the three-byte back-tab sequence ESC [ Z.
        assertArrayEquals("\u001b[Z".getBytes(), sent.get(3));
        assertArrayEquals("a".getBytes(), sent.get(4));
    }

    @Test
    public void crashlyticsSettingsUrl() throws Exception {
        PolyState state = new PolyState(new SettingsSource("app1", new BuildInfo("42", "1.0")), new WorkContext(10000, new java.util.HashMap<>()));
        // The app id goes in the path, and the two BuildInfo values become build_version and
        // display_version, in that order.
        assertEquals("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/app1/settings?build_version=42&display_version=1.0",
                PolyState.buildSettingsUrl(state).toString());
    }

    @Test
    public void ghashMultipliesBlockByHashKey() {
        VariantHolder ghash = new VariantHolder(null, 0, null);
        ghash.initTables(hex("66e94bd4ef8a2c3b884cfa59ca342b2e"));
        byte[] block = hex("0388dace60b6a392f328c2b971b2fe78");
        // ghashBlock overwrites its argument with the product of block and hash key, so the same
        // array is checked.
        ghash.ghashBlock(block);
        assertArrayEquals(hex("5e2ec746917062882c85b0685353deb7"), block);
    }

    private static byte[] hex(String s) {
        // The leading "01" keeps leading zero bytes and the sign byte out of the way: 32 hex
        // digits give 17 bytes, and dropping the first leaves exactly 16.
        return java.util.Arrays.copyOfRange(new java.math.BigInteger("01" + s, 16).toByteArray(), 1, 17);
    }

    @Test
    public void md5SnakeCaseCycleAndKeyLayoutClamp() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DialogStyleUtil.md5Hex("abc"));
        assertEquals("foo_bar", DialogStyleUtil.toSnakeCase("fooBar"));
        ComponentType a = new ComponentType(String.class);
        ComponentType b = new ComponentType(Integer.class);
        java.util.ArrayList<ComponentDef> defs = new java.util.ArrayList<>();
        defs.add(new ComponentDef("A", java.util.Collections.singleton(a), java.util.Collections.singleton(new Requirement(b, 0, 0)), 0));
        // A needs what B provides and B needs what A provides, so resolution must throw instead of
        // ordering them.
        defs.add(new ComponentDef("B", java.util.Collections.singleton(b), java.util.Collections.singleton(new Requirement(a, 0, 0)), 0));
        try {
            DialogStyleUtil.resolveDependencies(defs);
            org.junit.Assert.fail();
        } catch (MessageException2 e) {
            org.junit.Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("Dependency cycle detected: ["));
            // Both members of the cycle are named, and this test does not fix their order in the
            // message.
            org.junit.Assert.assertTrue(e.getMessage().contains("Component<A>") && e.getMessage().contains("Component<B>"));
        }
        // The label is 33 characters with spaces at both ends, and the layout keeps at most 24.
        KeyDef big = new KeyDef("k", "  " + new String(new char[30]).replace('\0', 'x') + " ",
                new KeySpec(ValueType.COMBO, java.util.Arrays.asList(29, 30)), 40, 0);
        // The null entry is dropped, layout size 20 is cut to 14, key width 40 is cut to 14 and
        // height 0 is raised to 1.
        KeyLayout clamped = ViewUtils.sanitizeLayout(new KeyLayout(20, java.util.Arrays.asList(big, null)));
        assertEquals(14, clamped.getSize());
        assertEquals(1, clamped.getKeys().size());
        KeyDef key = (KeyDef) clamped.getKeys().get(0);
        assertEquals(24, key.getLabel().length());
        assertEquals(14, key.getWidth());
        assertEquals(1, key.getHeight());
    }

    @Test
    public void overlayLayoutRenderSizeIsCappedAndAligned() {
        WindowLayout layout = DialogStyleUtil.computeWindowLayout(new ViewportRequest(PanelMode.OVERLAY, 2560, 1600,
                new InsetBox(0, 0, 0, 0), 0, false, 0, 0, 16, 10, 1f, 320, 0));
        // area 4,096,000 px > 3,686,400: scale sqrt(0.9) gives 2428x1517, aligned down to multiples of 8
        assertEquals(2424, layout.renderWidth);
        assertEquals(1512, layout.renderHeight);
    }

    @Test
    public void styledDialogGetsRoundedBackgroundDimAndAccentButtons() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).setTitle("T").setMessage("M")
                .setPositiveButton("OK", null).setNegativeButton("No", null).create();
        // AlertDialog.getButton returns null until the dialog is created, so the dialog is shown
        // before styling and before the button checks.
        dialog.show();
        DialogStyleUtil.styleDialog(dialog, activity);
        // Expectations follow the loaded theme, so the test holds whichever theme is stored.
        ThemeColors theme = ThemeLoader.load(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // The decor background must be a GradientDrawable, or this cast fails.
        android.graphics.drawable.GradientDrawable bg = (android.graphics.drawable.GradientDrawable) dialog.getWindow().getDecorView().getBackground();
        // Corner radius is given in dp: 14 for the cyber theme and 18 otherwise, times screen
        // density.
        assertEquals((theme.isCyber() ? 14f : 18f) * density, bg.getCornerRadius(), 0.001f);
        assertEquals(theme.isCorpLight() ? 0.48f : 0.72f, dialog.getWindow().getAttributes().dimAmount, 0.001f);
        assertEquals(theme.accent, dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(theme.accent, dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
    }

    @Test
    public void scriptInterpreterOperatorsAndUnknownCommand() {
        VariantHolder interpreter = new VariantHolder(new java.util.HashMap<>(), 0, new FunctionDef(6));
        interpreter.registerFunctions(new FunctionDef(5, ComparisonOperator.ADD));
        interpreter.registerFunctions(new FunctionDef(0, ComparisonOperator.BITWISE_UNSIGNED_RIGHT_SHIFT));
        interpreter.registerFunctions(new FunctionDef(7, ComparisonOperator.TYPEOF));
        ScriptScope scope = new ScriptScope(interpreter);
        EvalValue sum = interpreter.evaluateNode(scope, new NamedReference(ComparisonOperator.ADD.toString(),
                java.util.Arrays.asList(new NumberValue(1.0), new StringValue("2"))));
        // Adding a number to a string joins them as text, so 1 + "2" gives "12".
        assertEquals("12", ((StringValue) sum).value);
        EvalValue shifted = interpreter.evaluateNode(scope, new NamedReference(ComparisonOperator.BITWISE_UNSIGNED_RIGHT_SHIFT.toString(),
                java.util.Arrays.asList(new NumberValue(-1.0), new NumberValue(28.0))));
        // As a 32-bit value -1 is 0xFFFFFFFF, and an unsigned shift right by 28 leaves 0xF = 15.
        assertEquals(15.0, shifted.toNumber(), 0.0);
        EvalValue type = interpreter.evaluateNode(scope, new NamedReference(ComparisonOperator.TYPEOF.toString(),
                java.util.Arrays.asList(EvalValue.UNDEFINED)));
        assertEquals("undefined", type.toText());
        try {
            // A name that was never registered throws instead of yielding undefined.
            interpreter.evaluateNode(scope, new NamedReference("x", new java.util.ArrayList<>()));
            org.junit.Assert.fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Command not found: x", e.getMessage());
        }
    }

    @Test
    public void firebaseInstallationRoundTripAndStringResource() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        VariantHolder store = new VariantHolder(new InstallationStore(context, "[DEFAULT]", "1:123:android:abc"));
        Installation written = new Installation("fid-1", 3, "auth", "refresh", 3600L, 1700000000L, null);
        store.writeInstallation(written);
        // The assertion relies on Installation equality over the written fields.
        assertEquals(written, store.readInstallation());
        // This cast requires the Robolectric application to be a LimelightApplication.
        VariantHolder resources = new VariantHolder((com.limelight.LimelightApplication) context);
        assertEquals(context.getString(com.limelight.thor.cyberpalm.R.string.common_google_play_services_unknown_issue),
                resources.getStringResource("common_google_play_services_unknown_issue"));
        // An unknown resource name gives null rather than throwing.
        assertEquals(null, resources.getStringResource("no_such_string"));
    }
}

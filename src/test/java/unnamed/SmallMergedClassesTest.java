package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import com.limelight.binding.input.driver.UsbDriverService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmallMergedClassesTest {


    @Test
    public void batteryPercentAndDecoderCrashReset() {
        // 1 out of a scale of 3 gives 33 percent. An intent with neither extra gives null, not 0.
        assertEquals(Integer.valueOf(33), SystemInsetsHelper.getBatteryPercent(new Intent().putExtra("level", 1).putExtra("scale", 3)));
        assertNull(SystemInsetsHelper.getBatteryPercent(new Intent()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences tomb = activity.getSharedPreferences("DecoderTombstone", 0);
        // Three crashes against one already reported means a new crash is due. The check below
        // then clears the resolution setting and shows a dialog.
        tomb.edit().putInt("CrashCount", 3).putInt("LastNotifiedCrashCount", 1).commit();
        SharedPreferences main = activity.getSharedPreferences(PreferenceNames.getSharedPreferencesName(activity), 0);
        main.edit().putString("list_resolution", "1920x1080").commit();
        SystemInsetsHelper.checkDecoderCrash(activity);
        // Runs what is queued on the main looper before the assertions read the result.
        ShadowLooper.idleMainLooper();
        assertFalse(main.contains("list_resolution"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissing the dialog records the current crash count as reported, so
        // LastNotifiedCrashCount becomes 3.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(3, tomb.getInt("LastNotifiedCrashCount", 0));
    }

    @Test
    public void receiverHandlesBatteryAndUsbPermission() {
        Context context = Robolectric.buildService(UsbDriverService.class).get();
        BatteryNotifier notifier = new BatteryNotifier(new Handler(Looper.getMainLooper()), null);
        // Kind 2 handles battery broadcasts: plugged 0 means the device runs on battery.
        new ServiceReceiver(2, notifier).onReceive(context, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 0));
        // The notifier was given a main-looper handler, so the looper is idled before onBattery is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, notifier.onBattery);

        UsbDriverService usb = Robolectric.setupService(UsbDriverService.class);
        // UsbDevice has no public constructor, so the shadow instance gets its name set by
        // reflection.
        UsbDevice device = org.robolectric.shadow.api.Shadow.newInstanceOf(UsbDevice.class);
        org.robolectric.util.ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        // true grants the permission up front.
        shadowOf((UsbManager) usb.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        // Kind 3 takes the permission broadcast. With the permission extra true, the device ends
        // up in claimedDevices.
        new ServiceReceiver(3, usb).onReceive(usb, new Intent("com.limelight.USB_PERMISSION").putExtra("device", device).putExtra("permission", true));
        assertTrue(usb.claimedDevices.contains(device));
    }

    @Test
    public void updateDiscoveryThreadIsLowPriorityDaemon() {
        Thread thread = new NamedThreadFactory2(9).newThread(() -> { });
        assertEquals("cyberpalm-update-discovery", thread.getName());
        assertTrue(thread.isDaemon());
        assertEquals(Thread.MIN_PRIORITY, thread.getPriority());
    }

    @Test
    public void verifyTableCreatesTableAddsColumnAndNamesMissingRequired() {
        java.util.List<String> logged = new java.util.ArrayList<>();
        LogChannel log = new LogChannel((level, verbose, fatal, message, a, b, c) -> logged.add(message), 0, false, false);
        StorageContext storage = new StorageContext(log, log, log);
        // A null path gives an in-memory database, so each run starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table does not exist yet, so it is created. The pair names an optional column and
        // the statement that adds it.
        SqlTableUtils.verifyTable(storage, db, "events", "CREATE TABLE events (id INTEGER, name TEXT)", "id,name",
                new String[]{"note", "ALTER TABLE events ADD COLUMN note TEXT"});
        // This insert fails if the note column was not added.
        db.execSQL("INSERT INTO events (id, name, note) VALUES (1, 'a', 'added')");
        try {
            // owner is required and has no add statement, so the call throws SQLiteException
            // naming that column.
            SqlTableUtils.verifyTable(storage, db, "events", "CREATE TABLE events (id INTEGER)", "id,owner", null);
            fail();
        } catch (SQLiteException e) {
            assertEquals("Table events is missing required column: owner", e.getMessage());
        }
    }
}

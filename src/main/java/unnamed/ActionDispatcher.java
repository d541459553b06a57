/*
 * Bundles a kind code and two captured objects into one callback object that serves many
 * interfaces. Each method casts primary and secondary to the types its caller needs, and where one
 * interface has several uses, kind picks the branch. The callbacks write shared preferences for
 * settings changes and clicks, load stored events and attach their metadata rows, delete events or
 * record errors as background work, create traced or string-valued services, and apply small UI
 * updates for page returns, text edits and animation cancels. No state is shared between calls
 * beyond the three final fields.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.preferences.IconListPreference;
import com.limelight.preferences.StreamSettings;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;

/**
 * Every method casts primary and secondary without checking, so an instance only works for the
 * interface methods that match the objects it was built with. A mismatched pair fails with
 * ClassCastException.
 */
public final class ActionDispatcher
implements DatabaseFunction, UpdateDispatcher, TextSetter, PreferenceChangeListener,
ResultCallback3, GuardedWork, PreferenceClickListener, ComponentFactory, CancelCallback {
    /**
     * Selects the branch in onPreferenceChange, performBackgroundWork and create. The other
     * methods never read it.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Note the argument order: primary comes first, then kind, then secondary.
     */
    public ActionDispatcher(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        int mode = kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (mode) {
            // Primary is the icon list preference and secondary its context. The new value is
            // stored as a string, and only a Game activity is told about the change. True is
            // returned on both paths.
            case 3:
                IconListPreference preference1 = (IconListPreference)primary;
                Context context = (Context)secondary;
                preference1.setValue(value.toString());

                if (context instanceof Game) {
                    ((Game)context).onIconPreferenceChanged();
                    return true;
                } else {
                    return true;
                }
            // Primary maps a preset name to a triple of booleans, written in order to the
            // enhanced-touch, trackpad and native-pointer keys. Secondary is the settings fragment
            // that owns the preference.
            default:
                Map map = (Map)primary;
                StreamSettings.SettingsFragment settingsPage = (StreamSettings.SettingsFragment)secondary;
                // Throws NullPointerException here when value is null, before the String cast.
                value.getClass();
                String s = (String)value;

                // A name missing from the map writes nothing and shows no toast, but the change is
                // still accepted with true.
                Triple preset = (Triple)map.get(s);
                if (preset != null) {
                    Context ctContext = settingsPage.requireContext();
                    String prefixName = PreferenceNames.getSharedPreferencesName(ctContext);
                    // Uses the app's named preference file from PreferenceNames, not the default
                    // one, so readers must open the same name.
                    SharedPreferences sharedPreferences = ctContext.getSharedPreferences(prefixName, Context.MODE_PRIVATE);
                    sharedPreferences.getClass();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("checkbox_enable_enhanced_touch", (Boolean)preset.getFirst());
                    editor.putBoolean("checkbox_touchscreen_trackpad", (Boolean)preset.getSecond());
                    editor.putBoolean("checkbox_enable_native_mouse_pointer", (Boolean)preset.getThird());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. The three flags therefore land together.
                    editor.apply();
                    // A name that is in the map but is none of the four cases keeps this empty
                    // label. For example, a map key "custom" still applies its flags but toasts
                    // with a blank preset name.
                    String string = "";
                    switch (s) {
                        case "native":
                            string = settingsPage.getString(R.string.native_mouse_mode_preset_native);
                            break;
                        case "classic":
                            string = settingsPage.getString(R.string.native_mouse_mode_preset_classic);
                            break;
                        case "trackpad":
                            string = settingsPage.getString(R.string.native_mouse_mode_preset_trackpad);
                            break;
                        case "enhanced":
                            string = settingsPage.getString(R.string.native_mouse_mode_preset_enhanced);
                            break;
                    }
                    string.getClass();
                    Context activity = settingsPage.getActivity();
                    String toast = settingsPage.getString(R.string.toast_preset_applied, string);
                    Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }

    /**
     * Primary is the event store, secondary the transport context, and the argument is the open
     * database. Up to loadBatchSize events are gathered, starting at the context's own priority.
     * Each metadata row is then merged into its event's snapshot, and the list is returned in
     * query order.
     */
    @Override
    public Object apply(Object iObject) {
        EventStore eventDatabase = (EventStore)this.primary;
        TransportContextFactory transportContextFactory = (TransportContextFactory)this.secondary;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)iObject;
        EntryGroup queryOptions = eventDatabase.config;
        // The first query covers only the context's own priority and may already fill the whole
        // batch.
        ArrayList eventsList = eventDatabase.queryEvents(sqLiteDatabase, transportContextFactory, queryOptions.loadBatchSize);
        Priority[] scopes = Priority.values();
        for (int i = 0; i < scopes.length; i++) {
            Priority scope = scopes[i];
            if (scope != transportContextFactory.priority) {
                // Tops up from every other priority in enum order. For example, with a batch size
                // of 100 and 70 events found first, the next priority is asked for 30; once the
                // count reaches 100 the loop stops.
                int needMoreCount = queryOptions.loadBatchSize - eventsList.size();
                if (needMoreCount <= 0) break;
                ArrayList moreEventsList = eventDatabase.queryEvents(sqLiteDatabase, transportContextFactory.withPriority(scope), needMoreCount);
                eventsList.addAll(moreEventsList);
            }
        }
        // Maps each event id, boxed as Long for both put and get, to the set of its (name, value)
        // metadata pairs.
        HashMap eventsMapMetaData = new HashMap();
        // Builds a selection such as "event_id IN (3,7,9)" from the loaded ids, with commas only
        // between entries.
        StringBuilder selectionBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < eventsList.size(); i++) {
            EventRecord eventRecord = (EventRecord)eventsList.get(i);
            selectionBuilder.append(eventRecord.id);
            if (i < eventsList.size() - 1) {
                selectionBuilder.append(',');
            }
        }
        selectionBuilder.append(')');
        String selection = selectionBuilder.toString();
        String[] columns = new String[]{"event_id", "name", "value"};
        Cursor meteDataCursor = sqLiteDatabase.query("event_metadata", columns, selection, null, null, null, null);
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (meteDataCursor.moveToNext()) {
                long eventId = meteDataCursor.getLong(0);
                Set metaDataSet = (Set)eventsMapMetaData.get(eventId);
                if (metaDataSet == null) {
                    // A HashSet, so a duplicate name/value row for the same event is stored once.
                    metaDataSet = new HashSet();
                    eventsMapMetaData.put(eventId, metaDataSet);
                }
                Pair metaEntry = new Pair(meteDataCursor.getString(1), meteDataCursor.getString(2));
                metaDataSet.add(metaEntry);
            }
        } finally {
            meteDataCursor.close();
        }
        // ListIterator.set swaps each enriched record in place, which keeps the original order.
        // Events with no metadata rows are left as loaded.
        ListIterator listIterator = eventsList.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord)listIterator.next();
            long eventId = eventRecord.id;
            if (!eventsMapMetaData.containsKey(eventId)) continue;
            // A new record is built with the same id and factory around the extended snapshot,
            // rather than changing the loaded snapshot.
            SettingsDialog eventBuilder = eventRecord.snapshot.toBuilder();
            Set eventsMetaData = (Set)eventsMapMetaData.get(eventId);
            Iterator iterator = eventsMetaData.iterator();
            while (iterator.hasNext()) {
                Pair metaEntry = (Pair)iterator.next();
                eventBuilder.putMetadata((String)metaEntry.first, (String)metaEntry.second);
            }
            TransportContextFactory transportContextFactory3 = eventRecord.factory;
            EventSnapshot eventSnapshot = eventBuilder.build();
            EventRecord eventRecord2 = new EventRecord(eventId, transportContextFactory3, eventSnapshot);
            listIterator.set(eventRecord2);
        }
        return eventsList;
    }

    /**
     * Primary is the settings fragment and secondary the float-ball checkbox, which may be null.
     * The float ball is switched on, every entry in the "FloatBallPrefs" file is cleared, the
     * checkbox is ticked when present, and a long toast confirms.
     */
    @Override
    public void onPreferenceClick(Preference preference) {
        StreamSettings.SettingsFragment settingsPage = (StreamSettings.SettingsFragment)this.primary;
        TwoStatePreference floatBallCheckBox = (CheckBoxPreference)this.secondary;
        Context ctContext = settingsPage.getContext();
        String prefixName = PreferenceNames.getSharedPreferencesName(ctContext);
        SharedPreferences sharedPreferences = ctContext.getSharedPreferences(prefixName, Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("checkbox_enable_float_ball", true);
        editor.apply();
        Context fbContext = settingsPage.getContext();
        String fbPrefName = "FloatBallPrefs";
        SharedPreferences floatballPrefs = fbContext.getSharedPreferences(fbPrefName, Context.MODE_PRIVATE);
        // clear() removes all keys in that file, not only the float-ball ones, so any other values
        // kept there are lost too.
        floatballPrefs.edit().clear().apply();
        if (floatBallCheckBox != null) floatBallCheckBox.setChecked(true);
        Toast.makeText(settingsPage.getContext(), R.string.toast_restore_float_ball, Toast.LENGTH_LONG).show();
    }

    /**
     * Forwards the holder to primary and then to secondary. If the first callback throws, the
     * second is not called.
     */
    @Override
    public void onResult(TaskHolder holder) {
        ResultCallback3 first = (ResultCallback3)this.primary;
        ResultCallback3 second = (ResultCallback3)this.secondary;
        first.onResult(holder);
        second.onResult(holder);
    }

    /**
     * Primary is a layout updater whose store is an EventStore. Kind 9 deletes events by id; any
     * other kind records one error per map entry. Both paths return null.
     */
    @Override
    public Object performBackgroundWork() {
        int mode = kind;
        Object secondary = this.secondary;
        PageLayoutUpdater layout = (PageLayoutUpdater)this.primary;
        switch (mode) {
            case 9:
                Iterable iterable = (Iterable)secondary;
                EventStore eventDatabase = (EventStore)layout.store;
                eventDatabase.getClass();
                // An empty id list runs no statement at all.
                if (iterable.iterator().hasNext()) {
                    // The id list text produced by buildInClause is appended directly after "in"
                    // in the DELETE statement.
                    String joinedList = EventStore.buildInClause(iterable);
                    String selection = "DELETE FROM events WHERE _id in ".concat(joinedList);
                    eventDatabase.getWritableDatabase().compileStatement(selection).execute();
                    return null;
                }
                return null;
            default:
                // Secondary maps a string key to an int. Unboxing a null value throws
                // NullPointerException; otherwise the int is widened to long and passed to
                // recordError with the code INVALID_PAYLOD.
                HashMap hashMap = (HashMap)secondary;
                for (Map.Entry entrySet : (Set<Map.Entry>)hashMap.entrySet()) {
                    EventStore storeDatabase = (EventStore)layout.store;
                    int intValue = (int)entrySet.getValue();
                    long longValue = intValue;
                    String key = (String)entrySet.getKey();
                    storeDatabase.recordError(longValue, ErrorCode.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Primary is a name string. Kind 0 wraps a delegate inside a trace section. Any other kind
     * reads a string about the app or device, chosen by the ServiceFactory's kind, and pairs it
     * with the name.
     */
    @Override
    public Object create(ServiceContainer container) {
        int mode = kind;
        Object secondary = this.secondary;
        String primary = (String)this.primary;
        Object obj;
        switch (mode) {
            case 0:
                TraceWrapper wrapper = (TraceWrapper)secondary;
                try {
                    // The finally block ends the section even when the delegate throws, so begin
                    // and end calls stay paired on this thread.
                    Trace.beginSection(primary);
                    return wrapper.delegate.create(container);
                } finally {
                    Trace.endSection();
                }
            default:
                ServiceFactory factory = (ServiceFactory)secondary;
                Context context = (Context)container.getService(Context.class);
                switch (factory.kind) {
                    // Reports the target SDK as a decimal string, for example 34 becomes "34".
                    // Missing application info gives "".
                    case 14:
                        String targetSdk = "";
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            int target = applicationInfo.targetSdkVersion;
                            targetSdk = String.valueOf(target);
                        }
                        obj = targetSdk;
                        break;
                    case 15:
                        // The minimum SDK is only readable from SDK 24 on.
                        String minSdk = "";
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        // Below SDK 24, or without application info, the result is the empty
                        // string.
                        if (appInfo != null && Build.VERSION.SDK_INT >= 24) {
                            minSdk = String.valueOf(appInfo.minSdkVersion);
                        }
                        obj = minSdk;
                        break;
                    // Checks are tried in order, and the first match wins: TV, then watch, then
                    // automotive on SDK 23 and up, then embedded on SDK 26 and up. Other devices
                    // give "".
                    case 16:
                        String builtType = "";
                        PackageManager pm = context.getPackageManager();
                        if (pm.hasSystemFeature("android.hardware.type.television")) {
                            builtType = "tv";
                        } else {
                            PackageManager packageManager2 = context.getPackageManager();
                            if (packageManager2.hasSystemFeature("android.hardware.type.watch")) {
                                builtType = "watch";
                            } else {
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk >= 23) {
                                    PackageManager packageManager4 = context.getPackageManager();
                                    String autoFeature = "android.hardware.type.automotive";
                                    if (packageManager4.hasSystemFeature(autoFeature)) {
                                        builtType = "auto";
                                    } else {
                                        if (sdk >= 26 && pm.hasSystemFeature("android.hardware.type.embedded")) {
                                            builtType = "embedded";
                                        }
                                    }
                                }
                            }
                        }
                        obj = builtType;
                        break;
                    // Reports the installer package name with spaces and slashes turned into
                    // underscores, for example "a b/c" becomes "a_b_c". A null installer gives "".
                    default:
                        String defString = "";
                        PackageManager packageManager3 = context.getPackageManager();
                        String pkgName = context.getPackageName();
                        String path = packageManager3.getInstallerPackageName(pkgName);
                        if (path != null) {
                            defString = path.replace(' ', '_').replace('/', '_');
                        }
                        obj = defString;
                        break;
                }
                return new ServiceResult(primary, (String)obj);
        }
    }

    /**
     * Primary is the group button and secondary the current page layout. The previous page is read
     * first. Then the controller's return state is restored, that page is shown, edit mode is set
     * to 2, and the button is unlocked and refreshed, in that order.
     */
    @Override
    public void dispatchUpdate() {
        GroupButton groupButton = (GroupButton)this.primary;
        SuperPageLayout lastPage = ((SuperPageLayout)this.secondary).getLastPage();
        ElementEditController pageInfo = groupButton.elementController;
        pageInfo.initPageReturn();
        groupButton.owner.showPage(lastPage);
        pageInfo.setEditMode(2);
        groupButton.locked = false;
        groupButton.updateState();
    }

    /**
     * Primary is the element being edited and secondary its center layout. The text is stored, the
     * layout is hidden (GONE) when the text is empty and shown otherwise, and the element is
     * redrawn and saved. s must not be null, because isEmpty is called on it.
     */
    @Override
    public void setText(String s) {
        ElementEditor element = (ElementEditor)this.primary;
        View centerLayout = (LinearLayout)this.secondary;
        element.setElementText(s);
        centerLayout.setVisibility(s.isEmpty() ? 8 : 0);
        element.invalidate();
        element.saveInfo();
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator)this.primary;
        Logger logger = (Logger)this.secondary;
        // end() moves the animator to its final values on cancel, instead of leaving it mid-way.
        animator.end();
        boolean enable = PanelHolder.isLoggable(2);
        if (enable) {
            logger.toString();
        }
    }
}

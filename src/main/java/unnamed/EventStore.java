package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** The SQLite store of transport events and contexts. */
public final class EventStore extends SQLiteOpenHelper {
    public final ConstantProvider clock;
    /** The store's limits; loadBatchSize caps the events loaded at once. */
    public final EntryGroup config = EntryGroup.DEFAULT;

    public EventStore(Context context, ConstantProvider clock) {
        // This is database version 1 and onUpgrade does nothing, so changes to the tables in
        // onCreate reach only databases created after the change.
        super(context, "com.google.android.datatransport.events", null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        // Seeds the one state row with 0, so a read of the last metrics upload always finds a row.
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first call opens the database, running onCreate when it does not exist yet.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Up to limit events stored for context, oldest first, without their metadata; none when the context has no row. */
    public ArrayList<EventRecord> queryEvents(SQLiteDatabase db, TransportContextFactory context, int limit) {
        ArrayList<EventRecord> events = new ArrayList<>();
        // Priority is stored in its integer form, so it is matched as that number's text.
        String priority = String.valueOf(PriorityMapper.toInt(context.priority));
        // SQL "=" never matches NULL, so a context without extras needs the "is null" query;
        // extras are compared in their Base64 text form.
        Cursor contexts = context.extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? and priority = ? and extras is null", new String[] {context.backendName, priority})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? and priority = ? and extras = ?", new String[] {context.backendName, priority, Base64.encodeToString(context.extras, Base64.DEFAULT)});
        long contextId;
        try {
            // An unknown context has no events, so the empty list returns without querying the
            // events table.
            if (!contexts.moveToNext()) {
                return events;
            }
            // Only the first matching context row is used.
            contextId = contexts.getLong(0);
        } finally {
            contexts.close();
        }
        // Sorted by _id with limit as the SQL LIMIT, so at most limit events come back, lowest ids
        // first.
        Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[] {String.valueOf(contextId)}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // code is a nullable column; checking first keeps NULL as null instead of reading
                // it as a number.
                Integer code = cursor.isNull(5) ? null : cursor.getInt(5);
                // Columns follow the projection: 1 name, 2 timestamp, 3 uptime, 4 payload.
                // Metadata is not loaded here, so every event gets an empty map.
                EventSnapshot event = new EventSnapshot(cursor.getString(1), code, cursor.getBlob(4), cursor.getLong(2), cursor.getLong(3), new HashMap<String, String>());
                events.add(new EventRecord(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids as an SQL list, e.g. "(4,7,9)". */
    public static String buildInClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            clause.append(iterator.next());
            if (iterator.hasNext()) {
                clause.append(',');
            }
        }
        return clause.append(')').toString();
    }

    /** Adds count dropped events for logSource and reason to log_event_dropped, in one transaction. */
    public void recordError(long count, ErrorCode reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String reasonNumber = Integer.toString(reason.number);
        // The lookup and the write share one transaction, so they commit together or not at all.
        db.beginTransaction();
        try {
            Cursor existing = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[] {logSource, reasonNumber});
            boolean found;
            try {
                found = existing.getCount() > 0;
            } finally {
                existing.close();
            }
            if (found) {
                // Adds to the stored total rather than replacing it: dropping 3 and then 2 events
                // leaves 5.
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[] {count, logSource, reasonNumber});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.number);
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            // Without this mark, endTransaction rolls back, so an exception above discards the
            // change.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the function in one transaction; its result is returned once committed. */
    public Object inTransaction(DatabaseFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If apply throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // work back; the exception still reaches the caller.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}

/*
 * SQLite helpers for a storage layer, plus an update-status formatter. verifyTable makes sure a
 * table exists, creating it from its SQL when absent. It then checks the columns, read by
 * getTableColumns, against a required list, adds optional columns that are missing and logs
 * unexpected ones. restrictDatabaseFilePermissions limits the database file to its owner, and
 * getUpdateStatus builds a user-facing string from cached update-check state.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.limelight.thor.cyberpalm.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public abstract class SqlTableUtils implements LifecycleHooks {
   public static void restrictDatabaseFilePermissions(StorageContext storage, SQLiteDatabase database) {
      LogChannel logChannel = storage.logChannel;
      synchronized (SharedConstants.class) {
      }
      String path = database.getPath();
      File file = new File(path);
      // Access is first removed for everyone and then granted back to the owner only; a failed
      // step is logged rather than thrown.
      if (!file.setReadable(false, false)) {
         logChannel.logMessage("Failed to turn off database read permission");
      }

      if (!file.setWritable(false, false)) {
         logChannel.logMessage("Failed to turn off database write permission");
      }

      if (!file.setReadable(true, true)) {
         logChannel.logMessage("Failed to turn on database read permission for owner");
      }

      if (!file.setWritable(true, true)) {
         logChannel.logMessage("Failed to turn on database write permission for owner");
      }
   }

   public static void verifyTable(StorageContext storage, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] extraColumns) {
      Cursor cursor = null;
      LogChannel logChannel = storage.logChannel;

      boolean tableExists;
      checkTable: {
         queryFailed: {
            boolean found;
            try {
               cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
               found = cursor.moveToFirst();
            } catch (SQLiteException e) {
               logChannel.logPair(table, e, "Error querying for table");
               break queryFailed;
            } finally {
               if (cursor != null) {
                  cursor.close();
               }

            }

            tableExists = found;
            break checkTable;
         }

         // A failed master-table query is treated like a missing table, so the create statement is
         // attempted.
         tableExists = false;
      }

      if (!tableExists) {
         database.execSQL(createSql);
      }

      try {
         HashSet columns = getTableColumns(database, table);
         // Names are split on commas without trimming, so "id,name" matches but "id, name" looks
         // for " name". Each match is removed from the set so that leftovers can be reported
         // later.
         String[] required = requiredColumns.split(",");

         for(int index = 0; index < required.length; ++index) {
            String column = required[index];
            if (!columns.remove(column)) {
               StringBuilder message = new StringBuilder("Table ");
               message.append(table);
               message.append(" is missing required column: ");
               message.append(column);
               throw new SQLiteException(message.toString());
            }
         }

         // Pairs of column name and the statement that adds it when absent
         if (extraColumns != null) {
            // The array is read two entries at a time and must have even length. For example,
            // {"ts", "ALTER TABLE t ADD COLUMN ts INTEGER"} runs the ALTER only if ts is absent.
            for(int index = 0; index < extraColumns.length; index += 2) {
               if (!columns.remove(extraColumns[index])) {
                  database.execSQL(extraColumns[index + 1]);
               }
            }
         }

         // Unexpected columns are only logged, not treated as an error.
         if (!columns.isEmpty()) {
            logChannel.logPair(table, TextUtils.join(", ", columns), "Table has extra columns. table, columns");
         }
      } catch (SQLiteException e) {
         // A missing required column, or any SQL failure while adding columns, is logged with the
         // table name and then rethrown to the caller.
         storage.diagnostics.logValue("Failed to verify columns on table that was just created", table);
         throw e;
      }
   }

   @Override
   public void onClose() {
   }

   @Override
   public void onOpen() {
   }

   public static String getUpdateStatus(Context context) {
      UpdateState status = (new VariantHolder(context)).loadCachedUpdate();
      long latestTime = status.lastSuccess;
      CachedUpdate cachedUpdate = status.cachedUpdate;
      if (cachedUpdate != null) {
         String versionName = cachedUpdate.versionName;
         Long versionCode = cachedUpdate.versionCode;
         // An update counts as available only when its version code exceeds 400, the code this
         // build reports as current. For example, 401 returns the available message, while 400
         // falls through.
         if (versionCode > 400L) {
            String edition = context.getString(R.string.update_edition_thor);
            String message = context.getString(R.string.update_status_available, versionName, versionCode, edition);
            return message;
         }
      }

      if (latestTime > 0L) {
         // Style 3 for both date and time is DateFormat.SHORT.
         String message = context.getString(R.string.update_status_latest, "1.04", 400, DateFormat.getDateTimeInstance(3, 3).format(new Date(latestTime)));
         return message;
      } else {
         long failureTime = status.lastFailure;
         // This is reached only when lastSuccess is not positive, so any positive failure time
         // passes both tests.
         if (failureTime > 0L && failureTime >= latestTime) {
            String message = context.getString(R.string.update_status_failed);
            return message;
         } else {
            String edition = context.getString(R.string.update_edition_thor);
            String message = context.getString(R.string.update_status_not_checked, "1.04", 400, edition);
            return message;
         }
      }
   }

   public static HashSet getTableColumns(SQLiteDatabase database, String table) {
      HashSet columns = new HashSet();
      // LIMIT 0 returns no rows but still exposes the column names through the cursor.
      Cursor cursor = database.rawQuery(("SELECT * FROM " + table) + " LIMIT 0", null);

      try {
         Collections.addAll(columns, cursor.getColumnNames());
      } finally {
         cursor.close();
      }

      return columns;
   }
}

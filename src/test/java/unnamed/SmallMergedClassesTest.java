package unnamed;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallMergedClassesTest {
    @Test
    public void verifyTableCreatesAddsAndRejects() {
        List<String> logged = new ArrayList<>();
        LogChannel log = new LogChannel((l, v, f, msg, a, b, c) -> logged.add(msg), 5, false, false);
        StorageContext storage = new StorageContext(log, log, log);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        String[] extra = {"note", "ALTER TABLE t ADD COLUMN note TEXT"};
        SqlTableUtils.verifyTable(storage, db, "t", "CREATE TABLE t (id INTEGER, name TEXT)", "id,name", extra);
        assertTrue(SqlTableUtils.getTableColumns(db, "t").containsAll(Arrays.asList("id", "name", "note")));
        try {
            SqlTableUtils.verifyTable(storage, db, "t", "CREATE TABLE t (id INTEGER)", "id,owner", null);
            fail();
        } catch (SQLiteException e) {
            assertTrue(e.getMessage().contains("missing required column: owner"));
        }
    }
}

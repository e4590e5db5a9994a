/*
 * Checks that onCreateDB leaves an existing database file alone. The test writes its own one-row
 * physics.db first, then runs the copy step, opens the file and counts the rows.
 */
package software.calvotro.physicsformulas;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void existingDatabaseIsNotOverwritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the same path DBHelper gets from getDatabasePath, so onCreateDB finds the file
        // and returns before reading any assets.
        SQLiteDatabase own = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("physics.db"), null);
        own.execSQL("CREATE TABLE physical_constants (code TEXT, dim TEXT, title TEXT)");
        own.execSQL("INSERT INTO physical_constants VALUES (?, ?, ?)", new Object[] {"c", "m/s", "c"});
        own.close();

        DBHelper dbHelper = new DBHelper(context);
        dbHelper.onCreateDB();
        dbHelper.openDB();
        // A count of one means the file holds the row this test inserted, so it was opened as
        // written rather than replaced.
        assertEquals(1, DatabaseUtils.queryNumEntries(
                dbHelper.getReadableDatabase(), "physical_constants"));
        dbHelper.close();
    }
}

package software.calvotro.physicsformulas;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives access to the prebuilt database shipped in the assets. onCreateDB copies it to the app's
 * database path once; after that getReadableDatabase reads the copy.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "physics.db";
    private static final int DB_VERSION = 1;

    private final Context context;
    private SQLiteDatabase database;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    // Копируем БД из assets, если её ещё нет на устройстве
    public void onCreateDB() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists())
            return;
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        } catch (IOException ioe) {
            // Частичная копия не должна остаться: иначе её не скопируют заново
            dbFile.delete();
            throw ioe;
        } finally {
            out.close();
            in.close();
        }
    }

    // Открываем скопированную БД только для чтения
    public void openDB() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

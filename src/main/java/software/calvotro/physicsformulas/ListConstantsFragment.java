package software.calvotro.physicsformulas;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rows of the "physical_constants" table, loaded off the UI thread.
 */
public class ListConstantsFragment extends Fragment {

    private RecyclerView mRVConstants;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_themes, null);

        setUpListConstants(v);

        return v;
    }

    private void setUpListConstants(View v) {
        mRVConstants = v.findViewById(R.id.rv_themes);
        // Tells RecyclerView that item changes never change its own size, so it can skip a
        // relayout.
        mRVConstants.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVConstants.setLayoutManager(layoutManager);

        LoadConstantsTask constantsTask = new LoadConstantsTask();
        constantsTask.execute();
    }

    private void createListConstants(List<Constant> listConstants) {
        mRVConstants.setAdapter(new ListConstantsAdapter(listConstants));
    }

    private class LoadConstantsTask extends AsyncTask<Void, Void, Void> {

        private List<Constant> listConstants;
        // Taken while the fragment is attached: it may be gone when the task runs.
        private final Context context = getActivity().getApplicationContext();

        public LoadConstantsTask() {
            // Starts empty. loadConstants fills and returns this same list, so an empty table still
            // gives an adapter with no rows.
            listConstants = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread, with the context taken when the task was made.
            listConstants = loadConstants(getDBHelper());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is set only here, on the UI thread, after all rows are loaded.
            createListConstants(listConstants);
        }

        private SQLiteOpenHelper getDBHelper() {
            // Создание нового экземпляра базы данных
            DBHelper dbHelper = new DBHelper(context);
            // An IOException from onCreateDB and an SQLException from openDB both propagate out of
            // the task.
            try {
                dbHelper.onCreateDB();
            } catch (IOException ioe) {
                throw new SQLException("Unable to create database", ioe);
            }
            try {
                dbHelper.openDB();
            } catch (SQLException sqle) {
                throw sqle;
            }

            return dbHelper;
        }

        private List<Constant> loadConstants(SQLiteOpenHelper dbHelper) {

            // Получаем экземпляр БД для чтения и извлекаем Курсор
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = db.query("physical_constants", null,
                    null, null, null, null, null);
            // With no rows the loop is skipped, and the list returned is empty.
            if (c.getCount() > 0) {
                // перемещаемся на первую позицию
                c.moveToFirst();

                // Получаем ресурсы для создания параметров для запроса в БД
                Resources r = context.getResources();
                String code_name = r.getString(R.string.code_name);
                String dim_name = r.getString(R.string.dim_name);
                String title_name = r.getString(R.string.title_name);

                // Собираем обозначение с размерностью и название каждой константы
                do {
                    // The symbol and unit are joined with a space: code "h" and unit "J·s" give "h
                    // J·s".
                    String constantName = c.getString(c.getColumnIndex(code_name)) + " "
                            + c.getString(c.getColumnIndex(dim_name));
                    String constantTitle = c.getString(c.getColumnIndex(title_name));

                    listConstants.add(new Constant(constantName, constantTitle));
                } while (c.moveToNext());
            }
            // Закрываем курсор и БД
            c.close();
            // Closing is safe only because every row has already been copied into a Constant.
            db.close();
            dbHelper.close();

            return listConstants;
        }
    }
}

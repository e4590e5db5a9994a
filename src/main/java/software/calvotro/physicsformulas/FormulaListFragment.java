package software.calvotro.physicsformulas;

import android.app.ListFragment;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the titles of the "physical_formulas" table, loaded off the UI thread. A tap opens the
 * formula's detail in the same container.
 */
public class FormulaListFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once per fragment: ListFragment keeps the adapter when Back brings its view again.
        new LoadFormulasTask().execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Позиция в списке на один меньше ID формулы
        Bundle args = new Bundle();
        args.putInt("arg_section_id", 1);
        args.putInt("arg_formula_id", position + 1);
        FormulaDetailFragment detail = new FormulaDetailFragment();
        detail.setArguments(args);
        // getId() is the ID of the container this fragment was added to.
        getFragmentManager().beginTransaction()
                .replace(getId(), detail)
                .addToBackStack(null)
                .commit();
    }

    private class LoadFormulasTask extends AsyncTask<Void, Void, List<String>> {

        // Taken while the fragment is attached: it may be gone when the task finishes.
        private final Context context = getActivity();
        private final DBHelper dbHelper = new DBHelper(context);
        private final String title_name = getString(R.string.title_name);

        @Override
        protected List<String> doInBackground(Void... params) {
            try {
                dbHelper.onCreateDB();
            } catch (IOException ioe) {
                throw new SQLException("Unable to create database", ioe);
            }
            dbHelper.openDB();
            // Rows come back in ID order, the order FormulaDetailFragment reads them in.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = db.query("physical_formulas", new String[] {title_name},
                    null, null, null, null, null);
            List<String> titles = new ArrayList<>();
            while (c.moveToNext())
                titles.add(c.getString(0));
            c.close();
            db.close();
            dbHelper.close();
            return titles;
        }

        @Override
        protected void onPostExecute(List<String> titles) {
            setListAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        }
    }
}

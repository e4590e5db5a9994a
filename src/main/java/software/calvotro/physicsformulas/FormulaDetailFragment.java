package software.calvotro.physicsformulas;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows one formula's title, image and detail text. The data is loaded off the UI thread from the
 * table chosen by sectionID, at the row chosen by formulaID.
 */
public class FormulaDetailFragment extends Fragment {

    private TextView txtDetail;

    private int sectionID;
    private int formulaID;

    public FormulaDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.formula_detail, null);

        startAnim(v);

        // Without arguments both IDs stay 0. Section 0 falls to the "none" table, and formula 0
        // gives cursor position -1.
        if (getArguments() != null) {
            // Выцепливаем ID передаваемого раздела
            sectionID = getArguments().getInt("arg_section_id");
            // Выцепливаем ID передаваемой формулы
            formulaID = getArguments().getInt("arg_formula_id");
        }
        // The task reads sectionID and formulaID in the background, so it must start only after
        // they are set above.
        createFormulaDetail(v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu, so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.formula_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void startAnim(View v) {
        CardView cv = v.findViewById(R.id.main_content_detail);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.detail_fragment_in);

        cv.startAnimation(anim);
    }


    private void createFormulaDetail(View v) {
        txtDetail = v.findViewById(R.id.txt_detail);

        final TextView detail_formula_title = v.findViewById(R.id.detail_formula_title);
        final ImageView detail_formula = v.findViewById(R.id.detail_formula);

        LoadFormulaDetailTask loadFormulaDetailTask = new LoadFormulaDetailTask(detail_formula_title,
                detail_formula);
        loadFormulaDetailTask.execute();
    }

    /**
     * doInBackground runs on a worker thread and only fills fields. The views are touched only in
     * onPostExecute, which runs on the UI thread.
     */
    private class LoadFormulaDetailTask extends AsyncTask<Void, Void, Void> {

        private TextView txtView_df_title;
        private ImageView img_df;

        private String titleFormula;
        private int formulaSrcImg;
        private String detailFormula;


        private String title_name;
        private String detail_name;
        // Taken while the fragment is attached: it may be gone when the task runs.
        private final Context context = getActivity().getApplicationContext();

        /**
         * Runs on the calling thread, so getActivity() must be non-null here. The column names
         * come from string resources, so they must match the table's columns.
         */
        public LoadFormulaDetailTask(TextView detail_formula_title, ImageView detail_formula) {
            txtView_df_title = detail_formula_title;
            img_df = detail_formula;

            // Получаем ресурсы
            Resources r = getActivity().getResources();
            // Получаем названия столбцов из строковых ресурсов
            title_name = r.getString(R.string.title_name);
            detail_name = r.getString(R.string.detail_name);
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadDetailFormula();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Устанавливаем загруженное название формулы,
            // само изображение формулы
            // и весь детальный текст определения формулы
            txtView_df_title.setText(titleFormula);
            // getIdentifier returns 0 when no drawable has the name stored in the "image" column.
            img_df.setImageResource(formulaSrcImg);

            createListDetail(detailFormula);
        }

        /**
         * The query has no ORDER BY or selection, so the row is found only by its position. This
         * relies on rows coming back in ID order with no gaps: formulaID 5 reads the fifth row, at
         * position 4.
         */
        private void loadDetailFormula() {
            // Создание нового экземпляра базы данных
            DBHelper dbHelper = new DBHelper(context);
            // An IOException from onCreateDB stops the load, as an SQLException from openDB does.
            try {
                dbHelper.onCreateDB();
            } catch (IOException ioe) {
                throw new SQLException("Unable to create database", ioe);
            }
            try {
                dbHelper.openDB();
            } catch (SQLException sqle) {
                // The SQLException is rethrown, so it leaves doInBackground and the fields are
                // never filled.
                throw sqle;
            }
            // Получаем БД для чтения
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Получаем курсор из таблицы
            Cursor c = db.query(getSectionName(), null,
                    null, null, null, null, null);
            // Позиция в курсоре на один меньше ID формулы,
            // так как позиции курсора начинаются с 0
            int position = formulaID - 1;
            // передвигаем курсор в передаваемую позицию из формул,
            // на которую нажал пользователь
            c.moveToPosition(position);
            // Получаем значение из курсора
            titleFormula = c.getString(c.getColumnIndex(title_name));
            // Изначальная строка с названием изображения
            String image = c.getString(c.getColumnIndex("image"));
            // получаем ID ресурса изображения по его имени
            formulaSrcImg = context.getResources().getIdentifier(image, "drawable",
                    context.getPackageName());
            // получаем детальное описание формулы
            detailFormula = c.getString(c.getColumnIndex(detail_name));
            // закрываем курсор
            c.close();
            // Закрываем БД
            db.close();
            // Closes everything only after the three values have been copied into fields, since
            // the cursor's data is gone once it is closed.
            dbHelper.close();
        }

        private void createListDetail(String detailText) {
            // A null detail leaves txtDetail as it is. toString() keeps only the text of the HTML,
            // with no styling.
            if (detailText != null)
                txtDetail.setText(Html.fromHtml(detailText).toString());
        }

        /**
         * Only section 1 maps to a real table name. Section 3 and every other value give "none",
         * which is passed to the query as a table name.
         */
        private String getSectionName() {
            // Получаем таблицу в зависимости от номера раздела
            String sectionName;
            switch (sectionID) {
                case 1:
                    sectionName = "physical_formulas";
                    break;
                case 3:
                    sectionName = "none";
                    break;
                default:
                    sectionName = "none";
                    break;
            }
            return sectionName;
        }
    }
}

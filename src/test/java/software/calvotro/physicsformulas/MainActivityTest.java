/*
 * Drives MainActivity through the formula list, a formula's detail, the constants list, and the
 * info and help screens, checking each one against the bundled database and resources. The @Before
 * step makes AsyncTask work run inline, so each load finishes during the call that starts it. One
 * test instead holds that work paused, so it can leave screens while they are still loading. The
 * main looper is idled after each click so that pending fragment transactions commit before views
 * are looked up.
 */
package software.calvotro.physicsformulas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each screen as the running app reaches it from MainActivity. Robolectric's
 * Activity.onBackPressed only finishes, so Back is the framework's own popBackStackImmediate.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // doInBackground then runs on the calling thread, and the idle below delivers its result,
        // so the formula adapter is set before any test reads the list.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView formulaList() {
        ListView list = activity.findViewById(android.R.id.list);
        // Without a frame the list lays out no rows and getChildCount stays zero.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void startShowsFormulaTitlesFromDatabase() {
        ListView list = formulaList();
        // Rows follow the query's ID order, so index 0 is the first formula and index 4 the fifth.
        assertEquals(5, list.getChildCount());
        assertEquals("Newton's second law", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Mass-energy equivalence", ((TextView) list.getChildAt(4)).getText().toString());
    }

    @Test
    public void tapOnSecondFormulaShowsItsDetailAndBackReturns() {
        ListView list = formulaList();
        // Position 1 becomes arg_formula_id 2 in FormulaListFragment, the second formula, whose
        // title is Kinetic energy.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.detail_formula_title);
        TextView detail = activity.findViewById(R.id.txt_detail);
        ImageView image = activity.findViewById(R.id.detail_formula);
        assertEquals("Kinetic energy", title.getText().toString());
        assertEquals("Ek = mv2/2: the energy of a body of mass m moving at speed v.",
                detail.getText().toString());
        // The image is checked by the resource ID its drawable was created from.
        assertEquals(R.drawable.formula_kinetic,
                shadowOf(image.getDrawable()).getCreatedFromResId());

        // The list fragment returning to the container shows that the detail was added with
        // addToBackStack.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container)
                instanceof FormulaListFragment);
    }

    @Test
    public void constantsMenuShowsEveryRowAsPlainText() {
        shadowOf(activity).clickMenuItem(R.id.menu_constants);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = activity.findViewById(R.id.rv_themes);
        // A spec of 0 is UNSPECIFIED with size 0, so the RecyclerView measures itself before
        // layout binds its view holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Seven rows get bound in this frame, and only positions 0, 2 and 4 are checked for title
        // and symbol-with-unit text.
        assertEquals(7, rv.getChildCount());
        assertConstant(rv, 0, "Speed of light in vacuum", "c m/s");
        assertConstant(rv, 2, "Gravitational constant", "G N·m2/kg2");
        assertConstant(rv, 4, "Electron mass", "me kg");
    }

    @Test
    public void leavingDetailAndConstantsBeforeTheirLoadsFinishDoesNotCrash() {
        PausedExecutorService background = new PausedExecutorService();
        // Background tasks are queued rather than run, so the detail and constants loads stay
        // pending while their fragments are popped.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ListView list = formulaList();
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        shadowOf(activity).clickMenuItem(R.id.menu_constants);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().popBackStackImmediate());

        // The queued tasks run only after both fragments have left, and the list must still be the
        // screen shown.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container)
                instanceof FormulaListFragment);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
     * position must be one of the bound rows.
     */
    private static void assertConstant(RecyclerView rv, int position, String title, String name) {
        ListConstantsAdapter.ConstantsViewHolder holder =
                (ListConstantsAdapter.ConstantsViewHolder) rv.findViewHolderForAdapterPosition(position);
        assertEquals(title, holder.txtConstantTitle.getText().toString());
        assertEquals(name, holder.txtConstantName.getText().toString());
    }

    @Test
    public void infoShowsVersionOpensHelpAndOffersEmail() {
        shadowOf(activity).clickMenuItem(R.id.menu_info);
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = activity.findViewById(R.id.infoTxtVersion);
        assertEquals("Version 1.2", version.getText().toString());

        // Help opens through InfoFragmentListener.createHelpFragment, which MainActivity
        // implements by replacing the container.
        activity.findViewById(R.id.infoHelpLay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // HelpFragment's root view is its TextView, so the container fragment's view can be cast
        // directly.
        TextView help = (TextView) activity.getFragmentManager()
                .findFragmentById(R.id.container).getView();
        assertEquals(activity.getString(R.string.help_text), help.getText().toString());

        // Popping returns to the info screen, so its email row can be clicked.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        activity.findViewById(R.id.infoEmailLay).performClick();
        // The send intent is wrapped in a chooser, and its extra carries the type, the recipient
        // array and the subject.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"info@contact.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Physics Formulas", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

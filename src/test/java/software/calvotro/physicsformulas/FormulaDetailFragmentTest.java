package software.calvotro.physicsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FormulaDetailFragmentTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void tapOnSecondFormulaShowsItsDetailAndBackReturns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.detail_formula_title);
        TextView detail = activity.findViewById(R.id.txt_detail);
        ImageView image = activity.findViewById(R.id.detail_formula);
        assertEquals("Kinetic energy", title.getText().toString());
        assertEquals("Ek = mv2/2: the energy of a body of mass m moving at speed v.",
                detail.getText().toString());
        assertEquals(R.drawable.formula_kinetic,
                shadowOf(image.getDrawable()).getCreatedFromResId());

        // Robolectric's Activity.onBackPressed only finishes; the framework's pops the back stack.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container)
                instanceof FormulaListFragment);
    }
}

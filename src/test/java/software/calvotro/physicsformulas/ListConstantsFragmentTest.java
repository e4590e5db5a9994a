package software.calvotro.physicsformulas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListConstantsFragmentTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void constantsMenuShowsEveryRowAsPlainText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_constants);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = activity.findViewById(R.id.rv_themes);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(7, rv.getChildCount());
        assertRow(rv, 0, "Speed of light in vacuum", "c m/s");
        assertRow(rv, 2, "Gravitational constant", "G N·m2/kg2");
        assertRow(rv, 4, "Electron mass", "me kg");
    }

    private static void assertRow(RecyclerView rv, int position, String title, String name) {
        ListConstantsAdapter.ConstantsViewHolder holder =
                (ListConstantsAdapter.ConstantsViewHolder) rv.findViewHolderForAdapterPosition(position);
        assertEquals(title, holder.txtConstantTitle.getText().toString());
        assertEquals(name, holder.txtConstantName.getText().toString());
    }
}

package software.calvotro.physicsformulas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void infoShowsVersionOpensHelpAndOffersEmail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_info);
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = activity.findViewById(R.id.infoTxtVersion);
        assertEquals("Version 1.2", version.getText().toString());

        activity.findViewById(R.id.infoHelpLay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView help = (TextView) activity.getFragmentManager()
                .findFragmentById(R.id.container).getView();
        assertEquals(activity.getString(R.string.help_text), help.getText().toString());

        // Back: Robolectric's Activity.onBackPressed only finishes.
        activity.getFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.infoEmailLay).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"info@contact.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Physics Formulas", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void hostWithoutListenerIsRefusedAtAttach() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClassCastException e = assertThrows(ClassCastException.class, () ->
                activity.getFragmentManager().beginTransaction()
                        .add(new InfoFragment(), "info").commitNow());
        assertTrue(e.getMessage().endsWith(" must implement InfoFragmentListener"));
    }
}

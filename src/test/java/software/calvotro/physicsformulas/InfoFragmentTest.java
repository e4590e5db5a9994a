/*
 * Checks that InfoFragment refuses a host activity that does not implement InfoFragmentListener.
 * It fails with ClassCastException during the attach that commitNow runs at once.
 */
package software.calvotro.physicsformulas;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Test
    public void hostWithoutListenerIsRefusedAtAttach() {
        // A plain Activity implements no listener, unlike MainActivity.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClassCastException e = assertThrows(ClassCastException.class, () ->
                activity.getFragmentManager().beginTransaction()
                        .add(new InfoFragment(), "info").commitNow());
        // Only the end of the message is matched, so the test does not depend on the text before
        // it.
        assertTrue(e.getMessage().endsWith(" must implement InfoFragmentListener"));
    }
}

package software.calvotro.physicsformulas;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start of the app: one container that shows the formula list first. The menu opens the
 * constants and the info screen on the back stack, so Back returns.
 */
public class MainActivity extends Activity implements InfoFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restart the fragment manager restores the fragments itself
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new FormulaListFragment())
                    .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_constants: showFragment(new ListConstantsFragment());
                return true;
            case R.id.menu_info: showFragment(new InfoFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void createHelpFragment() {
        showFragment(new HelpFragment());
    }

    // Заменяем содержимое контейнера, сохраняя прежний экран в стеке возврата
    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}

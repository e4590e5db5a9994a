/*
 * Builds the help screen in code as one padded TextView holding the help_text string, with no
 * layout file.
 */
package software.calvotro.physicsformulas;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the help text. MainActivity opens it from the info screen.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView txtHelp = new TextView(getActivity());
        // These paddings are raw pixels, not dp, so the margin looks smaller on denser screens.
        txtHelp.setPadding(32, 32, 32, 32);
        txtHelp.setText(R.string.help_text);
        return txtHelp;
    }
}

/*
 * Lets InfoFragment ask its host activity to open the help screen.
 */
package software.calvotro.physicsformulas;

public interface InfoFragmentListener {
    public void createHelpFragment();
}

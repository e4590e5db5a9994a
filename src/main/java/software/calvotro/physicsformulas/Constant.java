package software.calvotro.physicsformulas;

/**
 * One row of the constants list: the symbol with its unit, and the title.
 */
public class Constant {
    public String constantName;
    public String constantTitle;

    public Constant(String constantName, String constantTitle) {
        this.constantName = constantName;
        this.constantTitle = constantTitle;
    }
}

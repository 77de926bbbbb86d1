// Stand-in for a library presenter whose posted dismiss has nothing to tear down here.
package actions;

public class Presenter {
    public static void dismiss(Presenter presenter) {
    }
}

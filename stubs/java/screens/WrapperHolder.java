// Stand-in for a screen entry's content wrapper.
package screens;

public class WrapperHolder {
}

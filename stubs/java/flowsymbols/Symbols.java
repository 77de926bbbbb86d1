// Stand-in for kotlinx.coroutines' NULL symbol stored in state cells in place of null.
package flowsymbols;

public final class Symbols {
    public static final Object NULL = new Object();
}

// Stand-in for AndroidX's activity-result contracts, chosen by kind: 2 requests one permission
// (input String, result Boolean), 3 starts an activity for result (input Intent, result ActivityResult).
package androidx.fragment.app;

public class a1_2<I, O> {
    public final int kind;

    public a1_2(int kind) {
        this.kind = kind;
    }
}

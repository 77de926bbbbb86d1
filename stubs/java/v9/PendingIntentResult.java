// Stand-in for Firebase messaging's pending intent result.
package v9;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingIntentResult {
    public final TaskCompletionSource b = new TaskCompletionSource();
}

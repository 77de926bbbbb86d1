// Stand-in for Firebase messaging's intent task: the intent and the result that ends it.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class MessagingIntentTask {
    public Intent intent;
    public final TaskCompletionSource resultSource = new TaskCompletionSource();
}

// Stand-in for Firebase's messaging service: a push arrives as an intent started on the service (no
// push service here; a caller starts it), which runs the library's task (DispatchTask case 20); b()
// hands the intent's extras to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

import dispatch.DispatchTask;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DispatchTask(this, intent, new TaskCompletionSource(), 20).run();
        return START_NOT_STICKY;
    }

    public void b(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

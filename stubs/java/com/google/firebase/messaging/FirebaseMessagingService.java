// Stand-in for Firebase's messaging service: b() handles a delivered intent (no push service here).
package com.google.firebase.messaging;

import android.content.Intent;

public class FirebaseMessagingService {
    public void b(Intent intent) {
    }
}

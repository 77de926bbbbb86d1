// Stand-in for Firebase in-app messaging's component registrar: a() builds the messaging component.
package com.google.firebase.inappmessaging;

import messaging.InAppMessaging;

public class FirebaseInAppMessagingRegistrar {
    public static Object a(FirebaseInAppMessagingRegistrar registrar, Object container) {
        return new InAppMessaging();
    }
}

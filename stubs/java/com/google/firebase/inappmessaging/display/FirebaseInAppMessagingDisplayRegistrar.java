// Stand-in for Firebase in-app messaging display's component registrar: a() builds the display.
package com.google.firebase.inappmessaging.display;

import services.MessageDisplay;

public class FirebaseInAppMessagingDisplayRegistrar {
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, Object container) {
        return new MessageDisplay();
    }
}

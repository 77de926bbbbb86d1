// Stand-in for Firebase in-app messaging: the display and callback factory it hands messages to.
package messaging;

import services.MessageDisplay;
import support.CallbackFactory;

public class InAppMessaging {
    public MessageDisplay display;
    public CallbackFactory callbackFactory;
}

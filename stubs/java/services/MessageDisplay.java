// Stand-in for Firebase in-app message display: keeps the message shown and its callbacks.
package services;

import model.InAppMessage;

public class MessageDisplay {
    public InAppMessage message;
    public Object callbacks;

    public void displayMessage(InAppMessage message, Object callbacks) {
        this.message = message;
        this.callbacks = callbacks;
    }
}

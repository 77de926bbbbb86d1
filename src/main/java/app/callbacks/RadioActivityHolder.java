/*
 * Wraps a RadioActivity in a single public final field that the constructor sets once.
 */
package app.callbacks;

import lantevik.streambox.activity.RadioActivity;

public final class RadioActivityHolder {
    public final RadioActivity activity;

    public RadioActivityHolder(RadioActivity activity) {
        this.activity = activity;
    }
}

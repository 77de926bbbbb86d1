package app.common;

import android.content.BroadcastReceiver;

// A receiver a screen registers for the app's own broadcasts (registered not exported).
public abstract class ReceiverTarget extends BroadcastReceiver {
}

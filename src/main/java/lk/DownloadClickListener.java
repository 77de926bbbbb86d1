package lk;

import android.app.Activity;

import interfaces.ItemListener;

// Click listener of the downloads list: the screen that opens a chosen download.
public class DownloadClickListener implements ItemListener {
    public final Activity activity;

    public DownloadClickListener(Activity activity) {
        this.activity = activity;
    }
}

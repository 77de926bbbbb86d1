package callbacks;

import lantevik.streambox.activity.DownloadActivity;
import lk.DownloadClickListener;

// The downloads list's listener (kind 27): a tapped download plays on its screen.
public final class ItemClickCallback extends DownloadClickListener {
    /**
     * All click handling is inherited from DownloadClickListener.
     */
    public ItemClickCallback(DownloadActivity activity, int kind) {
        super(activity);
    }
}

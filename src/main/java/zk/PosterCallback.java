package zk;

import java.util.ArrayList;

// Told when a poster request starts and the posters (al.ImageItem) it got, with status "1" on success.
public interface PosterCallback {
    void onStart();

    /**
     * The list is raw, so element types are not checked at compile time.
     */
    void loadPoster(ArrayList posters, String status);
}

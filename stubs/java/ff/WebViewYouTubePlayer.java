// Stand-in for the embedded YouTube player: runs player functions in its web view.
package ff;

import android.webkit.WebView;

import bf.YouTubePlayer;

public class WebViewYouTubePlayer implements YouTubePlayer {
    public WebView a;

    public void b(WebView view, String function) {
        view.post(() -> view.loadUrl("javascript:" + function + "()"));
    }
}

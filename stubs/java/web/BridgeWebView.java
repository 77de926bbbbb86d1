// Stand-in for a JavaScript-bridge WebView library: a plain WebView.
package web;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }
}

/*
 * Shows a web page in a landscape screen with its title above it, taking the address and the title
 * from the launching intent's "web_url" and "page_title" extras; JavaScript is on, and the back
 * icon closes the screen.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.base.BaseActivity;
import latvtuya.appcom.R;

// A web page ("web_url") shown in the app under its title ("page_title").
public class WebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("page_title"));
        WebView webView = findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages opened from links inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(String.valueOf(getIntent().getStringExtra("web_url")));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
    }
}

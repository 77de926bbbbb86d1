/*
 * Shows the app name and the installed version name on two lines in one text view. The layout and
 * insets come from PageActivity through getLayoutId and insets(). If the app's own package lookup
 * fails, the version part is left empty.
 */
package lantevik.streambox.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.InsetsPaddingListener;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * About screen: the app's name and version.
 */
public class AboutUsActivity extends PageActivity {

    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_about)).setText(getString(R.string.app_name) + "\n" + getString(R.string.version) + " " + version);
    }
}

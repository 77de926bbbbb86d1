/*
 * A screen with only its layout and its insets listener; orientation, background and the back
 * arrow all come from PageActivity's onCreate.
 */
package lantevik.streambox.activity;

import app.callbacks.InsetsPaddingListener;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Get-the-app screen: its title.
 */
public class GetActivity extends PageActivity {

    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(19);
    }
}

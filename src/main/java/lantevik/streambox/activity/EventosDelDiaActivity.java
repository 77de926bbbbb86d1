package lantevik.streambox.activity;

import app.callbacks.InsetsPaddingListener;

import s0.x_2;

/**
 * The home screens' catch-up tile: the catch-up categories, with this screen's insets listener.
 */
public class EventosDelDiaActivity extends CatchUpActivity {

    public static final int defaultValue = 0;

    /**
     * Only the insets listener differs from CatchUpActivity; everything else is inherited.
     */
    @Override
    x_2 insets() {
        return new InsetsPaddingListener(14);
    }
}

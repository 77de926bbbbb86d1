package lantevik.streambox.activity;

import app.callbacks.InsetsPaddingListener;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Today's events screen (the home screens' catch-up tile): its title.
 */
public class EventosDelDiaActivity extends PageActivity {

    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eventos_del_dia;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(14);
    }
}

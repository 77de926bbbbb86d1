/*
 * Shows the stored update interval, lets the user pick a new one from HOURS in a dialog, and
 * writes the hours field back when save is tapped. The picked value goes to an EventDispatcher
 * rather than being assigned here, and save stores whatever hours holds at that moment. After
 * saving, the save label gives way to a progress spinner, and a runnable runs half a second later.
 */
package lantevik.streambox.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;
import app.listeners.EventDispatcher;
import app.prefs.PreferenceStore;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Automatic update setting: after how many hours the launcher loads the lists again ("add_data",
 * default 5), picked from a list and stored on save.
 */
public class SettingAutomationActivity extends PageActivity {

    /**
     * The labels are built in this same order, so the dialog's which index picks the matching
     * value here.
     */
    static final int[] HOURS = {1, 5, 12, 24, 48, 72};

    public PreferenceStore settingsPrefs;
    public TextView hoursText;
    public int hours;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    x_2 insets() {
        return new InsetsListener(9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsPrefs = new PreferenceStore(this, 2);
        hoursText = findViewById(R.id.tv_hours);
        // The default of 5 is used when "add_data" has never been saved.
        hours = ((SharedPreferences) settingsPrefs.sharedPreferences).getInt("add_data", 5);
        hoursText.setText(hours + " horas");
        String[] labels = new String[HOURS.length];
        for (int i = 0; i < HOURS.length; i++) {
            labels[i] = HOURS[i] + " horas";
        }
        findViewById(R.id.ll_hours).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.update_hours)
                .setItems(labels, (d, which) -> new EventDispatcher(this, 22).onValueSelected(HOURS[which])).show());
        findViewById(R.id.ll_btn_save).setOnClickListener(v -> {
            ((SharedPreferences.Editor) settingsPrefs.editor).putInt("add_data", hours).apply();
            findViewById(R.id.tv_save).setVisibility(View.GONE);
            findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
            // The 500 ms delay keeps the spinner visible briefly before the runnable runs.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 8), 500);
        });
    }
}

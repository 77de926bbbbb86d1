/*
 * Runs one of many small UI, preference, messaging or connection actions, picked by the mode it
 * was built with. The type of target depends on mode and is cast inside run, so the creator must
 * pair each mode with the matching object. Branches that act on a screen which may be closing
 * check isFinishing first. Mode 5 can post a fresh copy of itself to the main looper, so it
 * repeats until its condition changes. Each run performs exactly one branch.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayDeque;

import connection.ConnectionTask;

import app.dialogs.DialogHelper;

import latvtuya.appcom.R;

import messaging.MessagingIntentTask;

import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.ParentalCategoriesActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.activity.SettingDownloadActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingGeneralActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SettingUIActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.PlayBoxActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import prefs.SharedPreferencesQueue;

import service.ServiceController;

public final class ActivityRunnable implements Runnable {

    /**
     * Its concrete type depends on mode: ScreenHolder for 0 to 3, a LinearLayout for 4, an
     * activity for most others, a WrapperHolder for 13, a ServiceController for 18, a
     * SharedPreferencesQueue for 27, a MessagingIntentTask for 28 and a ConnectionTask for any
     * other value; run casts it without checking, so a mismatched pair throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 28 each have their own case; every other value, negative ones included, reaches
     * the default branch.
     */
    public final int mode;

    public ActivityRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            // Modes 0 to 3 each start one of the four players with its own source, matched by case
            // number, and do nothing once the activity is finishing.
            case 0:
                MultipleScreenActivity activity0 = ((ScreenHolder) target).activity;
                if (!activity0.isFinishing()) {
                    activity0.playPlayerOne(activity0.sourceOne);
                }
                break;
            case 1:
                MultipleScreenActivity activity1 = ((ScreenHolder) target).activity;
                if (!activity1.isFinishing()) {
                    activity1.playPlayerTwo(activity1.sourceTwo);
                }
                break;
            case 2:
                MultipleScreenActivity activity2 = ((ScreenHolder) target).activity;
                if (!activity2.isFinishing()) {
                    activity2.playPlayerThree(activity2.sourceThree);
                }
                break;
            case 3:
                MultipleScreenActivity activity3 = ((ScreenHolder) target).activity;
                if (!activity3.isFinishing()) {
                    activity3.playPlayerFour(activity3.sourceFour);
                }
                break;
            // Moves focus to the layout passed as target.
            case 4:
                ((LinearLayout) target).requestFocus();
                break;
            case 5: // ParentalCategoriesActivity
                ParentalCategoriesActivity activity5 = (ParentalCategoriesActivity) target;
                if (!activity5.isFinishing()) {
                    // With a non-empty parental list the check dialog is shown, and
                    // ParentalCheckTask handles its outcome.
                    if (!(activity5.prefs.getParentalList()).isEmpty()) {
                        DialogHelper.showDialog(activity5, 0, new ParentalCheckTask(activity5));
                    } else {
                        // While a dialog is still open, a new runnable in the same mode is posted
                        // on the main thread after 500 ms; this repeats every 500 ms until that
                        // dialog is gone, reading the parental list again each time, so a list
                        // filled in meanwhile leads to the check dialog instead of closing the
                        // screen.
                        if (activity5.dialogHolder != null && activity5.dialogHolder.dialog != null && ((Dialog) activity5.dialogHolder.dialog).isShowing()){
                            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity5, 5), 500);
                        } else {
                            // With no parental list and no open dialog, a toast shows the parental
                            // control text and the screen closes.
                            Toasty.makeText(activity5, activity5.getString(R.string.parental_control), 2);
                            activity5.finish();
                        }
                    }
                }
                break;
            case 6: // PlaylistActivity
                PlaylistActivity activity6 = (PlaylistActivity) target;
                if (!activity6.isFinishing()) {
                    DialogHelper.showNoticeDialog(activity6);
                }
                break;
            case 7: // RadioActivity
                RadioActivity activity7 = (RadioActivity) target;
                // Each run builds and executes a new LoadTask in mode 0, so each run starts a
                // separate load for the radio screen.
                new LoadTask(activity7, 0).execute();
                break;
            case 8: // SettingAutomationActivity
                SettingAutomationActivity activity8 = (SettingAutomationActivity) target;
                // Modes 8 to 12 and 14 to 16 end a save on their settings screen the same way: the
                // save label comes back, its progress bar is hidden and a save toast appears.
                activity8.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity8.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity8, "Guardar datos", 1);
                break;
            case 9: // SettingDownloadActivity
                SettingDownloadActivity activity9 = (SettingDownloadActivity) target;
                activity9.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity9.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity9, "Guardar datos", 1);
                break;
            case 10: // SettingFormatActivity
                SettingFormatActivity activity10 = (SettingFormatActivity) target;
                activity10.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity10.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity10, "Guardar datos", 1);
                break;
            case 11: // SettingGeneralActivity
                SettingGeneralActivity activity11 = (SettingGeneralActivity) target;
                activity11.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity11.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity11, "Guardar datos", 1);
                break;
            case 12: // SettingMultiScreenActivity
                SettingMultiScreenActivity activity12 = (SettingMultiScreenActivity) target;
                activity12.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity12.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity12, "Guardar datos", 1);
                break;
            case 13: // SettingMultiScreenActivity
                // Mode 13 gets a WrapperHolder rather than the activity and ends a screen-layout
                // selection: the select label returns, its progress bar hides, a toast reports the
                // change and the preview image is refreshed.
                SettingMultiScreenActivity activity13 = (SettingMultiScreenActivity)((WrapperHolder) target).activity;
                activity13.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                activity13.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(activity13, "Pantalla cambiada", 1);
                activity13.updateScreenImage();
                break;
            case 14: // SettingPlayerActivity
                SettingPlayerActivity activity14 = (SettingPlayerActivity) target;
                activity14.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity14.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity14, "Guardar datos", 1);
                break;
            case 15: // SettingTimeFormatActivity
                SettingTimeFormatActivity activity15 = (SettingTimeFormatActivity) target;
                activity15.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity15.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity15, "Guardar datos", 1);
                break;
            case 16: // SettingUIActivity
                SettingUIActivity activity16 = (SettingUIActivity) target;
                activity16.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity16.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity16, "Guardar datos", 1);
                break;
            case 17: // SingleStreamActivity
                SingleStreamActivity activity17 = (SingleStreamActivity) target;
                if (!activity17.isFinishing()) {
                    DialogHelper.showNoticeDialog(activity17);
                }
                break;
            case 18:
                ServiceController controller = (ServiceController) target;
                // Mode 18 only asks the controller to refresh.
                controller.refresh();
                break;
            // Modes 19 to 26 show the notice dialog on each themed home screen, skipping a screen
            // that is finishing.
            case 19: //  UI -> BlackPantherActivity
                BlackPantherActivity ui0 = (BlackPantherActivity) target;
                if (!ui0.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui0);
                }
                break;
            case 20: //  UI -> GlossyActivity
                GlossyActivity ui1 = (GlossyActivity) target;
                if (!ui1.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui1);
                }
                break;
            case 21: //  UI -> HalloweenActivity
                HalloweenActivity ui2 = (HalloweenActivity) target;
                if (!ui2.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui2);
                }
                break;
            case 22: //  UI -> OneUIActivity
                OneUIActivity ui3 = (OneUIActivity) target;
                if (!ui3.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui3);
                }
                break;
            case 23: //  UI -> PlayBoxActivity
                PlayBoxActivity ui4 = (PlayBoxActivity) target;
                if (!ui4.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui4);
                }
                break;
            case 24: //  UI -> RamadanActivity
                RamadanActivity ui5 = (RamadanActivity) target;
                if (!ui5.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui5);
                }
                break;
            case 25: //  UI -> SportsActivity
                SportsActivity ui6 = (SportsActivity) target;
                if (!ui6.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui6);
                }
                break;
            case 26: //  UI -> VUIActivity
                VUIActivity ui7 = (VUIActivity) target;
                if (!ui7.isFinishing()) {
                    DialogHelper.showNoticeDialog(ui7);
                }
                break;
            case 27: // write the queue back to preferences
                SharedPreferencesQueue prefQueue = (SharedPreferencesQueue)target;
                // Iteration holds the deque's monitor, so code that locks the same deque cannot
                // change it mid-write; each entry is followed by the separator, so entries a and b
                // with separator "," give "a,b,", and an empty deque stores an empty string.
                synchronized ((ArrayDeque) prefQueue.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) prefQueue.preferences).edit();
                    String key = (String) prefQueue.key;
                    StringBuilder text = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) prefQueue.queue) {
                        text.append(entry).append((String) prefQueue.separator);
                    }
                    // commit writes synchronously and runs inside the lock, so the stored string
                    // matches the deque exactly as it was iterated.
                    editor.putString(key, text.toString()).commit();
                }
                break;
            case 28:
                // Mode 28 handles a message intent that ran too long: it logs a warning naming the
                // intent's action, then settles the task's result source with null.
                MessagingIntentTask intentTask = (MessagingIntentTask)target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: "
                                + intentTask.intent.getAction()
                                + " finishing.");
                intentTask.resultSource.trySetResult(null);
                break;
            default:
                 ConnectionTask connectionTask = (ConnectionTask) target;
                // The state change happens only while the task's state is still marked active; an
                // inactive task is left as it is.
                if (connectionTask.state.active) {
                     connectionTask.owner.target.setState(3, false);
                }
                break;
        }
    }
}

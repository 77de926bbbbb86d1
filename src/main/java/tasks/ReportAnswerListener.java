package tasks;

import android.app.Activity;
import android.widget.Toast;

import app.account.ChannelSearchTask;
import app.dialogs.DialogHelper;
import reports.ProblemReport;

// The answer to a problem report (kind 6): the report dialog closes and the back office's message shows.
public final class ReportAnswerListener implements ChannelSearchTask.Listener {
    public final ProblemReport report;

    /**
     * The kind is not kept.
     */
    public ReportAnswerListener(ProblemReport report, int kind) {
        this.report = report;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String status, Object result) {
        Activity activity = (Activity) report.activity;
        String message = activity.getString(latvtuya.appcom.R.string.err_server_not_connected);
        try {
            // Only the first entry's MSG is shown; any other shape keeps the connection error.
            message = new org.json.JSONObject((String) result).getJSONArray("LANTEVIK_APP").getJSONObject(0).getString("MSG");
        } catch (Exception e) {
            // No answer, or not the back office's: the connection error stays.
        }
        // Closes the dialog DialogHelper holds, which is the one ProblemReport stored.
        DialogHelper.dismissDialog();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

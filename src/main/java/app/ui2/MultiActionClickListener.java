/*
 * Dispatches clicks for five unrelated screens from one class, using an action code and three
 * untyped slots whose meaning changes per action: toggling a category checkbox, dismissing a
 * notification, picking a radio category, opening a WhatsApp chat from a wa.me link, and
 * submitting a problem report. Each branch casts target, data and extra to the types it expects,
 * so callers must pass them in the order that branch reads them.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.RadioActivity;

import app.callbacks.LoadTask;
import app.callbacks.RadioActivityHolder;
import app.callbacks.CastSessionListener;
import app.account.SeriesSearchTask;

import app.config.AppConfig;
import app.dialogs.DialogHelper;
import lantevik.streambox.utils.helper.AppDataHelper;
import reports.ProblemReport;
import tasks.ReportAnswerListener;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object data;
    public final Object extra;

    public MultiActionClickListener(Object target, Object data, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                CheckboxAdapter adapter = (CheckboxAdapter) target;
                model.Category item = (model.Category) data;
                CheckboxViewHolder holder = (CheckboxViewHolder) extra;

                // The icon is updated before the listener hears of the change, and both read the
                // already flipped value.
                item.selected = !item.selected;
                holder.checkboxImage.setImageResource(Boolean.TRUE.equals(item.selected) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                ((ItemToggleListener) adapter.listener).onItemToggled(item.id, Boolean.TRUE.equals(item.selected));
                break;
            }
            case 1: {
                MixedListAdapter adapter = (MixedListAdapter) target;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (NotificationViewHolder) data;
                model.NotificationItem item = (model.NotificationItem) extra;

                // Nothing happens when b() gives -1.
                int position = holder.b();
                if (position != -1) {
                    NotificationsActivity activity = ((NotificationsActivity) ((CastSessionListener) adapter.listener).owner);
                    PreferenceStore prefs = activity.preferenceStore;
                    String id = item.id;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    // Only a non-empty id is remembered as hidden, while the item is removed from
                    // the list either way. The stored set is copied first because the set returned
                    // by getStringSet must not be modified in place.
                    if (id != null && !id.isEmpty()) {
                        HashSet<String> hiddenIds = new HashSet<>(((SharedPreferences) prefs.sharedPreferences)
                                .getStringSet("hidden_notify_ids", new HashSet<>()));
                        hiddenIds.add(id);
                        editor.putStringSet("hidden_notify_ids", hiddenIds);
                        editor.apply();
                    }
                    ArrayList list = AppConfig.notificationList;
                    // position indexes the shared static AppConfig.notificationList, and the
                    // adapter is told of the removal afterwards.
                    list.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    // Rebinds the rows that moved up: with 5 items and position 2 removed, 4
                    // remain and the range covers 2 rows; max keeps the count from going negative.
                    activity.adapter.notifyItemRangeChanged(position, Math.max(0, list.size() - position));
                    activity.refreshState();
                }
                break;
            }
            case 2: {
                SelectableListAdapter adapter = (SelectableListAdapter) target;
                model.Category item = (model.Category) data;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (CategoryViewHolder) extra;
                RadioActivityHolder captured = (RadioActivityHolder) adapter.listener;

                RadioActivity activity = captured.activity;
                activity.selectedCategoryId = item.id;
                // The category id is stored on the activity before LoadTask starts, and the
                // highlight then moves to the clicked row.
                new LoadTask(activity, 1).execute();
                adapter.selectedPosition = holder.b();
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                Activity context = (Activity) extra;
                String phone = (String) data;
                PreferenceStore prefs = (PreferenceStore) target;
                SharedPreferences sharedPref = (SharedPreferences) prefs.sharedPreferences;

                // The dialog is dismissed before the chat is opened, so it closes even if opening
                // fails.
                DialogHelper.dismissDialog();
                try {
                    String text = sharedPref.getString("expiry_whatsapp_message", "") != null ? sharedPref.getString("expiry_whatsapp_message", "") : "";
                    // The phone number goes into the path as given while the message is
                    // URL-encoded, e.g. a stored message Pay now becomes text=Pay+now; a missing
                    // preference gives an empty text parameter.
                    String url = "https://wa.me/" + phone + "?text=" + URLEncoder.encode(text, "UTF-8");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "No se pudo abrir WhatsApp", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                ProblemReport viewModel = (ProblemReport) target;
                EditText editText = (EditText) data;
                String type = (String) extra;
                Activity activity = (Activity) viewModel.activity;

                // A blank or whitespace-only description puts an error on the field and returns
                // focus to it; otherwise the untrimmed text is sent.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(activity.getString(R.string.please_describe_the_problem));
                    editText.requestFocus();
                } else {
                    String desc = editText.getText().toString();
                    PreferenceStore prefs = (PreferenceStore) viewModel.preferenceStore;
                    // The report is posted only when connected, as a post_report request carrying
                    // the type, description and stored user id and name, with the result going to
                    // a ReportAnswerListener with code 6.
                    if (NetworkUtils.isConnected(activity)) {
                        new SeriesSearchTask(new ReportAnswerListener(viewModel, 6),
                                ((AppDataHelper) viewModel.apiHelper).buildRequest("post_report", type, desc, prefs.getUserId(), prefs.getUserName())).execute();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}

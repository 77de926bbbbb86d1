/*
 * Handles three gift card screen buttons, chosen by the type given at construction. Type 0
 * validates the form and, if it passes, submits a submit_lead request through ChannelSearchTask,
 * with GiftCardLeadCallback taking the result. Type 1 opens the purchase page in WebActivity, and
 * any other type acts as back. Validation stops at the first failing check and shows one toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.HashMap;

import latvtuya.appcom.R;

import app.account.ChannelSearchTask;
import lantevik.streambox.activity.GiftCardActivity;
import lantevik.streambox.activity.WebActivity;

public final class GiftCardClickListener implements View.OnClickListener {
    public final int type;
    public final GiftCardActivity activity;

    public GiftCardClickListener(GiftCardActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        Context context = this.activity;

        // context and activity refer to the same GiftCardActivity; the cast only restores its
        // type.
        switch (i) {
            case 0:
                GiftCardActivity activity = (GiftCardActivity) context;
                // Fields are trimmed, so whitespace-only input counts as empty; the gift code is
                // required in every mode.
                if (activity.etGiftCode.getText().toString().trim().isEmpty()) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_giftcard_code_required), Toast.LENGTH_SHORT);
                } else if (activity.mode.equals("new") && (activity.etName.getText().toString().trim().isEmpty() || activity.etLastname.getText().toString().trim().isEmpty() || activity.etWhatsapp.getText().toString().trim().isEmpty())) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_giftcard_fields_required), Toast.LENGTH_SHORT);
                } else if (!activity.mode.equals("new") && activity.etUsername.getText().toString().trim().isEmpty()) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_xui_username_required), Toast.LENGTH_SHORT);
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", activity.etName.getText().toString().trim());
                    params.put("lastname", activity.etLastname.getText().toString().trim());
                    // The spinner position indexes countryCodes directly, so the array must follow
                    // the spinner's item order.
                    params.put("country_code", activity.countryCodes[activity.spCountry.getSelectedItemPosition()]);
                    params.put("whatsapp", activity.etWhatsapp.getText().toString().trim());
                    params.put("gift_code", activity.etGiftCode.getText().toString().trim());
                    // A renewal names the account to renew.
                    params.put("user_name", activity.etUsername.getText().toString().trim());
                    // All six fields are sent in every mode, so fields left blank go out as empty
                    // strings.
                    new ChannelSearchTask(new GiftCardLeadCallback(activity), activity.helper.buildRequest("submit_lead", params)).execute();
                }
                break;

            case 1:
                activity = (GiftCardActivity) context;
                // A missing or empty purchase_url setting falls back to the built-in shop address.
                String url = ((SharedPreferences) activity.prefs.sharedPreferences).getString("purchase_url", "");
                if (url == null || url.isEmpty()) url = "https://shop.example/";
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("page_title", activity.getString(R.string.acquire_giftcard));
                activity.startActivity(intent);
                break;

            // Any type besides 0 and 1 behaves like the system back action.
            default:
                activity = (GiftCardActivity) context;
                activity.onBackPressed();
                break;
        }
    }
}

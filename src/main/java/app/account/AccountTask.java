/*
 * Fetches account details from the back-office URL, parses the JSON reply and passes the fields to
 * an AccountCallback. fetchUserInfo fills the public fields, and deliverResult forwards them along
 * with the response code it is given. dispatchStart only signals onStart.
 */
package app.account;

import common.BaseAsyncTask;
import app.utils.CryptoUtils;
import gl.ApiResponse;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountTask extends BaseAsyncTask {
    public final AccountCallback callback;
    public final ApiResponse requestParams;
    /**
     * success and expDate default to "0" and the other fields to empty, so any field the reply
     * omits reaches the callback with these values.
     */
    public String success = "0";
    public String msg = "";
    public String userType = "";
    public String userName = "";
    public String userPassword = "";
    public String dnsBase = "";
    public String expDate = "0";

    public AccountTask(AccountCallback callback, ApiResponse requestParams) {
        super(0);
        this.callback = callback;
        this.requestParams = requestParams;
    }

    @Override
    public final void dispatchStart() {
        callback.onStart();
    }

    // Returns "1" when the response was parsed, "0" on any failure.
    @Override
    public final String fetchUserInfo() {
        try {
            String responseData = CryptoUtils.request(app.config.AppConfig.backOfficeUrl, requestParams);
            JSONObject jsonResult = new JSONObject(responseData);
            JSONArray jsonArray = jsonResult.getJSONArray("LANTEVIK_APP");
            // Each element either carries credentials (has user_type) or a success/MSG status, and
            // later elements overwrite fields set by earlier ones.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("user_type")) {
                    userType = jsonObject.getString("user_type");
                    // getString throws if any of these keys is missing, so the fetch returns "0"
                    // while fields set earlier keep their new values.
                    userName = jsonObject.getString("user_name");
                    userPassword = jsonObject.getString("user_password");
                    dnsBase = jsonObject.getString("dns_base");
                } else {
                    success = jsonObject.getString("success");
                    msg = jsonObject.getString("MSG");
                }
                if (jsonObject.has("exp_date")) {
                    // optLong yields 0 for a non-numeric value, giving "0"; a value of 42 gives
                    // "42".
                    expDate = String.valueOf(jsonObject.optLong("exp_date", 0L));
                }
            }
            return "1";
        } catch (Exception e) {
            Random random = CryptoUtils.random;
            return "0";
        }
    }

    @Override
    public final void deliverResult(Object responseCode) {
        callback.onResult((String) responseCode, success, msg, userType, userName, userPassword, dnsBase, expDate);
    }
}

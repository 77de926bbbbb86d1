/*
 * Bundles helpers that share one Context-backed object: queueing a card item for background
 * download, relaying progress to a listener, building requests with a Base64-encoded JSON payload,
 * and keeping VPN profiles as a JSON list in shared preferences. The two untyped fields hold
 * different things depending on the constructor, so each method needs a matching one. The Context
 * constructors suit startDownload, reportProgress and buildRequest, while the BaseActivity
 * constructor suits the VPN profile methods.
 */
package lantevik.streambox.utils.helper;

import model.CardItem;
import model.VpnProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;

import gl.w_2;

import h9.e_2;

import app.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import zk.ProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import latvtuya.appcom.R;

import lantevik.streambox.activity.DownloadService;

public final class AppDataHelper {

    /**
     * Holds a Context, or the VPN profile SharedPreferences when built from a BaseActivity; each
     * method casts it to the type it needs.
     */
    public final Object prefs;
    /**
     * Holds the ProgressListener, the Gson used for profile JSON, or null when only a Context was
     * given.
     */
    public Object gson;

    public AppDataHelper(Context context, ProgressListener progressListener) {
        this.prefs = context;
        this.gson = progressListener;
    }

    public AppDataHelper(BaseActivity context) {
        this.gson = new Gson();
        prefs = context.getSharedPreferences("open_vpn_profiles_store", Context.MODE_PRIVATE);
    }

    public AppDataHelper(Context context) {
        this.prefs = context;
    }

    public void startDownload(CardItem cardItem, String streamURL) {

        // Nothing starts on a network the download settings do not allow; the toast names the
        // allowed ones.
        SharedPreferences settings = (SharedPreferences) new PreferenceStore((Context) prefs, 2).prefs;
        boolean wifi = settings.getBoolean("download_wifi_allowed", true), mobile = settings.getBoolean("download_mobile_allowed", false);
        // Wi-Fi defaults to allowed and mobile to blocked, so with default settings a mobile
        // connection stops here and the toast shows the Wi-Fi-only text.
        if ((!wifi && NetworkUtils.isConnectedWifi((Context) prefs)) || (!mobile && NetworkUtils.isConnectedMobile((Context) prefs))) {
            Toast.makeText((Context) prefs, ((Context) prefs).getResources().getString(wifi ? R.string.download_network_summary_wifi_only
                    : mobile ? R.string.download_network_summary_mobile_only : R.string.download_network_summary_blocked), Toast.LENGTH_SHORT).show();
            return;
        }

        // Files go into a temp folder under the app's external files directory; if the folder
        // cannot be created, the method returns without a message.
        String path = Objects.requireNonNull(((Context) prefs).getExternalFilesDir("")).getAbsolutePath() + File.separator + "/temp";

        File dir = new File(path);

        if (!dir.exists()) {
            if(!dir.mkdirs()){
                return;
            }
        }

        cardItem.setMoviesURL(streamURL);
        long timeInMillis = System.currentTimeMillis();
        // Takes five digits of the current millisecond time and drops the last one: for
        // 1700000123456 the length is 13, so substring(7, 12) gives "12345".
        String substring = String.valueOf(timeInMillis).substring(String.valueOf(timeInMillis).length() - 6, String.valueOf(timeInMillis).length() - 1);
        // A random number below 999999 is prefixed, so 42 and "12345" give the file id "4212345".
        String fileId = CryptoUtils.RANDOM.nextInt(999999) + substring;
        File file = new File(dir, fileId + CryptoUtils.getContainer(cardItem.getActualContainer()));

        Boolean isDownloadable = new DatabaseHelper((Context) prefs).isDownloadable(streamURL, cardItem.getStreamId(), CryptoUtils.getContainer(cardItem.getActualContainer()));
        // Only an explicit FALSE queues the download; TRUE or null falls through to the
        // already-downloaded toast.
        if (Boolean.FALSE.equals(isDownloadable)) {
            // Creates the shared service instance when none exists yet.
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
                if (DownloadService.instance == null) {
                    return;
                }
            }
            Intent i = new Intent((Context) prefs, DownloadService.class);
            // Start the service when nothing is queued, otherwise add to the running queue
            i.setAction(Boolean.FALSE.equals(!DownloadService.downloads.isEmpty()) ? "com.mydownload.action.START" : "com.mydownload.action.ADD");
            i.putExtra("downloadUrl", cardItem.getShareUrl());
            i.putExtra("file_path", dir.toString());
            i.putExtra("file_name", file.getName());
            i.putExtra("file_container", CryptoUtils.getContainer(cardItem.getActualContainer()));
            i.putExtra("item", cardItem);

            // From Android O, a background start must use startForegroundService, and the service
            // then has to enter the foreground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                ((Context) prefs).startForegroundService(i);
            } else {
                ((Context) prefs).startService(i);
            }
        } else {
            Toast.makeText((Context) prefs, ((Context) prefs).getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }

    public void reportProgress(int progress) {
        ProgressListener listener = (ProgressListener) gson;
        // A null listener, as left by the single-Context constructor, makes this a no-op.
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public w_2 buildRequest(String helperName, HashMap<String, String> others) {
        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("helper_name", helperName);
        jsObj.addProperty("application_id", ((Context) prefs).getPackageName());
        // Each extra entry becomes a top-level property, and a null value is sent as an empty
        // string.
        Set<?> set = others.entrySet();
        for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>)set) {
            jsObj.addProperty((String) entry.getKey(),entry.getValue() == null ? "" : (String) entry.getValue());
        }
        e_2 builder = new e_2(16);
        builder.H(w_2.g);
        // The JSON text is Base64-encoded and handed to the builder with the name data, so the
        // whole payload travels as one field.
        builder.k("data", EncrypterUtils.toBase64(jsObj.toString()));
        return builder.o();
    }

    /**
     * Parameters are reused per helper name: get_trial and add_trial send reportTitle as
     * device_id, get_device_user sends user_pass as device_id, and any other name sends only
     * helper_name and application_id.
     */
    public w_2 buildRequest(String helperName, String reportTitle, String reportMsg, String user_name, String user_pass) {
        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("helper_name", helperName);
        jsObj.addProperty("application_id", ((Context) prefs).getPackageName());
        if("post_report".equals(helperName)) {
            jsObj.addProperty("user_name", user_name);
            jsObj.addProperty("user_pass", user_pass);
            jsObj.addProperty("report_title", reportTitle);
            jsObj.addProperty("report_msg", reportMsg);
        } else if("get_device_user".equals(helperName)) {
            jsObj.addProperty("device_id",user_pass);
        } else if("get_activation_code".equals(helperName)) {
            jsObj.addProperty("activation_code",user_pass);
        } else if("get_poster".equals(helperName)) {
            jsObj.addProperty("poster_type",reportTitle);
        } else if ("get_trial".equals(helperName) || "add_trial".equals(helperName)) {
            jsObj.addProperty("device_id",reportTitle);
        }

        e_2 builder = new e_2(16);
        builder.H(w_2.g);
        builder.k("data", EncrypterUtils.toBase64(jsObj.toString()));
        return builder.o();
    }

    public ArrayList<VpnProfile> loadVpnProfiles() {
        String vpnProfileJSONList = ((SharedPreferences) prefs).getString("open_vpn_profiles", null);
        List<VpnProfile> profiles = null;
        // A missing or empty stored string skips parsing and yields an empty list.
        if(!TextUtils.isEmpty(vpnProfileJSONList)){
            profiles = ((Gson) gson).fromJson(
                    vpnProfileJSONList,
                    new VpnProfileListType()
            );
        }
        // Always returns a new ArrayList, so callers may add to it; changes persist only when
        // written back, as addVpnProfile does.
        profiles = profiles == null ? new ArrayList<>() : new ArrayList<>(profiles);
        return (ArrayList<VpnProfile>) profiles;
    }


    public VpnProfile createVpnProfile(String name, String userName, String password, String config, String source) {
        return new VpnProfile(name, userName, password, config, source);
    }

    // Appends the profile to the stored list.
    public void addVpnProfile(VpnProfile profile) {
        // Reads, appends to and rewrites the whole list; duplicates are not checked, and apply
        // writes asynchronously.
        ArrayList<VpnProfile> profiles = loadVpnProfiles();
        profiles.add(profile);
        ((SharedPreferences) prefs).edit().putString("open_vpn_profiles", ((Gson) gson).toJson(profiles)).apply();
    }
}

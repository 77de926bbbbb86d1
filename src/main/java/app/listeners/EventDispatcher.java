/*
 * Routes callbacks from many unrelated parts of the app through one class. Each instance holds a
 * target object and an integer kind, and every callback method casts the target to the type it
 * expects. Methods that serve several callers switch on kind to pick a branch, so kind must match
 * the target's runtime type or the cast fails with a ClassCastException. Methods without a switch
 * ignore kind. All state lives in the targets, such as activities, trackers and session hosts,
 * which the branches read and update; the dispatcher keeps only its two final fields.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import latvtuya.appcom.R;

import app.account.SportsFetchTask;
import app.dialogs.LogoutAction;
import app.actions.UserLoader;
import app.actions.ValueListener;
import app.callbacks.AsyncLoadTask;
import app.callbacks.OpenVPNToastRunnable;
import app.campaigns.CampaignResponse;
import app.conditions.Condition;
import app.consumers.Receiver;
import app.functions.ValueConsumer;
import app.functions.ValuePredicate;
import app.helpers.PlayerHelpers;
import model.Category;
import app.items.UserItem;
import app.listeners2.ResultCallback;
import app.media.PlaybackParams;
import app.media.PlayerUpdate;
import app.messages.CampaignContent;
import app.palette.ColorStyle;
import app.palette.PaletteListener;
import app.palette.StyleMap;
import app.palette.TextColorKey;
import app.payload.Payload;
import app.providers.ProviderHandler;
import app.providers.ValueProvider;
import app.queue.Transport;
import app.runtime.RuntimeHost;
import app.runtime.RuntimeTag;
import app.scan.CodeResult;
import app.session.ControllerCallback;
import app.session.ControllerHandle;
import app.session.ControllerTask;
import app.session.PlayerProxy;
import app.session.PlayerTask;
import app.session.ResultSender;
import app.session.SessionHost;
import app.session.SessionTask;
import app.session.TaskResult;
import app.store.PreferenceStore;
import app.text.TextJoiner;
import app.transport.EventPriority;
import app.transport.OutgoingEvent;
import app.triggers.TriggerCondition;
import app.ui2.ItemToggleListener;
import app.utils.CryptoUtils;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.KeyValue;
import lantevik.streambox.utils.helper.PairListener;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.activity.SettingUIActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;

public final class EventDispatcher implements ValueConsumer, ValuePredicate, ProviderHandler, ControllerTask, SessionTask, Receiver, PlayerTask, PairListener, ActivityResultCallback, ItemToggleListener, Condition, LogoutAction, ValueListener, PaletteListener {
    /**
     * The switches test 0, 4, 12, 13, 14, 20 and 22. Any other value, such as the 11 set by the
     * host constructor, takes each method's default branch.
     */
    public final int kind;
    /**
     * This object receives every callback, so its runtime type must be the one the called method
     * casts to.
     */
    public final Object target;

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind is fixed at 11, which no switch case matches, so the switching methods take their
     * default branches; the tag is not kept.
     */
    public EventDispatcher(RuntimeHost host, RuntimeTag tag) {
        this.kind = 11;
        this.target = host;
    }

    /**
     * Each pair is keyed by its key, so a repeated key replaces the earlier Category.
     */
    @Override
    public void storePair(KeyValue keyValue) {
        ((HashMap) this.target).put(keyValue.key, new Category(keyValue.key, keyValue.value));
    }

    /**
     * With kind 0 the target is a test-device tracker and the value is a campaign response; with
     * any other kind the value is a player that receives the target's playback parameters.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                TestDeviceTracker tracker = (TestDeviceTracker) this.target;
                CampaignResponse response = (CampaignResponse) value;
                PreferenceWriter preferences = tracker.preferences;
                // Once the device is marked as a test device, nothing more is counted or scanned
                // on later calls.
                if (!tracker.isTestDevice) {
                    // The counter only advances while the fresh-install flag is set, because &&
                    // skips the increment otherwise. For example, openCount 4 becomes 5 here and
                    // reaches the threshold, so the flag is cleared both in memory and in
                    // preferences, and later calls stop counting.
                    if (tracker.isFreshInstall && ++tracker.openCount >= 5) {
                        tracker.isFreshInstall = false;
                        preferences.setBoolean("fresh_install", false);
                    }
                    // The first test campaign found marks and persists this device as a test
                    // device; break stops the scan because one match is enough.
                    Iterator it = response.getMessages().iterator();
                    while (it.hasNext()) {
                        if (((CampaignContent) it.next()).isTestCampaign()) {
                            tracker.isTestDevice = true;
                            preferences.setBoolean("test_device", true);
                            PlayerHelpers.logInfo("Setting this device as a test device");
                            break;
                        }
                    }
                }
                return;
            default:
                ((PlayerProxy) value).setPlaybackParameters((PlaybackParams) this.target);
                return;
        }
    }

    /**
     * Kind picks the result type: 12 and 14 receive a permission Boolean, 20 receives a
     * picked-document ActivityResult, and the default branch receives a scanned code.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 12:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.target;
                Boolean granted = (Boolean) result;
                // Boolean.TRUE.equals treats a null result as denied instead of throwing on
                // unboxing.
                Toast.makeText(detailsMovieActivity,
                        Boolean.TRUE.equals(granted) ? "Permiso otorgado" : detailsMovieActivity.getResources().getString(R.string.err_cannot_use_features),
                        Toast.LENGTH_SHORT).show();
                break;
            case 14:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                Boolean granted2 = (Boolean) result;
                if (Boolean.TRUE.equals(granted2)) {
                    // Loading starts only after the permission has been granted.
                    new AsyncLoadTask(downloadActivity, 4).execute();
                    Toast.makeText(downloadActivity, "Permiso otorgado", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(downloadActivity, downloadActivity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                }
                break;
            case 20:
                OpenVPNActivity openVPNActivity = (OpenVPNActivity) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled pick, or one that returns no data, leaves the current config and the
                // button as they are.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent == null) {
                        break;
                    } else {
                        Uri data = intent.getData();
                        // Any exception while reading the URI, not only I/O errors, turns the
                        // button to the danger background and posts the runnable with kind 1
                        // instead of 0.
                        try {
                            openVPNActivity.ovpnConfig = openVPNActivity.readUri(data);
                            openVPNActivity.browseButton.setBackgroundResource(R.drawable.focused_btn_success);
                            // Even a zero delay defers the runnable to a later pass of the main
                            // looper, after the current callback returns.
                            new Handler(Looper.getMainLooper()).postDelayed(new OpenVPNToastRunnable(openVPNActivity, 0), 0);
                        } catch (Exception e) {
                            openVPNActivity.browseButton.setBackgroundResource(R.drawable.focused_btn_danger);
                            new Handler(Looper.getMainLooper()).postDelayed(new OpenVPNToastRunnable(openVPNActivity, 1), 0);
                        }
                    }
                }
                break;
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                CodeResult codeResult = (CodeResult) result;
                String code = codeResult.code;
                // A scan with no code, or an activity whose code field is not set, changes
                // nothing.
                if (code != null && signInDeviceActivity.codeText != null) {
                    // Locale.ROOT makes the upper-casing the same whatever the device language is,
                    // so letters such as i are not mapped to locale-specific forms.
                    signInDeviceActivity.codeText.setText(code.trim().toUpperCase(Locale.ROOT));
                    break;
                }
                break;
        }
    }

    /**
     * The steps run in order: the login type and the saved playlist are cleared before the user
     * list starts, and finish() runs last, so this activity is gone once the new task shows.
     */
    @Override
    public void logout() {
        PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
        playlistActivity.userSession.setLoginType("none");
        Intent intent = new Intent(playlistActivity, UsersListActivity.class);
        SharedPreferences sharedPreferences = playlistActivity.getApplicationContext().getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE);
        try {
            // In SharedPreferences, writing null for a key removes that key; apply() writes in the
            // background without waiting for the write to finish.
            sharedPreferences.edit().putString("json_playlist", null).apply();
        } catch (Exception e) {
            // logout goes on even if the saved playlist cannot be cleared
        }
        // With NEW_TASK and CLEAR_TASK the back stack is
        // cleared before the user list opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        Toast.makeText(playlistActivity, playlistActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        playlistActivity.startActivity(intent);
        playlistActivity.finish();
    }

    /**
     * The target is a callback wrapper, and the wrapper's own target is the movie UI activity.
     */
    @Override
    public void applyTint(StyleMap styleMap) {
        MovieUiActivity movieUiActivity = (MovieUiActivity) ((ResultCallback) this.target).target;
        // The color stays 0, which as an ARGB value is fully transparent, when the map has no
        // accent style. A null map leaves every tint untouched.
        int color = 0;
        if (styleMap != null) {
            try {
                ColorStyle colorStyle = styleMap.styleFor(TextColorKey.ACCENT);
                if (colorStyle != null) {
                    color = colorStyle.color;
                }
                // The same color goes to all five accent views. If one of them throws, the
                // exception stops the remaining views from being tinted.
                movieUiActivity.firstAccentView.setBackgroundTintList(ColorStateList.valueOf(color));
                movieUiActivity.secondAccentView.setBackgroundTintList(ColorStateList.valueOf(color));
                movieUiActivity.thirdAccentView.setBackgroundTintList(ColorStateList.valueOf(color));
                movieUiActivity.fourthAccentView.setBackgroundTintList(ColorStateList.valueOf(color));
                movieUiActivity.fifthAccentView.setBackgroundTintList(ColorStateList.valueOf(color));
            } catch (Exception e) {
                // the views keep their current tint
            }
        }
    }

    /**
     * Marks the activity as changed, then adds or removes the category in the filter table for the
     * activity's page type.
     */
    @Override
    public void onItemToggled(String categoryId, boolean isChecked) {
        FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) this.target;
        filterCategoriesActivity.isChanged = true;
        String pageType = filterCategoriesActivity.pageType;
        // A switch on a String throws NullPointerException when pageType is null. Any value other
        // than series or movie uses the live filter table.
        switch (pageType) {
            case "series":
                DatabaseHelper databaseHelper = filterCategoriesActivity.dbHelper;
                if (isChecked) {
                    databaseHelper.addCategory("filter_series", categoryId);
                } else {
                    databaseHelper.removeCategory("filter_series", categoryId);
                }
                break;
            case "movie":
                DatabaseHelper databaseHelper2 = filterCategoriesActivity.dbHelper;
                if (isChecked) {
                    databaseHelper2.addCategory("filter_movie", categoryId);
                } else {
                    databaseHelper2.removeCategory("filter_movie", categoryId);
                }
                break;
            default:
                DatabaseHelper databaseHelper3 = filterCategoriesActivity.dbHelper;
                if (isChecked) {
                    databaseHelper3.addCategory("filter_live", categoryId);
                } else {
                    databaseHelper3.removeCategory("filter_live", categoryId);
                }
                break;
        }
        Toasty.makeText(filterCategoriesActivity, filterCategoriesActivity.getString(isChecked ? R.string.list_success : R.string.list_remove_success), 1);
    }

    /**
     * Stores whatever the provider returns, null included, into the target's value field.
     */
    @Override
    public void assignFrom(ValueProvider provider) {
        ((DeferredValue) this.target).value = provider.get();
    }

    /**
     * The target is a boolean array read at index 0, so it must hold at least one element. Keeping
     * the flag in an array lets it change after this dispatcher is built.
     */
    @Override
    public boolean getFlag() {
        return ((boolean[]) this.target)[0];
    }

    /**
     * Kind 4 hands the stored payload to the session host; any other kind runs the stored player
     * task.
     */
    @Override
    public Object resolve(SessionHost sessionHost, ControllerHandle controller, int sequence) {
        switch (this.kind) {
            case 4:
                return sessionHost.process(controller, (Payload) this.target);
            default:
                PlayerTask playerTask = (PlayerTask) this.target;
                // The returned future is already complete, so callers never wait on the forwarded
                // task.
                com.google.common.util.concurrent.ListenableFuture<Void> voidFuture = com.google.common.util.concurrent.Futures.immediateVoidFuture();
                // After the host is released, the task is skipped and no result is sent, but the
                // same completed future is still returned.
                if (!sessionHost.isReleased()) {
                    playerTask.forward(sessionHost.player, controller);
                    // TaskResult(0) is reported under the sequence number the caller passed in.
                    ResultSender.sendResult(sessionHost, controller, sequence, new TaskResult(0));
                }
                return voidFuture;
        }
    }

    /**
     * Kind 22 sets the automation hours and the default branch sets the UI radius. Each branch
     * shows a toast, stores the value, then updates its label.
     */
    @Override
    public void onValueSelected(int value) {
        switch (this.kind) {
            case 22:
                SettingAutomationActivity settingAutomationActivity = (SettingAutomationActivity) this.target;
                Toasty.makeText(settingAutomationActivity, "Horas cambiadas (" + value + ")", 1);
                settingAutomationActivity.hours = value;
                StringBuilder builder = new StringBuilder();
                String hoursLabel = TextJoiner.join(settingAutomationActivity.hours, " horas", builder);
                settingAutomationActivity.hoursText.setText(hoursLabel);
                break;
            default:
                SettingUIActivity settingUIActivity = (SettingUIActivity) this.target;
                Toasty.makeText(settingUIActivity, "Radio cambiado (" + value + ")", 1);
                settingUIActivity.radius = value;
                settingUIActivity.radiusText.setText(String.valueOf(value));
                break;
        }
    }

    /**
     * The stored update goes to the controller callback under the given sequence; a
     * RemoteException raised there propagates to the caller.
     */
    @Override
    public void notifyItem(ControllerCallback callback, int sequence) throws RemoteException {
        callback.sendUpdate(sequence, (PlayerUpdate) this.target);
    }

    /**
     * The controller is not used; only the player reaches the stored receiver.
     */
    @Override
    public void forward(PlayerProxy player, ControllerHandle controller) {
        ((Receiver) this.target).accept(player);
    }

    /**
     * Queues the bytes as an event with default priority, leaving its other fields null.
     */
    public void sendBytes(byte[] bytes) {
        ((Transport) this.target).enqueue(new OutgoingEvent(null, bytes, EventPriority.DEFAULT, null));
    }

    /**
     * Kind 13 runs the dialog's action; any other kind moves the launcher on to the next screen.
     */
    public void performAction() {
        switch (this.kind) {
            case 13:
                ((DialogActivity) this.target).handleAction();
                return;
            default:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                launcherActivity.proceedToNextScreen();
                return;
        }
    }

    /**
     * Looks up the user at the given position and starts a load that fits its type.
     */
    public void onPositionClicked(int position) {
        UsersListActivity usersListActivity = (UsersListActivity) this.target;
        // Only an out-of-range position reaches the final toast, because every in-range path
        // returns first. For example, with three users, position 3 fails the size check and the
        // toast reports position 3.
        if (position >= 0) {
            if (position < usersListActivity.userList.size()) {
                // Both xui and stream users log in with their URL plus an encoded user name and
                // password. A null userType would throw here.
                if (usersListActivity.userList.get(position).userType.equals("xui") || usersListActivity.userList.get(position).userType.equals("stream")) {
                    UserItem userItem = usersListActivity.userList.get(position);
                    // Without a connection the user is told, and no request is made.
                    if (!NetworkUtils.isConnected(usersListActivity)) {
                        Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), 0);
                        return;
                    }
                    new SportsFetchTask(new PreferenceStore(11, usersListActivity, new UserLoader(usersListActivity, userItem.name), userItem, false), userItem.url, CryptoUtils.encodeCredentials(userItem.userName, userItem.userPassword)).execute();
                    return;
                } else if (usersListActivity.userList.get(position).userType.equals("playlist")) {
                    String name = usersListActivity.userList.get(position).name;
                    String url = usersListActivity.userList.get(position).url;
                    if (NetworkUtils.isConnected(usersListActivity)) {
                        // Playlist users load by URL alone, using a store of kind 10 instead of
                        // 11.
                        new SportsFetchTask(usersListActivity, Boolean.FALSE, url, new PreferenceStore(10, usersListActivity, new UserLoader(usersListActivity, name), name, false)).execute();
                        return;
                    } else {
                        Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), 0);
                        return;
                    }
                } else {
                    // Any other user type is ignored without a message.
                    return;
                }
            }
        }
        Toasty.makeText(usersListActivity, "Posición fuera de rango: " + position, 0);
    }

    /**
     * Checks whether a campaign matches the event name held in the target.
     */
    @Override
    public boolean test(Object value) {
        String event = (String) this.target;
        CampaignContent content = (CampaignContent) value;
        // On a foreground event, a test campaign matches without its triggers being checked.
        if (event.equals("ON_FOREGROUND") && content.isTestCampaign()) {
            return true;
        }
        Iterator it = content.getTriggers().iterator();
        while (it.hasNext()) {
            TriggerCondition condition = (TriggerCondition) it.next();
            // A trigger matches when either its trigger value's text or its event's name equals
            // the event; the first match returns true.
            if (condition.getTrigger().toString().equals(event) || condition.getEvent().getName().equals(event)) {
                PlayerHelpers.logDebug("The event " + event + " is contained in the list of triggers");
                return true;
            }
        }
        return false;
    }
}

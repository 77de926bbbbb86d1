/*
 * Adapts one stored target object to many callback interfaces. Each method casts target to the
 * single type it works with, so a call whose method does not match the target's runtime type fails
 * with ClassCastException. The kind value picks a branch only in accept, the palette callback d
 * and onComplete; every other method ignores it. The handlers cover scroll syncing, title tinting,
 * logout navigation, pager reset and IME content insertion. They also cover building a track list
 * from a track group and an HTTP call that posts a gzip-compressed JSON batch and turns the
 * outcome into a status result.
 */
package app.listeners2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.callbacks.CastSessionListener;
import app.dialogs.ActionCallback;
import app.dialogs.LogoutAction;
import app.events.ScrollSyncListener;
import app.prefs.PreferenceStore;
import app.ui2.EpgTimelineAdapter;
import app.ui2.MovieCardHolder;
import app.ui2.MovieCardViewHolder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import latvtuya.appcom.R;

import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;
import lantevik.streambox.utils.helper.LocalDataHelper;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;

public final class DispatchListener implements
        ActionCallback,
        w4.PaletteAsyncListener,
        ScrollSyncListener,
        OnCompleteListener,
        z1.Consumer,
        LogoutAction,
        x2.TrackInfoFactory,
        y1.PlaybackStatsCallback
{
    // Selects the branch taken in methods that serve several kinds of target.
    public final int kind;
    /**
     * Cast on every use; its runtime type must match the method being called, and only methods
     * that branch on kind accept more than one type.
     */
    public final Object target;

    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public void syncScroll(int scrollX, SyncHorizontalScrollView anotherScrollView) {
        // The adapter's listener must hold an EPGOneActivity. scrollX and the other scroll view
        // are passed on to its syncTimeline unchanged.
        EpgTimelineAdapter adapter = (EpgTimelineAdapter) target;
        EPGOneActivity activity = (EPGOneActivity) adapter.listener.activity;
        activity.syncTimeline(scrollX, anotherScrollView);
    }



    /**
     * Kind 13 expects a z3.MetadataReceiver target; every other kind adds the value to an ImmutableList.Builder target.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 13: {
                z3.MetadataReceiver receiver = (z3.MetadataReceiver) target;
                z3.MetadataEvent event = (z3.MetadataEvent) value;
                long presentationTimeUs = event.b;
                // Arrays.copyOf keeps the first a bytes of c, padding with zeros if a exceeds c's
                // length, so the record gets its own array rather than sharing the event's.
                byte[] data = Arrays.copyOf(event.c, event.a);
                z3.MetadataRecord record = new z3.MetadataRecord(presentationTimeUs, data);
                receiver.c.add(record);
                long j = receiver.j;
                // The record is always added to c. It is also passed to g when j equals the
                // constant -9223372036854775807 or when the event's d is at least j.
                if (j == -9223372036854775807L || event.d >= j) {
                    receiver.g(record);
                }
                break;
            }
            // The cast means a value that is not a z3.MetadataEvent throws ClassCastException here
            // instead of entering the builder.
            default:
                ((ImmutableList.Builder) target).add((z3.MetadataEvent) value);
                break;
        }
    }



    @Override
    public void b(long playTimeMs, y1.PlaybackStatsCounters counters) {
        w3.PlaybackStatsState state = (w3.PlaybackStatsState) target;
        // Play time and counters are forwarded unchanged, with the state's L field as the third
        // argument.
        c3.PlaybackStatsUpdater.f(playTimeMs, counters, state.L);
    }



    @Override
    public void onLogoutClicked() {
        Activity activity = (Activity) target;
        Intent intent = new Intent(activity, UsersListActivity.class);
        PreferenceStore prefs = new PreferenceStore(activity, 2);
        // Local data is cleared before prefs.logout, and only when a user is logged in; with
        // nobody logged in the stored data is left untouched.
        if (prefs.isLoggedIn()) {
            new LocalDataHelper(activity, 0).clearData();
            prefs.logout();
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
            // back button cannot return to screens opened before logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // The from extra differs by branch: it is empty after a real logout and "app" when
            // nobody was logged in.
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // Both branches start the user list and then finish the calling activity.
        activity.finish();
    }



    @Override
    public void d(w4.Palette banner) {
        switch (kind) {
            // Kind 2 tints a MovieCardViewHolder and every other kind a MovieCardHolder; the two
            // branches differ only in holder type and log tag.
            case 2: {
                MovieCardViewHolder holder = (MovieCardViewHolder) target;
                // The swatch for target e is looked up twice. If the palette or that swatch is
                // null, the title keeps its current color. An exception while setting the color is
                // only logged, so the caller continues.
                if (banner != null && banner.a(w4.Target.e) != null) {
                    w4.Swatch c = banner.a(w4.Target.e);
                    try {
                        holder.title.setTextColor(ColorStateList.valueOf(c.d));
                    } catch (Exception e) {
                        Log.e("AdapterMovieBanner", "Error in color", e);
                    }
                }
                break;
            }

            default: {
                MovieCardHolder holder = (MovieCardHolder) target;
                if (banner != null && banner.a(w4.Target.e) != null) {
                    w4.Swatch c = banner.a(w4.Target.e);
                    try {
                        holder.title.setTextColor(ColorStateList.valueOf(c.d));
                    } catch (Exception e) {
                        Log.e("AdapterSeriesBanner", "Error in color", e);
                    }
                }
                break;
            }
        }
    }



    @Override
    public void resetPagerAndRecreate() {
        VibeUIActivity activity = (VibeUIActivity) target;
        activity.pager.setCurrentItem(0);
        activity.recreate();
    }



    @Override
    public ImmutableList f(int flag, v1.TrackGroup format, int[] bitrates) {
        x2.SelectionParameters callback = (x2.SelectionParameters) target;
        ImmutableList.Builder pm = ImmutableList.builder();
        // Adds one TrackInfo per index from 0 up to format.a, each paired with bitrates[i], so
        // bitrates needs at least format.a entries. For format.a = 3 the list holds indices 0, 1
        // and 2 with bitrates[0] to bitrates[2], in that order; for format.a = 0 it is empty.
        for (int i = 0; i < format.a; i++) {
            pm.add(new x2.TrackInfo(flag, format, i, callback, bitrates[i]));
        }
        return pm.build();
    }



    public boolean commitContent(CastSessionListener content, int flags, Bundle opts) {
        AppCompatEditText editText = (AppCompatEditText) target;
        // With bit 1 of flags set on API 25 or later, d() is called on the content settings first.
        // If it throws, a warning is logged and false is returned before anything is inserted.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((u0.g_2) content.settings).d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable linkUri = (Parcelable) ((u0.g_2) content.settings).g();
            // opts is copied into a new Bundle, so the caller's bundle is not modified when g()'s
            // result is stored under the extra key. A null opts becomes an empty bundle.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        }
        u0.g_2 info = (u0.g_2) content.settings;
        ClipData clip = new ClipData(info.a(), new ClipData.Item(info.c()));
        s0.ContentInfoBuilder c;
        // API 31 and later build through CastSessionListener(clip, 2). Older versions fill a
        // ContentInfoCompat directly with the same clip and the value 2, and both paths then
        // receive the same e() value and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            c = new CastSessionListener(clip, 2);
        } else {
            s0.ContentInfoCompat compat = new s0.ContentInfoCompat();
            c = compat;
            compat.p = clip;
            compat.q = 2;
        }
        c.h(info.e());
        c.setExtras(opts);
        // Returns true only when s0.v0_2.i gives back null for the edit text and the built
        // content.
        return s0.v0_2.i(editText, c.build()) == null;
    }



    /**
     * Posts request.payload as gzip-compressed JSON to request.url. The result carries the status
     * code, a redirect URL for 301, 302 and 307, and a long parsed from the body, which is 0
     * unless the status is 200.
     */
    public m2.g_2 sendRequest(PreferenceStore request) throws IOException {
        t6.CctBackend transportConfig = (t6.CctBackend) target;
        URL url = (URL) request.url;
        String tag = w1.f_2.n("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        // openConnection sits outside the try below, so an IOException it raises reaches the
        // caller instead of becoming a 400 or 500 result.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(transportConfig.g);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 are returned with their
        // Location header as a URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a non-null key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream os = connection.getOutputStream();
            // The nested try blocks close streams innermost first on both success and failure. An
            // exception from close is attached as suppressed to the one already in flight, so the
            // first error is the one rethrown.
            try {
                GZIPOutputStream gos = new GZIPOutputStream(os);
                try {
                    u6.BatchedLogRequest transportContext = (u6.BatchedLogRequest) request.payload;
                    v8.JsonEncoderSettings settings = (v8.JsonEncoderSettings) transportConfig.a.settings;
                    v8.JsonWriter jsonWriter = new v8.JsonWriter(new BufferedWriter(new OutputStreamWriter(gos)), settings.a, settings.b, settings.c, settings.d);
                    // The writer is built from the four encoder settings fields. After writing,
                    // h() runs and b is flushed so buffered text reaches the gzip stream before it
                    // is closed; closing the gzip stream writes its trailer.
                    jsonWriter.f(transportContext);
                    jsonWriter.h();
                    jsonWriter.b.flush();
                } catch (Throwable th) {
                    try {
                        gos.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gos.close();
            } catch (Throwable th5) {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                }
                throw th5;
            }
            if (os != null) {
                os.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            w1.f_2.h("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new m2.g_2(500, null, 0L);
        } catch (t8.EncodingException | IOException e) {
            w1.f_2.h("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new m2.g_2(400, null, 0L);
        }
        // getResponseCode is outside the catch blocks, so an error while reading the status
        // propagates to the caller.
        int responseCode = connection.getResponseCode();
        String statusTag = w1.f_2.n("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        w1.f_2.f("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        w1.f_2.f("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new m2.g_2(responseCode, new URL(location), 0L);
        }
        // Any other non-200 code is returned as it stands, without reading the body.
        if (responseCode != 200) {
            return new m2.g_2(responseCode, null, 0L);
        }
        InputStream inputStream = connection.getInputStream();
        m2.g_2 response;
        try {
            // The body is gunzipped only when the response declares Content-Encoding gzip, and
            // otherwise read raw. The long in the result is field a of the parsed LogResponse.
            InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                long nextRequestMillis = u6.LogResponse.a(new BufferedReader(new InputStreamReader(inputStream2))).a;
                response = new m2.g_2(responseCode, null, nextRequestMillis);
            } catch (Throwable th7) {
                if (inputStream2 != null) {
                    try {
                        inputStream2.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (inputStream2 != null) {
                inputStream2.close();
            }
        } catch (Throwable th9) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th10) {
                    th9.addSuppressed(th10);
                }
            }
            throw th9;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }



    /**
     * Kind 7 targets an Intent, kind 8 a v9.PendingIntentResult whose task is completed, and any other kind a
     * ScheduledFuture that is cancelled without interrupting.
     */
    @Override
    public void onComplete(Task task) {
        // No branch reads the task argument; completion alone triggers the action.
        switch (kind) {
            case 7:
                v9.WakeLockHolder.b((Intent) target);
                break;

            case 8:
                ((v9.PendingIntentResult) target).b.trySetResult(null);
                break;

            default:
                ((ScheduledFuture) target).cancel(false);
                break;
        }
    }
}

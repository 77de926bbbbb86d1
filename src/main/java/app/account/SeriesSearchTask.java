/*
 * Runs one of three jobs off the main thread, chosen by the constructor that built it: a series
 * search over cached data, a request to the back office, or a request to the account's player API.
 * A null query selects a request; a null context then sends it to AppConfig.backOfficeUrl, and a
 * context sends it to the server's player_api.php. Only a ChannelSearchTask.Listener is told when
 * the work starts, and the result goes to whichever callback was given.
 */
package app.account;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import app.callbacks.CastSessionListener;
import app.config.AppConfig;
import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;
import common.BaseAsyncTask;
import gl.ApiResponse;
import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.CardItem;

/**
 * With a query: the cached series whose names contain it, to a ChannelSearchTask.Listener. With a
 * request: a back-office call (a report) whose answer goes to the listener, or, with a context, a
 * player API call (the short EPG) whose answer goes to the live player's listener.
 */
public final class SeriesSearchTask extends BaseAsyncTask {
    public final Context context;
    public final Object callback;
    public final String query;
    public final ApiResponse request;

    public SeriesSearchTask(Context context, String query, ChannelSearchTask.Listener callback) {
        this(context, callback, null, query);
    }

    public SeriesSearchTask(ChannelSearchTask.Listener callback, ApiResponse request) {
        this(null, callback, request, null);
    }

    public SeriesSearchTask(Context context, CastSessionListener callback, ApiResponse request) {
        this(context, callback, request, null);
    }

    private SeriesSearchTask(Context context, Object callback, ApiResponse request, String query) {
        super(0);
        this.context = context;
        this.callback = callback;
        this.request = request;
        this.query = query;
    }

    @Override
    public void dispatchStart() {
        if (callback instanceof ChannelSearchTask.Listener) ((ChannelSearchTask.Listener) callback).onStart();
    }

    @Override
    public Object fetchUserInfo() {
        try {
            if (query == null) {
                return CryptoUtils.request(context == null ? AppConfig.backOfficeUrl
                        : new PreferenceStore(context, 2).getServerUrl() + "player_api.php", request);
            }
            ArrayList<CardItem> list = new ArrayList<>();
            // ItemCollector kind 2 gathers the cached series into list.
            new LocalDataHelper(context, 0).query(new ItemCollector(2, "", list));
            // Locale.ROOT keeps the lowercasing the same whatever the device language is, and an
            // empty or blank query keeps every series.
            String text = query.trim().toLowerCase(Locale.ROOT);
            list.removeIf(item -> !item.name.toLowerCase(Locale.ROOT).contains(text));
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void deliverResult(Object result) {
        if (callback instanceof CastSessionListener) {
            ((CastSessionListener) callback).onEpgLoaded(String.valueOf(result));
        } else {
            ((ChannelSearchTask.Listener) callback).onEnd(result == null ? "0" : "1", result);
        }
    }
}
